/*
 * Callback that hears the code and text answering a payment request or query.
 */
package com.galdevik.api.pay.ui.service;

/** Hears the answer of a payment request or query of IPayService. */
public interface PayCallback {

	void onResult(int resultCode, String resultInfo);
}
