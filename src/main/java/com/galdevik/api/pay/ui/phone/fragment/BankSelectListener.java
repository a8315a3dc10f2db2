/*
 * Sets the bank card tab's cardNo from the bank picked in the list, so a payment uses the picked
 * card.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galdevik.api.pay.ui.phone.adapter.BankItem;

/** The bank picked in the bank list gives the card to pay with. */
final class BankSelectListener implements AdapterView.OnItemSelectedListener {

	final BankCardPayFragment fragment;

	BankSelectListener(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// KeyInjectTask also writes cardNo, so whichever writes last wins.
		fragment.cardNo = ((BankItem) parent.getItemAtPosition(position)).getCardNo();
	}

	/**
	 * cardNo keeps its last value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
