package com.seltalix.pay.checkout;

import android.view.View;

import com.seltalix.login.ViewIds;

/**
 * When the card field gains focus, loads the card pay fragment into the container.
 */
final class CardNumberFocusListener implements android.view.View.OnFocusChangeListener {
    final PayMethodFragment hiddenPaymethodfragment;

    CardNumberFocusListener(PayMethodFragment paymethodfragment) {
        super();
        hiddenPaymethodfragment = paymethodfragment;
    }

    @Override
    public final void onFocusChange(View v, boolean z) {
        // Focus handling runs on both gain and loss; the fragment swap runs only on gain.
        PayMethodFragment.handleFocusChange(v, z);
        if (z) {
            CardPayFragment.loadArguments(hiddenPaymethodfragment.activity, hiddenPaymethodfragment.orderNo,
                    hiddenPaymethodfragment.payInfo, ViewIds.viewId2131362105);
            hiddenPaymethodfragment.showPayFragment();
        }
    }
}
