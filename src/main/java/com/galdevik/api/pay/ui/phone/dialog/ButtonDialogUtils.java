/*
 * Forwards to DialogHelper.showDialog, so any dialog already open is closed before the new one
 * shows.
 */
package com.galdevik.api.pay.ui.phone.dialog;

import android.content.Context;
import android.widget.Button;

/** A dialog with a title, a message and the caller's buttons (DialogHelper). */
public class ButtonDialogUtils {

	public static void showDialog(Context context, Button[] buttons, String title, String message) {
		DialogHelper.showDialog(context, buttons, title, message);
	}
}
