/*
 * Click listener bound to a CodeLoginFragment. It never reads the clicked view, so one instance
 * can serve any view that should call requestCode.
 */
package com.seltalix.login.fragment;

import android.view.View;

/**
 * Forwards any click to the owner's code request.
 */
final class FindPasswordClickListener implements View.OnClickListener {
    final CodeLoginFragment owner;

    FindPasswordClickListener(CodeLoginFragment paramCodeLoginFragment) {
        owner = paramCodeLoginFragment;
    }

    @Override
    public final void onClick(View paramView) {
        owner.requestCode();
    }
}
