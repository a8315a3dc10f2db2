/*
 * Removes one bound bank card. unbind builds the request body from the account's app and user ids,
 * the card number and bank id, signed with the account's appKey. It shows the progress widget and
 * queues a POST. Both UnbindResponseListener and UnbindErrorListener report through UnbindCallback
 * and then dismiss that widget, so each unbind call is followed by one dismiss.
 */
package com.seltalix.pay.bank.unbind;

import android.content.Context;

import com.android.volley.Request.Method;
import com.seltalix.PayOrder;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.UnBindCardReq;

import org.json.JSONObject;

public final class UnbindCard {
	private Context context;
	PayOrder account;
    private String cardNo;
    private String bankId;
	/**
	 * Created once per instance and shared with both listeners, which dismiss it after calling
	 * back.
	 */
	HoldOnProgress progress;

	public UnbindCard(Context context, PayOrder account, String cardNo,
			String bankId) {
		this.context = context;
		this.account = account;
		this.cardNo = cardNo;
		this.bankId = bankId;
		progress = new HoldOnProgress(context,
				ViewIds2.viewId91, null, false);
		
	}

	public final void unbind(UnbindCallback callback) {
		UnBindCardReq unBindCardReq = new UnBindCardReq();
		unBindCardReq.setAppId(account.getAppId());
		unBindCardReq.setBankId(bankId);
		unBindCardReq.setShortCardNo(cardNo);
		unBindCardReq.setUserId(account.getUserId());
		JSONObject jsonObject = unBindCardReq.getJsonObject(account.getAppKey());

		String url = StringUtils.buildServerUrl(context,
				ViewIds2.viewId44);
		
		PostJsonRequest request = new PostJsonRequest(Method.POST, url,
				jsonObject,
				new UnbindResponseListener(this, callback),
				new UnbindErrorListener(this, callback));
		// Shown just before queueing, so it stays visible while the request is in flight.
		progress.show();
		RequestManager.getInstance(context).addToRequestQueue(request);
	}
}
