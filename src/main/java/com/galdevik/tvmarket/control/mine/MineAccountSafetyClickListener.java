/*
 * Opens the modify-password or bind-phone screen for the clicked button, starting both for a
 * result with request code 9002.
 */
package com.galdevik.tvmarket.control.mine;

import android.content.Intent;
import android.view.View;

import com.galdevik.tvmarket.ViewIds;

final class MineAccountSafetyClickListener implements View.OnClickListener {
	final MineAccountSafetyActivity activity;
	/**
	 * Kept across clicks; it starts as null and is replaced on each click that matches one of the
	 * two ids.
	 */
	Intent intent;

	MineAccountSafetyClickListener(MineAccountSafetyActivity activity) {
		this.activity = activity;
		intent = null;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == ViewIds.modifyPassword) {
			intent = new Intent(this.activity, MineModifyPasswordActivity.class);
		} else if (v.getId() == ViewIds.bindPhone) {
			intent = new Intent(this.activity, MineBindPhoneActivity.class);
		}
		this.activity.startActivityForResult(intent, 9002);
	}
}
