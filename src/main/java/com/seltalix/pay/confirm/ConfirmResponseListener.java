/*
 * Parses the confirmation reply and checks its signature with the requester's API key. It reports
 * the outcome to the callback and dismisses the progress dialog.
 */
package com.seltalix.pay.confirm;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.ConfirmOrderResp;

import org.json.JSONObject;

final class ConfirmResponseListener implements Response.Listener<JSONObject>
{
	final ConfirmOrderRequester requester;
	
	private final ConfirmCallback callback;
	
	ConfirmResponseListener(ConfirmOrderRequester requester, ConfirmCallback callback)
	{
		this.requester = requester;
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject response)
	{
		String jsonString = response.toString();
		
		ConfirmOrderResp resp = ConfirmOrderResp.getInstanceFromJson(jsonString);
		
		boolean flag = CipherUtils.verify(this.requester.apiKey, resp.getData(), resp.getSign());
		
		if(flag)
		{
			if(resp.getCode().intValue() == 0)
			{
				callback.result(ViewIds2.viewId46, resp.getDesc(), resp.getOrderNo());
			}
			else
			{
				// A non-zero server code is passed on as the result code itself, together with the
				// description and order number. Code 0 is mapped to viewId46.
				callback.result(resp.getCode(), resp.getDesc(), resp.getOrderNo());
			}
		}
		else
		{
			// On a signature mismatch, viewId73 is sent with empty fields.
			callback.result(ViewIds2.viewId73,"","");
		}
		
		requester.progress.dismiss();
	}
}
