/*
 * Called by BankNumRequester; cardType is empty unless code is requestSuccess.
 */
package com.seltalix.pay.bank.banknum;

/**
 * 卡信息查询结果：code为ViewIds2结果码，cardType为银行卡类型。
 */
public interface BankNumResultListener {
	void onResult(int code, String message, String cardType);
}
