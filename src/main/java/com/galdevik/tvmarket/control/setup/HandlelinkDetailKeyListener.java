/*
 * Maps gamepad keys for a dialog. A is replayed as Enter on the focused view, B dismisses the
 * dialog, and other keys are consumed only when KeyCodes counts them as action keys.
 */
package com.galdevik.tvmarket.control.setup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.tvmarket.util.KeyCodes;

final class HandlelinkDetailKeyListener implements DialogInterface.OnKeyListener {

    final SetupHandlelinkDetail3Activity activity;

    HandlelinkDetailKeyListener(SetupHandlelinkDetail3Activity handlelinkdetail3activity) {
        activity = handlelinkdetail3activity;
    }

    @Override
    public final boolean onKey(DialogInterface c, int keyCode, KeyEvent event) {
        Dialog dialog = (Dialog) c;
        View focusingView = dialog.getCurrentFocus();
        // With nothing focused, the key is left to the dialog's default handling.
        if (focusingView == null) {
            return false;
        } else if (KeyCodes.isButtonA(keyCode)) {
            // the A button acts as Enter on the focused view
            focusingView.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_ENTER));
            return true;
        }
        else if (KeyCodes.isButtonB(keyCode)) {
            int action = event.getAction();
            // the B button closes the dialog on key up
            if (action == KeyEvent.ACTION_UP && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Both the down and the up of B are consumed, but dismissal happens only on the up,
            // while the dialog is still showing.
            return true;
        } else {
            return KeyCodes.isActionKey(keyCode);
        }
    }
}
