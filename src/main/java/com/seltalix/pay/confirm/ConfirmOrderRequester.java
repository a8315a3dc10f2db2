/*
 * Asks the server to confirm an order. requestConfirm puts the app id and order number into a
 * request encoded with the API key, shows a progress dialog and queues a POST on the shared
 * RequestManager queue. Later, the response listener or the error listener reports to the callback
 * and dismisses the dialog.
 */
package com.seltalix.pay.confirm;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.ConfirmOrderReq;

import org.json.JSONObject;

/**请求远程服务器完成订单确认*/
public final class ConfirmOrderRequester
{
	private Context context;
	
	private String appId;
	
	private String orderNo;
	
	/**
	 * Package-private because ConfirmResponseListener reads it to check the reply's signature.
	 */
	String apiKey;
	
	HoldOnProgress progress;

	public ConfirmOrderRequester( Context context, String appId, String orderNo, String app_key)
	{
		this.context = context;
		this.appId = appId;
		this.orderNo = orderNo;
		this.apiKey = app_key;
		progress = new HoldOnProgress(context,ViewIds2.viewId116,null,false);
	}
	
	public final void requestConfirm( ConfirmCallback callback )
	{
        ConfirmOrderReq req = new ConfirmOrderReq();
        req.setAppId(appId);
        req.setOrderNo(orderNo);
        
        JSONObject jsonObject = req.getJsonObject(apiKey);
        
        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId18);

		PostJsonRequest postRequest = new PostJsonRequest(Request.Method.POST, url, jsonObject,
				new ConfirmResponseListener(this,callback), new ConfirmErrorListener(this,callback));
		
        // Each call creates new listeners but shows this one dialog.
        progress.show();
        
        RequestManager.getInstance(context).addToRequestQueue(postRequest);
	}
}
