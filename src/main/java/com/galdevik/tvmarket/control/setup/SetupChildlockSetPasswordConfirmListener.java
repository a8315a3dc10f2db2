/*
 * Checks the entered password against the stored one when the confirm view is clicked. On a match
 * it sets RESULT_OK (-1) and leaves through onBackPressed, so a caller that started this screen
 * for a result receives success. On a mismatch it shows a toast and clears both the input display
 * and the password field so entry starts over.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.util.ChildLockPrefs;
import com.galdevik.tvmarket.util.ToastUtils;

final class SetupChildlockSetPasswordConfirmListener implements View.OnClickListener {

    final SetupChildlockSetPasswordActivity setupActivity;

    SetupChildlockSetPasswordConfirmListener(SetupChildlockSetPasswordActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(ChildLockPrefs.checkPassword(this.setupActivity.password, this.setupActivity)) {
            this.setupActivity.logger.debug("the right password");
            this.setupActivity.setResult(-1);
            this.setupActivity.onBackPressed();
        } else {
            ToastUtils.showToast(this.setupActivity, this.setupActivity.getString(Layouts.passwordMismatchMessage), this.setupActivity.toast);
            SetupChildlockSetPasswordActivity activity = this.setupActivity;
            SetupChildlockSetPasswordActivity.resetPasswordInput(activity);
            this.setupActivity.password = "";
        }

    }
}
