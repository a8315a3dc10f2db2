/*
 * Sends each click to doLogin on its AccountLoginFragment, which attaches this listener to
 * loginButton.
 */
package com.seltalix.login.fragment;

import android.view.View;

final class SetupClickListener implements View.OnClickListener {
    final AccountLoginFragment owner;

    SetupClickListener(AccountLoginFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.doLogin();
    }
}
