/*
 * Returns the bank card tab to the card number step: it closes any open dialog, hides the holder
 * details and shows the card number field again.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.view.View;

import com.galdevik.api.pay.ui.phone.dialog.DialogHelper;

/** Back to the card number: the holder details typed so far are dropped. */
final class BackClickListener implements View.OnClickListener {

	final BankCardPayFragment fragment;

	BackClickListener(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismiss();
		fragment.addBankLayout.setVisibility(View.GONE);
		fragment.cardNumberEdit.setVisibility(View.VISIBLE);
		// Tag 1 marks the first step; KeyInjectTask sets 2 after the card is checked.
		fragment.payButton.setTag(1);
		fragment.payButton.setText("下一步");
	}
}
