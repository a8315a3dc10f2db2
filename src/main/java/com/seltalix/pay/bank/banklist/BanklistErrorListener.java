/*
 * Volley error listener for the bank list request that turns any request failure into a single
 * callback report.
 */
package com.seltalix.pay.bank.banklist;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.seltalix.login.Constants;

final class BanklistErrorListener implements ErrorListener {
	/**
	 * 银行列表获取器
	 */
	final BanklistFetcher fetcher;
	/**
	 * 银行信息获取结果回调函数
	 */
	private final BanklistCallback callback;

	BanklistErrorListener(BanklistFetcher fetcher, BanklistCallback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The VolleyError is dropped, so callers see only RESULT_REQUEST_ERROR, an empty
		// description and null arrays.
		callback.onResult(Constants.RESULT_REQUEST_ERROR, "", null, null);
	}

}
