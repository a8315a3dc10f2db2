/*
 * Click listener that forwards every tap on its view to the owning BindPhoneFragment's onSendCode,
 * which requests a verification code.
 */
package com.seltalix.pay.binding;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener {
    final BindPhoneFragment owner;

    SubmitClickListener2(BindPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onSendCode();
    }
}
