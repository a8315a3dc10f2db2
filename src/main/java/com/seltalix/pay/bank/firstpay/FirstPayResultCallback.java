/*
 * Receives a first-pay outcome: a result code, the server's description and the order number.
 */
package com.seltalix.pay.bank.firstpay;

public interface FirstPayResultCallback {
    void onResult(int resultCode, String detailMessage, String orderNo);
}
