/*
 * Handles the bound-card reply: it parses the JSON, verifies its signature with the owner's
 * secret, and then either hands the reply to QueryBindCard.parseCards or reports a failure code.
 */
package com.seltalix.pay.bank.querybind;

import com.android.volley.Response.Listener;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.QueryBindCardResp;

import org.json.JSONObject;

final class QueryResponseListener implements Listener<JSONObject> {
	private final QueryCallback callback;
	final QueryBindCard owner;

	QueryResponseListener(QueryBindCard owner, QueryCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject response) {
		String jsonString = response.toString();

		QueryBindCardResp queryBindCardResp = QueryBindCardResp
				.getInstanceFromJson(jsonString);

		boolean isSignValid = CipherUtils.verify(owner.secret,
				queryBindCardResp.getData(), queryBindCardResp.getSign());

		// An invalid signature gives viewId73; a nonzero code or an empty card string gives
		// viewId106; both pass a null list.
		if (isSignValid) {
			if (queryBindCardResp.getCode() != 0
					|| queryBindCardResp.getCards().toString().isEmpty()) {
				callback.onResult(ViewIds2.viewId106, null);
			} else {
				owner.parseCards(queryBindCardResp, callback);
			}
		} else {
			callback.onResult(ViewIds2.viewId73, null);
		}
	}
}
