package com.seltalix.recharge;

import com.seltalix.login.StringIds;
import com.seltalix.pay.MobilePayActivity;
import com.seltalix.pay.channel.order.OrderRequest;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Phone cashier for an account recharge order: the recharge order is placed with the recharge flag.
 */
public class MobileRechargeActivity extends MobilePayActivity {

    @Override
    protected void placeOrder() {
        new OrderRequest(getApplicationContext(), payOrder, payOrder.getAppKey(), 1, 0)
                .requestOrder(new MobileRechargePayCallback(this));
    }

    @Override
    protected void showExitDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(StringIds.exitDialogTitle);
        dialog.setMessage(StringIds.exitDialogMessage);
        dialog.setPositiveButton(StringIds.exitDialogConfirm, new MobileRechargeDialogDismissListener(this, dialog));
        dialog.setNegativeButton(StringIds.exitDialogCancel, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
