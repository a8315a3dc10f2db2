/*
 * Click handler for the negative button of MobileLoginActivity's exit dialog; clicking it only
 * dismisses that dialog and leaves the activity open.
 */
package com.seltalix.login;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

final class CancelClickListener implements View.OnClickListener {

    final MobileLoginActivity activity;

    private final MaterialDialog dialog;

    CancelClickListener(MobileLoginActivity activity, MaterialDialog materialDialog) {
        this.activity = activity;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
