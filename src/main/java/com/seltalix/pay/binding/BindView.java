/*
 * Callbacks a bind screen implements for success, countdown and messages.
 */
package com.seltalix.pay.binding;

public interface BindView {
	void notifyBindSuccess();

	void startCountDown();

	void showMessage(String message);
}
