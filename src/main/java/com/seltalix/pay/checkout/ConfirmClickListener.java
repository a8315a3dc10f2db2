package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Forwards a click to confirm on the default login pay fragment.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final DefaultLoginPayFragment hiddenDefaultloginpayfragment;

    ConfirmClickListener(DefaultLoginPayFragment defaultloginpayfragment) {
        super();
        hiddenDefaultloginpayfragment = defaultloginpayfragment;
    }

    @Override
    public final void onClick(View v) {
        hiddenDefaultloginpayfragment.confirm();
    }
}
