/*
 * Dismisses the owner's progress dialog on the UI thread if it is showing, then clears the
 * reference so the next show builds a new one; any exception is ignored.
 */
package com.alipay.android.app.widget;

final class DismissTask implements Runnable {
    final ProgressController owner;

    DismissTask(ProgressController controller) {
        this.owner = controller;
    }

    public final void run() {
        try {
            if (this.owner.isShowing()) {
                this.owner.progressDialog.dismiss();
                this.owner.progressDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
