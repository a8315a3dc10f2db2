/*
 * Re-sends its own launch intent as an implicit intent whose action comes from the destActivity
 * extra, then finishes at once, so it never stays on screen.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

/**
 * 把收到的 intent 按 destActivity 指定的 action 转发出去
 */
public class SwitchActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String destAtivity=intent.getStringExtra("destActivity");
		
		intent.setAction(destAtivity);
		// Clearing the component and selector leaves the action alone to choose the target, and
		// dropping the URI grant flags keeps any grants from carrying over.
		intent.setComponent(null);
		intent.setSelector(null);
		intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
				| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
				| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
		
		if (isReachableTarget(intent)) {
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Returns true when nothing resolves, or when the resolved activity is exported or lives in
	 * another package; an unexported activity of this app is never started.
	 */
	private boolean isReachableTarget(Intent intent) {
		ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
		if (info == null || info.activityInfo == null) {
			return true;
		}
		return info.activityInfo.exported
				|| !getPackageName().equals(info.activityInfo.packageName);
	}
}
