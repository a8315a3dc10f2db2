/*
 * Click listener that calls register on its RegistFragment, which submits the registration form.
 */
package com.seltalix.login.regist;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {
    final RegistFragment owner;

    SendCodeClickListener(RegistFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.register();
    }
}
