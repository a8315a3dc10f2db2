/*
 * Dialog cancel handler that gives focus back to whichever tab MainActivity holds as current.
 */
package com.galdevik.api.pay.ui.tv.activity;

import com.galdevik.api.pay.ui.tv.customview.CommonDialog;

/** Staying on the pay screen: focus back on the current tab. */
final class ExitCancelListener implements CommonDialog.DialogNegativeListener {

	final MainActivity activity;

	ExitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancle() {
		activity.focusTab(activity.currentTab);
	}
}
