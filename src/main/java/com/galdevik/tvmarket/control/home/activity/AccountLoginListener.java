/*
 * Handles the confirm button of the login prompt shown by SpinClickListener by opening the account
 * manager screen from the lucky draw activity, started for a result with request code 0.
 */
package com.galdevik.tvmarket.control.home.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.galdevik.tvmarket.control.mine.MineAccountManagerActivity;

final class AccountLoginListener implements DialogInterface.OnClickListener {
    final LuckyDrawActivity activity;

    AccountLoginListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity,
                MineAccountManagerActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
