/*
 * Implemented by PayService so its flows go on once the bank lists are in.
 */
package com.brilavia.ui;

/**
 * Receives the accepted banks' names by card type; a type with no bank is null.
 */
public interface OnRequestListener {
	void onFinish(String[] creditBankNames, String[] debitBankNames);
}
