package com.galdevik.tvmarket.util;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		// Forwards the click to the static ConfirmDialog.listener and closes the dialog.
		ConfirmDialog.listener.onConfirm();
		ConfirmDialog.dialog.dismiss();
	}
}
