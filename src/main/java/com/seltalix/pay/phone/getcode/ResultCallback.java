/*
 * Receives a get-code outcome as a ViewIds2 code plus a message.
 */
package com.seltalix.pay.phone.getcode;

public interface ResultCallback {
    void onResult(int code, String msg);
}
