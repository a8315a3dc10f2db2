/*
 * Fetches from the server the parameters needed to start an Alipay payment. requestParams builds a
 * request from the session's user, app and atet ids plus the order number. It encodes the request
 * with the session app key and POSTs it through the shared RequestManager queue. The listener that
 * handles the reply dismisses the progress dialog, and the response listener reads the session app
 * key to check the reply's signature.
 */
package com.seltalix.pay.alipay;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.PayOrder;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.AlipayParamsReq;

import org.json.JSONObject;

/**从远程服务器获取调用支付宝所需要的参数，结果通过 {@link AlipayCallback} 的 onResult 方法回调
 * */
public final class AlipayParamsFetcher
{
	private Context context;
	
	PayOrder session;
	
	private String orderNo;
	
	HoldOnProgress progress;
	
	public AlipayParamsFetcher(Context context, PayOrder session, String orderNo)
	{
		this.context = context;
		this.session = session;
		this.orderNo = orderNo;
		// One dialog per fetcher, reused by every requestParams call.
		this.progress = new HoldOnProgress(context,ViewIds2.viewId91,null,false);
	}
	
	/**请求支付宝参数
	 * 
	 * @param callback 接收参数或失败回调
	 */
	public final void requestParams(AlipayCallback callback)
	{
        AlipayParamsReq req = new AlipayParamsReq();
        req.setUserId(session.getUserId());
        req.setAppId(session.getAppId());
        req.setOrderNo(orderNo);
        req.setAtetId(session.getAtetId());
        
        JSONObject jsonObject = req.getJsonObject(session.getAppKey());
        
        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId79);

		PostJsonRequest postRequest = new PostJsonRequest(Request.Method.POST, url, jsonObject,
				new AlipayParamsResponseListener(this,callback), new AlipayParamsErrorListener(this,callback));
		
        // The dialog is shown before the request is queued, so the dismiss in either listener
        // comes after it.
        progress.show();
        
        RequestManager.getInstance(context).addToRequestQueue(postRequest);
	}
}
