/*
 * Maps remote-style keys on a FullScreenDialog2 to dialog actions. Button A is replayed as ENTER
 * to the focused view, and B or Back either finishes the host Activity or dismisses the dialog.
 * Other action keys are consumed, and every remaining key passes through.
 */
package com.galdevik.tvmarket.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.tvmarket.util.KeyCodes;

final class DialogKeyListener implements DialogInterface.OnKeyListener {

    final FullScreenDialog2 owner;
    
    DialogKeyListener(FullScreenDialog2 de) {
        owner = de;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        Dialog dia = (Dialog)dialog;
        View view = dia.getCurrentFocus();
        // With nothing focused the event is not consumed, so the dialog's default handling, Back
        // included, still applies.
        if(view == null) {
            return false;
        } else {
            if(KeyCodes.isButtonA(keyCode)) {
                view.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_ENTER));
                handled = true;
            }else if(KeyCodes.isButtonB(keyCode) || KeyCodes.isBack(keyCode)) {
                // When resize is enabled the Activity is finished on key down and on key up alike,
                // which needs owner.context to be an Activity.
                if(owner.isResizeEnabled()) {
                    ((Activity)owner.context).finish();
                } else {
                    Dialog d = (Dialog) dialog;
                    // Dismissal waits for ACTION_UP so one press closes the dialog once, while the
                    // matching DOWN is still reported as handled.
                    if (event.getAction() == KeyEvent.ACTION_UP && d != null) {
                        if (d.isShowing()) {
                            d.dismiss();
                        }
                    }
                }
                handled = true;
            } else {
                handled = KeyCodes.isActionKey(keyCode);
            } 
        }
        return handled;
    }

}
