/*
 * Handles a failed Alipay parameter request by sending ViewIds2.viewId73 with an empty message and
 * parameter to the callback, then dismissing the fetcher's progress dialog.
 */
package com.seltalix.pay.alipay;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class AlipayParamsErrorListener implements Response.ErrorListener
{
	private final AlipayCallback callback;
	
	final AlipayParamsFetcher fetcher;
	
	AlipayParamsErrorListener(AlipayParamsFetcher fetcher, AlipayCallback callback)
	{
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error)
	{
		callback.onResult(ViewIds2.viewId73,"","");
		
		fetcher.progress.dismiss();
	}
}
