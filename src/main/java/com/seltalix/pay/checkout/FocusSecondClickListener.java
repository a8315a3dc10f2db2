package com.seltalix.pay.checkout;

import android.view.View;

final class FocusSecondClickListener implements View.OnClickListener {
    final PayOptionsFragment2 fragment;

    FocusSecondClickListener(PayOptionsFragment2 parent) {
        this.fragment = parent;
    }

    @Override
    public final void onClick(View v) {
        // Despite the class name, this starts the SeltaLix payment on the parent fragment.
        this.fragment.onSeltaLixClick();
    }
}
