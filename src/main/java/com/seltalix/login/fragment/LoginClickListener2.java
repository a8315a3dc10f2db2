/*
 * Click listener that ignores which view was clicked and calls doLogin on its
 * ResetPasswordFragmentHelper owner.
 */
package com.seltalix.login.fragment;

import android.view.View;

final class LoginClickListener2 implements View.OnClickListener {
    final ResetPasswordFragmentHelper owner;

    LoginClickListener2(ResetPasswordFragmentHelper paramResetPasswordFragmentHelper) {
        owner = paramResetPasswordFragmentHelper;
    }

    @Override
    public final void onClick(View paramView) {
        owner.doLogin();
    }
}
