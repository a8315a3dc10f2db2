/*
 * Dialog button listener that finishes the activity when clicked, whichever button or value of
 * which is passed.
 */
package com.galdevik.tvmarket.control.home;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitCancelListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
