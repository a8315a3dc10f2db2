/*
 * Receives a phone payment request's result code, description and order number.
 */
package com.seltalix.pay.phone.request;

public interface PhoneOLPayCallback {

    void onResult(final int code, final String desc, final String orderNo);

}
