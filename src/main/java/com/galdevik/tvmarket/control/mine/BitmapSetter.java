/*
 * Runnable that puts the given bitmap into the logo view of the QR code owner's activity when it
 * runs.
 */
package com.galdevik.tvmarket.control.mine;

import android.graphics.Bitmap;

final class BitmapSetter implements Runnable {
	final Bitmap bitmap;
	final QrCodeRunnable owner;

	BitmapSetter(QrCodeRunnable owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		this.owner.activity.logoView.setImageBitmap(this.bitmap);
	}
}
