/*
 * Click listener that makes its RegistFragment request a verification code by calling sendCode.
 */
package com.seltalix.login.regist;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final RegistFragment owner;

    BackClickListener(RegistFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.sendCode();
    }
}
