/*
 * Dialog cancel handler that keeps the binding and sends focus to tab 2 of the main activity.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import com.galdevik.api.pay.ui.tv.customview.CommonDialog;

/** Not confirmed: the binding stays, focus back on the tab. */
final class CancelListener implements CommonDialog.DialogNegativeListener {

	final UnicomPayFragment fragment;

	CancelListener(UnicomPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancle() {
		fragment.mainActivity.focusTab(2);
	}
}
