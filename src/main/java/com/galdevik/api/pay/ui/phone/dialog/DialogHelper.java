/*
 * Builds and shows an AlertDialog from plain views and keeps it in a static field. Showing a new
 * dialog or calling dismiss closes the previous one.
 */
package com.galdevik.api.pay.ui.phone.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One dialog at a time: a title, a message and a row of the caller's buttons. */
public class DialogHelper {

	private static AlertDialog dialog;

	public static void showDialog(Context context, Button[] buttons, String title, String message) {
		// Only the last dialog is tracked, and closing the old one first keeps two from stacking.
		dismiss();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(24, 24, 24, 24);
		TextView messageView = new TextView(context);
		messageView.setText(message);
		root.addView(messageView);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (Button button : buttons) {
			// Each button must not already have a parent, since Android lets a view be added to
			// only one parent.
			row.addView(button);
		}
		root.addView(row);
		dialog = new AlertDialog.Builder(context).setTitle(title).setView(root).create();
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
