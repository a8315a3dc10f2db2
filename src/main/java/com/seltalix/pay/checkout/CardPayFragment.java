package com.seltalix.pay.checkout;

import android.app.Activity;

import com.seltalix.PayOrder;

/**
 * Puts the card pay page (the QR code page of CheckoutNavigator) with the order into the container.
 */
final class CardPayFragment {

    static void loadArguments(Activity activity, String orderNo, PayOrder payOrder, int container) {
        CheckoutNavigator.showQrCodeFragment(activity, orderNo, payOrder, container);
    }
}
