/*
 * Dialog button listener that closes the activity on click; it ignores the dialog and which button
 * was pressed.
 */
package com.galdevik.tvmarket.control.home;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitConfirmListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
