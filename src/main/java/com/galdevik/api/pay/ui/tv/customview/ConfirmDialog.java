/*
 * CommonDialog with two names for each listener setter, both forwarding to the same CommonDialog
 * setter. show takes a title and calls showDialog.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.content.Context;

/**
 * A question with confirm and cancel buttons (CommonDialog).
 */
public class ConfirmDialog extends CommonDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	public void setConfirmListener(DialogPositiveListener confirm) {
		setPositiveListener(confirm);
	}

	/**
	 * Same as setConfirmListener.
	 */
	public void setOnOkListener(DialogPositiveListener confirm) {
		setPositiveListener(confirm);
	}

	public void setCancelListener(DialogNegativeListener cancel) {
		setDialogNegativeListener(cancel);
	}

	/**
	 * Same as setCancelListener.
	 */
	public void setOnCancelListener(DialogNegativeListener cancel) {
		setDialogNegativeListener(cancel);
	}

	public void show(String title) {
		showDialog(title);
	}
}
