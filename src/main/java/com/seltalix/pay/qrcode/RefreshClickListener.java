package com.seltalix.pay.qrcode;

import android.view.View;

/**
 * Moves the focus highlight to the second button, holding a strong reference to the fragment.
 */
final class RefreshClickListener implements View.OnClickListener
{
	final TvQrCodeFragment owner;

	RefreshClickListener(TvQrCodeFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		owner.onSecondButtonClick();
	}
}
