/*
 * Closes whichever dialog it is attached to, so one listener class serves the cancel button of
 * every dialog built with it.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.DialogInterface;

/**
 * Cancel of the helper's dialogs: closes the dialog that is showing.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
	final GameInstallHelper owner;

	DialogDismissListener(GameInstallHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
