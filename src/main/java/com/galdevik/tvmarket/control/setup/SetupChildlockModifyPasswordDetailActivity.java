/*
 * Reuses the parent screen and, after the parent's onCreate has set the layout and its own
 * listeners, puts one ChildlockDetailClickListener on the detail confirm and clear buttons.
 */
package com.galdevik.tvmarket.control.setup;

import android.os.Bundle;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ChildLockPrefs;

/**
 * The password change screen that also stores the child lock age (the "age" extra, else the
 * stored one): ChildlockDetailClickListener checks the current password, then saves both.
 */
public class SetupChildlockModifyPasswordDetailActivity extends SetupChildlockModifyPasswordActivity {

	int age;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		age = getIntent().getIntExtra("age", ChildLockPrefs.getAge(this));
		ChildlockDetailClickListener clickListener = new ChildlockDetailClickListener(this);
		findViewById(ViewIds.detailConfirmButton).setOnClickListener(clickListener);
		findViewById(ViewIds.detailClearButton).setOnClickListener(clickListener);
	}
}
