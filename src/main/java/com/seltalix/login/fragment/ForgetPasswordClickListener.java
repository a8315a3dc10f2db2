/*
 * Click listener that ignores which view was clicked and calls toForget on its
 * ResetPasswordFragmentHelper owner.
 */
package com.seltalix.login.fragment;

import android.view.View;

final class ForgetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordFragmentHelper owner;

    ForgetPasswordClickListener(ResetPasswordFragmentHelper paramResetPasswordFragmentHelper) {
        owner = paramResetPasswordFragmentHelper;
    }

    @Override
    public final void onClick(View paramView) {
        owner.toForget();
    }
}
