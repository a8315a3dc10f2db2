/*
 * Every focus change first goes through the method fragment's shared focus handling. On gaining
 * focus, it hands the activity, order number, pay info and container id to
 * CardPayFragment.loadArguments, then calls showPayFragment.
 */
package com.seltalix.pay.checkout;

import android.view.View;

import com.seltalix.login.ViewIds;

final class CardNumberFocusListener implements android.view.View.OnFocusChangeListener {
    final PayMethodFragment owner;

    CardNumberFocusListener(PayMethodFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean z) {
        PayMethodFragment.handleFocusChange(v, z);
        if (z) {
            CardPayFragment.loadArguments(owner.activity, owner.orderNo,
                    owner.payInfo, ViewIds.viewId2131362105);
            owner.showPayFragment();
        }
    }
}
