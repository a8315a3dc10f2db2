/*
 * Receives a code-verification outcome as a ViewIds2 code plus a message.
 */
package com.seltalix.pay.phone.verifycode;

public interface ResultCallback {
    void onResult(int code, String msg);
}
