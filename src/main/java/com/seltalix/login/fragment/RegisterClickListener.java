/*
 * Click listener that calls toRegister on its ResetPasswordFragmentHelper owner, whichever view
 * was clicked.
 */
package com.seltalix.login.fragment;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final ResetPasswordFragmentHelper owner;

    RegisterClickListener(ResetPasswordFragmentHelper paramResetPasswordFragmentHelper) {
        owner = paramResetPasswordFragmentHelper;
    }

    @Override
    public final void onClick(View paramView) {
        owner.toRegister();
    }
}
