package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Forwards avatar clicks to the owner's photo option dialog.
 */
final class SeltaLixOptionListener implements View.OnClickListener {
    final PayOptionsFragment owner;

    SeltaLixOptionListener(PayOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onIconClick();
    }
}
