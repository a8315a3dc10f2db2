/*
 * Makes the back key on card-information forms ask for confirmation before leaving.
 */
package com.seltalix.pay.bank;

import android.view.KeyEvent;

import com.seltalix.common.activity.BaseActivity;
import me.drakeet.materialdialog.MaterialDialog;
import com.seltalix.login.StringIds;

public class CardInfoActivity extends BaseActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the base class never handles it here; leaving happens
        // only through CardInfoBackClickListener on the confirm button, while cancel dismisses the
        // dialog. Other keys go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MaterialDialog mDialog = new MaterialDialog(this);
            mDialog.setTitle(StringIds.exitDialogTitle);
            mDialog.setMessage(StringIds.exitDialogMessage);
            mDialog.setPositiveButton(StringIds.exitDialogConfirm,
                    new CardInfoBackClickListener(this)
            );
            mDialog.setNegativeButton(StringIds.exitDialogCancel,
                    new DialogDismissClickListener(this, mDialog)
            );
            mDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
