/*
 * Runs button callbacks and dismiss requests on the main thread, reaching the dialog through a
 * weak reference so the handler itself does not keep it alive.
 */
package com.alipay.android.app.widget;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class DialogHandler extends Handler {
    private WeakReference<DialogInterface> dialogRef;

    public DialogHandler(DialogInterface dialogInterface) {
        super(Looper.getMainLooper());
        this.dialogRef = new WeakReference<>(dialogInterface);
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Button ids -3, -2 and -1 carry the click listener in obj; the listener receives the
            // dialog, or null once it has been collected.
            case -3:
            case -2:
            case -1:
                ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialogRef.get(), msg.what);
                return;
            case 1:
                ((DialogInterface) msg.obj).dismiss();
                return;
            default:
                return;
        }
    }
}
