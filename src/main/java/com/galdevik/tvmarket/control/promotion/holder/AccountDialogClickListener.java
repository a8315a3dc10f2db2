/*
 * Dialog button handler that sends the user from an integral goods holder to the account manager
 * screen, whichever button was pressed.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.DialogInterface;
import android.content.Intent;

import com.galdevik.tvmarket.control.mine.MineAccountManagerActivity;

final class AccountDialogClickListener implements DialogInterface.OnClickListener {
    final IntegralGoodsHolder owner;

    AccountDialogClickListener(IntegralGoodsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, MineAccountManagerActivity.class);
        // Request code 3 lets the activity's onActivityResult tell this launch apart when the
        // account screen returns.
        owner.activity.startActivityForResult(intent, 3);
    }
}
