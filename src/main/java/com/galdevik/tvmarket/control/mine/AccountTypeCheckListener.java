/*
 * Reacts to a radio selection in the account manager. It first clears the mark for the current
 * accountType. Then, for the personal or enterprise button, it calls the matching toggle, stores
 * the new type (0 or 5) and marks it.
 */
package com.galdevik.tvmarket.control.mine;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.galdevik.tvmarket.ViewIds;

final class AccountTypeCheckListener implements OnCheckedChangeListener {
	final MineAccountManagerActivity activity;
	AccountTypeCheckListener(MineAccountManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.logger.debug("[onCheckedChanged]");
		// Clearing runs before the ID check, so an unknown checkedId leaves no type marked and
		// accountType unchanged.
		MineAccountManagerActivity.clearCheckedAccountType(activity, activity.accountType);
		if(checkedId == ViewIds.radioPersonal){
			MineAccountManagerActivity.toggleAccountType(activity);
			activity.accountType = 0;
			MineAccountManagerActivity.setCheckedAccountType(activity, activity.accountType);
		}else if(checkedId == ViewIds.radioEnterprise){
			MineAccountManagerActivity.toggleAccountType2(activity);
			activity.accountType = 5;
			MineAccountManagerActivity.setCheckedAccountType(activity, activity.accountType);
		}
	}

}
