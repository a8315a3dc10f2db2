/*
 * Click listener that runs register on its RegisterFragment, which validates the form before
 * sending any request.
 */
package com.seltalix.login.regist;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    RegisterClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.register();
    }
}
