/*
 * Handles a failed confirmation request by sending ViewIds2.viewId11 with an empty message and
 * order number to the callback, then dismissing the requester's progress dialog.
 */
package com.seltalix.pay.confirm;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class ConfirmErrorListener implements Response.ErrorListener
{
	private final ConfirmCallback callback;
	
	final ConfirmOrderRequester requester;
	
	ConfirmErrorListener(ConfirmOrderRequester requester, ConfirmCallback callback)
	{
		this.requester = requester;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse( VolleyError error )
	{
		callback.result(ViewIds2.viewId11,"","");
		
		requester.progress.dismiss();
	}
}
