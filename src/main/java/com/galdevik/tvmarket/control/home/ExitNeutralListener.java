/*
 * Handles a dialog button by sending the whole task to the background with moveTaskToBack(true)
 * instead of finishing MainActivity, so the activity stays alive; which button fired is ignored.
 */
package com.galdevik.tvmarket.control.home;

import android.content.DialogInterface;

/**
 * Leaves the market in the background so the running downloads go on.
 */
final class ExitNeutralListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitNeutralListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.moveTaskToBack(true);
	}
}
