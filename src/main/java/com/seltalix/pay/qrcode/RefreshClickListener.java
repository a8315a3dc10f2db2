package com.seltalix.pay.qrcode;

import android.view.View;

/**
 * Forwards a click to QrCodeFragment2.refresh, holding a strong reference to the fragment.
 */
final class RefreshClickListener implements View.OnClickListener
{
	final QrCodeFragment2 owner;

	RefreshClickListener(QrCodeFragment2 fragment)
	{
		owner = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		owner.refresh();
	}
}
