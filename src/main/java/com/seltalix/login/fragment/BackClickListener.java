package com.seltalix.login.fragment;

import android.view.View;

/**
 * Routes a click to the fragment's onForgetClick; the clicked view is ignored.
 */
final class BackClickListener implements View.OnClickListener {
    final AccountLoginFragment fragment;

    BackClickListener(AccountLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onForgetClick();
    }
}
