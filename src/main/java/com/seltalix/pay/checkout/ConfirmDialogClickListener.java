/*
 * Handles the dialog's confirm click by clearing the stored token of the order's user in the local
 * user table. It then dismisses the dialog and refreshes the pay page.
 */
package com.seltalix.pay.checkout;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final CameraBaseFragment payPage;
    private final MaterialDialog dialog;

    ConfirmDialogClickListener(CameraBaseFragment window, MaterialDialog dialog) {
        this.payPage = window;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        UserInfoDao dao = new UserInfoDao(this.payPage.hostActivity);

        // The row is updated before dao.close(), and the page reset and refresh run only after the
        // dialog is dismissed.
        LoginUserInfo info = dao.queryByUserId(this.payPage.payOrder.getUserId().intValue());
        info.setToken("");
        dao.update(info);
        dao.close();
        this.dialog.dismiss();
        CameraBaseFragment.clearPayState(this.payPage);
        CameraBaseFragment.refreshUserInfo(this.payPage);
        this.payPage.resultHandler.refresh();
    }
}
