/*
 * Turns a button click into messages: with no tagged Message it dismisses directly, otherwise it
 * sends the button's message and then a dismiss message.
 */
package com.alipay.android.app.widget;

import android.os.Message;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    ButtonClickListener(CustomAlertDialog customAlertDialog) {
        this.dialog = customAlertDialog;
    }

    public final void onClick(View v) {
        Message m = (Message) v.getTag();
        if (m == null) {
            this.dialog.dismiss();
        } else {
            // Sends a copy because dispatched messages are recycled, and the tag must stay usable
            // for later clicks.
            Message msg = Message.obtain(m);
            if (msg != null) {
                msg.sendToTarget();
            }
            this.dialog.handler.obtainMessage(1, this.dialog.dialogInterface).sendToTarget();
        }
    }
}
