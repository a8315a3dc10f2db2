/*
 * Click listener that PayMethodFragmentViews attaches to the pay button. A click runs
 * submitPayment with its network, login and balance checks.
 */
package com.seltalix.pay.atet;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PayMethodFragmentViews fragment;

    BackClickListener(PayMethodFragmentViews payMethodFragmentViews) {
        this.fragment = payMethodFragmentViews;
    }

    @Override
    public final void onClick(View paramViewClick) {
        this.fragment.submitPayment();
    }
}
