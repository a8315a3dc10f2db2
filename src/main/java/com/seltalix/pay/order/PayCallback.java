/*
 * Receives a pay request's outcome as a result code and a message text.
 */
package com.seltalix.pay.order;

public interface PayCallback {
    public void onPayResult(int resCode, String message);
}
