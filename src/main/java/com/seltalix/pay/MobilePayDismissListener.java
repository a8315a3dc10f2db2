/*
 * Click handler that only closes the MaterialDialog given to its constructor. The activity keeps
 * running, whereas the exit listener also finishes it.
 */
package com.seltalix.pay;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

final class MobilePayDismissListener implements View.OnClickListener {
    private final MaterialDialog dialog;
    final MobilePayActivity activity;

    MobilePayDismissListener(MobilePayActivity mobilePayActivity, MaterialDialog materialDialog) {
        this.activity = mobilePayActivity;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
