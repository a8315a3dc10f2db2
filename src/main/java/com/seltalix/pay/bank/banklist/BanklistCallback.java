/*
 * Callback receiving a result code, a description, and arrays of debit and credit bank names.
 */
package com.seltalix.pay.bank.banklist;

/**
 * 银行列表获取回调函数定义
 * 
 */
public interface BanklistCallback {
	public void onResult(int viewId, String desc, String[] banksdebit,
                         String[] bankscredit);
}
