/*
 * Unbinds the phone number: it clears the saved binding, forgets the number and refreshes the
 * Unicom tab before closing the dialog.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.view.View;

import com.galdevik.api.pay.core.UnicomPayHelper;
import com.galdevik.api.pay.ui.phone.dialog.DialogHelper;

/** The phone number is unbound. */
final class ConfirmClickListener implements View.OnClickListener {

	final UnicomPayFragment fragment;

	ConfirmClickListener(UnicomPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UnicomPayHelper.clearBindInfo(fragment.context);
		fragment.phoneNo = null;
		// Runs after phoneNo is nulled, so the tab shows the unbound state.
		fragment.refreshBindState();
		DialogHelper.dismiss();
	}
}
