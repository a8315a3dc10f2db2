/*
 * Volley error handler for unbinding: it reports viewId11 with an empty description, then
 * dismisses the owner's progress widget; the error itself is not inspected.
 */
package com.seltalix.pay.bank.unbind;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class UnbindErrorListener implements ErrorListener {
	private final UnbindCallback callback;
	final UnbindCard owner;

	UnbindErrorListener(UnbindCard owner, UnbindCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		callback.onResult(ViewIds2.viewId11, "");
		owner.progress.dismiss();
	}
}
