package com.seltalix.pay.qrcode;

import android.view.View;

/**
 * Moves the focus highlight to the third button, holding a strong reference to the fragment.
 */
final class ReloadClickListener implements View.OnClickListener
{
	final TvQrCodeFragment owner;

	ReloadClickListener(TvQrCodeFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		owner.onThirdButtonClick();
	}
}
