/*
 * Runnable that shows the bitmap it was built with in the icon view reached through its
 * QrCodeRunnable's container.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.graphics.Bitmap;

final class SetBitmapTask implements Runnable {
	final Bitmap bitmap;
	final QrCodeRunnable owner;

	SetBitmapTask(QrCodeRunnable paramQrCodeRunnable, Bitmap paramBitmap) {
		this.owner = paramQrCodeRunnable;
		this.bitmap = paramBitmap;
	}

	public final void run() {
		this.owner.container.iconView.setImageBitmap(this.bitmap);
	}
}
