/*
 * Click listener that calls goBack on its RegisterFragment, which pops the fragment back stack to
 * leave the registration screen.
 */
package com.seltalix.login.regist;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    CancelClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.goBack();
    }
}
