/*
 * Receives an order request's result code, description and order number.
 */
package com.seltalix.pay.channel.order;

public interface OrderCallback {
    void onResult(final int code, final String desc, final String orderNo);
}
