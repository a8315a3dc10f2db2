/*
 * Click handler for one MaterialDialog that dismisses it and then finishes its MobileLoginActivity
 * with result code 3.
 */
package com.seltalix.login;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

final class DialogDismissListener implements View.OnClickListener {
    final MobileLoginActivity activity;

    private final MaterialDialog dialog;

    DialogDismissListener(MobileLoginActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The result is set before finish so the starting activity receives code 3.
        activity.setResult(3);
        activity.finish();
    }

}
