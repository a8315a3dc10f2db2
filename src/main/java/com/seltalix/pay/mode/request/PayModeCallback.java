/*
 * Receives a pay-mode lookup's result code and pay mode code.
 */
package com.seltalix.pay.mode.request;

/** 回调接口 */
public interface PayModeCallback {

    void onResult(final int code, final String mode);
}
