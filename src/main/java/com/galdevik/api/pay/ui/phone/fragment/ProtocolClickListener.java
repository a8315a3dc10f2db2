/*
 * Lets a click on the protocol link toggle the agreement box, so the text works like the box
 * itself.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.view.View;

/** The protocol link ticks or unticks the agreement. */
final class ProtocolClickListener implements View.OnClickListener {

	final BankCardPayFragment fragment;

	ProtocolClickListener(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.protocolCheck.setChecked(!fragment.protocolCheck.isChecked());
	}
}
