/*
 * Closes a dialog when it is cancelled, then hands the cancel on to an optional second listener.
 */
package com.galdevik.api.utils;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ProgressDialogHelper helper;
    final DialogInterface.OnCancelListener listener;

    DialogCancelListener(ProgressDialogHelper helper, DialogInterface.OnCancelListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
