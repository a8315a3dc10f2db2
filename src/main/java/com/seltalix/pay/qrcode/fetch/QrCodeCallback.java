package com.seltalix.pay.qrcode.fetch;

/**
 * Single result hook for a QR request; url is non-empty only on success.
 */
public interface QrCodeCallback {

    void onResult(int reqResult, String desc, String url);

}
