/*
 * Receives a quick-pay outcome: a result code, the server's description and the order number.
 */
package com.seltalix.pay.bank.quickpay;

public interface QuickPayResultCallback {
    void onResult(int resultCode, String detailMessage, String orderNo);
}
