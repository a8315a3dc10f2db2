/*
 * Click handler that dismisses the given dialog, then sets result code 3 on the activity and
 * finishes it.
 */
package com.seltalix.recharge;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

final class MobileRechargeDialogDismissListener implements View.OnClickListener {
    final MobileRechargeActivity activity;
    private final MaterialDialog dialog;

    MobileRechargeDialogDismissListener(MobileRechargeActivity activity, MaterialDialog materialDialog) {
        this.activity = activity;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing before finish closes the dialog while its owning activity is still alive.
        this.dialog.dismiss();
        this.activity.setResult(3);
        this.activity.finish();
    }
}
