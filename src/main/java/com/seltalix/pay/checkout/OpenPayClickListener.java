/*
 * Click listener that forwards each click to PayOptionsFragment.openMobileModify, which starts the
 * mobile modify activity and notifies the host.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class OpenPayClickListener implements View.OnClickListener {
    final com.seltalix.pay.checkout.PayOptionsFragment onwer;

    OpenPayClickListener(final com.seltalix.pay.checkout.PayOptionsFragment window) {
        onwer = window;
    }

    @Override
    public final void onClick(final View view) {
        onwer.openMobileModify();
    }
}
