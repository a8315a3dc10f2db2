package com.seltalix.pay.checkout;

/**
 * Runs the Alipay call with the pay info off the UI thread (see AlipayPayThread).
 */
final class PayInfoThread extends Thread {

    PayInfoThread(CheckoutFragment checkoutfragment, String payInfo) {
        super(new AlipayPayThread(checkoutfragment, payInfo));
    }
}
