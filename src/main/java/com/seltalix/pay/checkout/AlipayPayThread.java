/*
 * Runs an Alipay payment off the UI thread. It URL-decodes the stored parameters as UTF-8 and
 * passes them to the SDK's blocking pay call, then posts the returned string to the fragment's
 * handler with what set to 1.
 */
package com.seltalix.pay.checkout;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class AlipayPayThread extends Thread {
    final CheckoutFragment owner;
    private final String payParams;

    AlipayPayThread(CheckoutFragment fragment, String s) {
        super();
        owner = fragment;
        payParams = s;
    }

    @Override
    public final void run() {
        AliPay aliPay = new AliPay(owner.activity, owner.handler);
        // Stays empty if UTF-8 decoding throws, so pay is still called with an empty string.
        String payInfo = "";
        try {
            payInfo = URLDecoder.decode(payParams, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String result = aliPay.pay(payInfo);
        android.os.Message message = new android.os.Message();
        message.what = 1;
        message.obj = result;
        owner.handler.sendMessage(message);
    }
}
