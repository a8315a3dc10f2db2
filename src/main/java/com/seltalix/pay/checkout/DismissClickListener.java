/*
 * Negative-button listener for CameraBaseFragment's confirm dialog; a click only dismisses the
 * dialog and leaves the owning fragment untouched.
 */
package com.seltalix.pay.checkout;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

final class DismissClickListener implements View.OnClickListener {
	private final MaterialDialog dialog;

	final CameraBaseFragment onwer;

	DismissClickListener(final CameraBaseFragment window, final MaterialDialog dialog) {
		onwer = window;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
