/*
 * Click handler that flips the bind screen's protocol checkbox to its opposite state.
 */
package com.galdevik.api.pay.ui.tv.activity;

import android.view.View;

/** The protocol link ticks or unticks the agreement. */
final class HomeKeyReceiver implements View.OnClickListener {

	final BindBankCardActivity activity;

	HomeKeyReceiver(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.protocolCheckBox.setChecked(!activity.protocolCheckBox.isChecked());
	}
}
