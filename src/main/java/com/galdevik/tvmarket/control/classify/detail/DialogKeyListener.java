/*
 * Dismisses the dialog first and then calls adapter.callback.onCancel, so the callback runs with
 * the dialog already gone.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galdevik.tvmarket.util.KeyCodes;

/**
 * Back (or gamepad B) on the open-game dialog closes it as a cancel.
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final GameListAdapter adapter;

    DialogKeyListener(GameListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key down is handled and consumed. The matching key up and all other keys return
        // false and go to the dialog's own handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (KeyCodes.isBack(keyCode) || KeyCodes.isButtonB(keyCode))) {
            dialog.dismiss();
            adapter.callback.onCancel();
            return true;
        }
        return false;
    }
}
