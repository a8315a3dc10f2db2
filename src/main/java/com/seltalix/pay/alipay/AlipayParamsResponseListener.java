/*
 * Handles the server's reply to the Alipay parameter request. It parses the reply, checks the
 * signature with the session app key and sends one of three outcomes to the callback. It then
 * dismisses the fetcher's progress dialog.
 */
package com.seltalix.pay.alipay;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.AlipayParamsResp;

import org.json.JSONObject;

final class AlipayParamsResponseListener implements Response.Listener<JSONObject>
{
	final AlipayParamsFetcher fetcher;
	
	private final AlipayCallback callback;
	
	AlipayParamsResponseListener(AlipayParamsFetcher fetcher, AlipayCallback callback)
	{
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject response)
	{
		String jsonString = response.toString();
		
		AlipayParamsResp resp = AlipayParamsResp.getInstanceFromJson(jsonString);
		
		boolean flag = CipherUtils.verify(this.fetcher.session.getAppKey(), 
				resp.getData(), resp.getSign());
		
		// 本地签名校验通过，按返回码回调，成功时返回支付参数
		if(flag)
		{
			// Code 0 gives viewId46 with the payment parameters. Any other code gives viewId106
			// with the server's description and an empty parameter.
			if(resp.getCode().intValue() == 0)
			{
				callback.onResult(ViewIds2.viewId46, resp.getDesc(), resp.getParameter());
			}
			else
			{
				callback.onResult(ViewIds2.viewId106, resp.getDesc(), "");
			}
		}
		else
		{
			// 本地签名校验失败 
			callback.onResult(ViewIds2.viewId73,"","");
		}
		
		fetcher.progress.dismiss();
	}
}
