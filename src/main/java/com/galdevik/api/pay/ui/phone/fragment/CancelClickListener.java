/*
 * Closes the unbind dialog and leaves the binding and the phone number as they are.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.view.View;

import com.galdevik.api.pay.ui.phone.dialog.DialogHelper;

/** The phone number stays bound. */
final class CancelClickListener implements View.OnClickListener {

	final UnicomPayFragment fragment;

	CancelClickListener(UnicomPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismiss();
	}
}
