/*
 * Click listener that forwards any click on its view to RegisterFragment.confirm(), whichever view
 * was clicked.
 */
package com.seltalix.login.regist;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final RegisterFragment handler;

    ConfirmClickListener(RegisterFragment fragment) {
        this.handler = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.handler.confirm();
    }
}
