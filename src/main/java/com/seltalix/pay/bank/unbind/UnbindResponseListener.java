/*
 * Handles the unbind reply: it parses the JSON, verifies the signature with the account's appKey,
 * maps the outcome to a result code, then dismisses the owner's progress widget.
 */
package com.seltalix.pay.bank.unbind;

import com.android.volley.Response.Listener;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.UnBindCardResp;

import org.json.JSONObject;

final class UnbindResponseListener implements Listener<JSONObject> {
	private final UnbindCallback callback;
	final UnbindCard owner;

	UnbindResponseListener(UnbindCard owner, UnbindCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject response) {
		String jsonString = response.toString();

		final UnBindCardResp unbindCardResp = UnBindCardResp
				.getInstanceFromJson(jsonString);

		boolean isSignValid = CipherUtils.verify(owner.account.getAppKey(),
				unbindCardResp.getData(), unbindCardResp.getSign());

		// A failed signature gives viewId73 with empty text; otherwise code 0 gives viewId46 and
		// any other code gives viewId106, both passing the server's desc.
		if (isSignValid) {
			if (unbindCardResp.getCode() != 0) {
				callback.onResult(ViewIds2.viewId106,
						unbindCardResp.getDesc());
			} else {
				callback.onResult(ViewIds2.viewId46,
						unbindCardResp.getDesc());
			}
		} else {
			callback.onResult(ViewIds2.viewId73, "");
		}
		owner.progress.dismiss();
	}
}
