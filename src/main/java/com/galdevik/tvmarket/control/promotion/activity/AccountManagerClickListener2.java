/*
 * Dialog click listener that opens the account management screen from the gift detail activity;
 * the button index and the dialog are ignored, so every button wired to it navigates the same way.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.galdevik.tvmarket.control.mine.MineAccountManagerActivity;

final class AccountManagerClickListener2 implements DialogInterface.OnClickListener {
    final GiftDetailActivity activity;

    AccountManagerClickListener2(final GiftDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent(activity, MineAccountManagerActivity.class);
        activity.startActivity(intent);

    }

}
