/*
 * Click handler for leaving the payment. It closes the dialog first, so the window is gone before
 * its activity ends. It then sets result code 3 on the MobilePayActivity and finishes it, and the
 * caller receives 3 in onActivityResult.
 */
package com.seltalix.pay;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

final class MobilePayExitListener implements View.OnClickListener {
    private final MaterialDialog dialog;
    final MobilePayActivity activity;

    MobilePayExitListener(MobilePayActivity mobilePayActivity, MaterialDialog materialDialog) {
        this.activity = mobilePayActivity;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.activity.setResult(3);
        this.activity.finish();
    }
}
