/*
 * Dialog button listener that opens MineAccountManagerActivity from GiftActivity with request code
 * 0, so its result comes back to GiftActivity; the clicked dialog and button index are ignored.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.galdevik.tvmarket.control.mine.MineAccountManagerActivity;

final class AccountManagerClickListener implements DialogInterface.OnClickListener {
	final GiftActivity activity;
	
	AccountManagerClickListener(GiftActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int which) {
		Intent intent = new Intent(activity, MineAccountManagerActivity.class);
		activity.startActivityForResult(intent, 0);
	}		
}
