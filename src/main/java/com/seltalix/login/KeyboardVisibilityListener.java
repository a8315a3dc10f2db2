/*
 * Hides LoginActivity's bottom bar while the soft keyboard is open and shows it again when the
 * keyboard closes.
 */
package com.seltalix.login;

import android.view.View;

import com.seltalix.common.widget.listener.OnKeyBoardOpenListener;

final class KeyboardVisibilityListener implements OnKeyBoardOpenListener {

    final LoginActivity activity;

    KeyboardVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void isOpen(boolean open) {
        if (open) {
            activity.bottomBar.setVisibility(View.GONE);
        } else {
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
