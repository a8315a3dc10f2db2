package com.seltalix.pay.qrcode;

import android.view.View;

/**
 * Forwards a click to QrCodeFragment2.reload, holding a strong reference to the fragment.
 */
final class ReloadClickListener implements View.OnClickListener
{
	final QrCodeFragment2 owner;

	ReloadClickListener(QrCodeFragment2 fragment)
	{
		owner = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		owner.reload();
	}
}
