/*
 * Volley error handler for the bound-card query; any failure is reported as viewId11 with a null
 * card list, and the error details are discarded.
 */
package com.seltalix.pay.bank.querybind;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class QueryErrorListener implements ErrorListener {
	private final QueryCallback callback;
	final QueryBindCard owner;

	QueryErrorListener(QueryBindCard owner, QueryCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		callback.onResult(ViewIds2.viewId11, null);
	}
}
