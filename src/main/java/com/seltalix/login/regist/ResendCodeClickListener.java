/*
 * Click listener on the send-code button that runs sendCode on its RegisterFragment.
 */
package com.seltalix.login.regist;

import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    ResendCodeClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.sendCode();
    }
}
