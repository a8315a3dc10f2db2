/*
 * Shows the owner's progress dialog on the UI thread, or only changes its text if one is already
 * showing.
 */
package com.alipay.android.app.widget;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class ShowProgressTask implements Runnable {
    private final boolean cancelable;
    private final DialogInterface.OnCancelListener cancelListener;
    private final CharSequence message;
    final ProgressController owner;

    ShowProgressTask(ProgressController controller, boolean cancelable, DialogInterface.OnCancelListener cancelListener, CharSequence message) {
        this.owner = controller;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
        this.message = message;
    }

    public final void run() {
        // A new dialog is built when there is none or the old one is no longer showing; otherwise
        // only the message changes, so a second showProgress while visible keeps the first call's
        // cancelable flag and cancel listener.
        if (this.owner.progressDialog == null || !this.owner.progressDialog.isShowing()) {
            this.owner.dismissProgress();
            this.owner.progressDialog = new ProgressDialog(this.owner.activity);
            this.owner.progressDialog.setCancelable(this.cancelable);
            this.owner.progressDialog.setOnCancelListener(this.cancelListener);
            this.owner.progressDialog.setMessage(this.message);
            this.owner.progressDialog.show();
            return;
        }
        this.owner.progressDialog.setMessage(this.message);
    }
}
