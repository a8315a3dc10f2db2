/*
 * Receives the outcome of a bound-card query: a result code and, on success, the parsed card list.
 */
package com.seltalix.pay.bank.querybind;

import com.seltalix.pay.bank.BankCardInfo;

import java.util.List;

public interface QueryCallback {
	/**
	 * 
	 * 成功或失败的回调，返回错误码
	 * 
	 * @param array 绑定的银行卡列表，详情参考{@link BankCardInfo}
	 */
	public void onResult(int resultCode, List<BankCardInfo> array);
}
