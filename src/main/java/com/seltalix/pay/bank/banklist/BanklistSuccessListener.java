/*
 * Turns the bank list response into callback arguments: it parses the JSON, then splits the
 * comma-separated debit and credit lists into arrays.
 */
package com.seltalix.pay.bank.banklist;

import com.android.volley.Response.Listener;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.Constants;
import com.seltalix.pay.bean.resp.BanklistResp;

import org.json.JSONObject;

final class BanklistSuccessListener implements Listener<JSONObject> {
	/**
	 * 银行列表获取器
	 */
	final BanklistFetcher fetcher;
	/**
	 * 银行信息获取结果回调函数
	 */
	private final BanklistCallback callback;

	BanklistSuccessListener(BanklistFetcher fetcher, BanklistCallback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {

		String responseString = response.toString();

		BanklistResp resp = BanklistResp.getInstanceFromJson(responseString);
		// A missing response, or either list being blank, still reports RESULT_SUCCESS but with
		// null arrays, so callers must null-check the arrays rather than rely on the code.
		if (resp == null
				|| StringUtils.anyBlank(resp.getCreditBankList(),
						resp.getDebitBankList())) {
			callback.onResult(Constants.RESULT_SUCCESS,
					resp == null ? "" : resp.getDesc(), null, null);

		} else {

			// String.split drops trailing empty entries, so "A,B," gives ["A","B"], while an empty
			// entry between two commas is kept.
			String[] debitList = resp.getDebitBankList().split(",");
			String[] creditList = resp.getCreditBankList().split(",");

			callback.onResult(Constants.RESULT_SUCCESS, resp.getDesc(), debitList,
					creditList);

		}

	}

}
