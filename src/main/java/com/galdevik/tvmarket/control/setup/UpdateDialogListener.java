/*
 * Answers the update confirm dialog. Confirming posts message 2 to the activity's handler to start
 * the download, and cancelling just dismisses the dialog without posting anything.
 */
package com.galdevik.tvmarket.control.setup;

import com.galdevik.tvmarket.util.ConfirmCallback;

final class UpdateDialogListener implements ConfirmCallback {

    final SetupUpdateActivity activity;
    
    UpdateDialogListener(SetupUpdateActivity setupupdateactivity) {
        activity = setupupdateactivity;
    }

    @Override
    public final void onConfirm() {
        // 2: start the download
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public final void onCancel() {
        activity.updateDialog.dismiss();
    }
}
