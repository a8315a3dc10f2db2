/*
 * Handler that shows or dismisses the update dialog stored on an UpdateChecker. Message 0 builds a
 * dialog from the checker's versionInfo, configures it and shows it; message 1 dismisses it if it
 * is showing. versionInfo has to be set on the checker before message 0 arrives, and any other
 * message value is ignored.
 */
package com.galdevik.tvmarket.util;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.view.UpdatePanel;

final class UpdateHandler extends Handler {
    final UpdateChecker checker;
    
    UpdateHandler(final UpdateChecker checker) {
        this.checker = checker;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 0: {
                this.checker.dialog = new UpdatePanel(this.checker.activity).setShowRetry(this.checker.versionInfo.isForce()).showVersionDialog(this.checker.versionInfo);
                this.checker.dialog.fitWindowToScreen(this.checker.dialog);
                // In both the forced and the optional case, touching outside the dialog never
                // closes it.
                this.checker.dialog.setCanceledOnTouchOutside(false);
                // A forced update cannot be cancelled and has resizing enabled; an optional one is
                // cancelable and has resizing turned off.
                if (this.checker.versionInfo.isForce()) {
                    this.checker.dialog.setCancelable(false);
                    this.checker.dialog.setResizeEnabled(true);
                }
                else {
                    this.checker.dialog.setCancelable(true);
                    this.checker.dialog.setResizeEnabled(false);
                }
                this.checker.dialog.show();
                break;
            }
            case 1: {
                // Message 1 does nothing if no dialog has been created yet or if the dialog is
                // already hidden.
                if (this.checker.dialog != null && this.checker.dialog.isShowing()) {
                    this.checker.dialog.dismiss();
                    break;
                }
                break;
            }
        }
    }
}
