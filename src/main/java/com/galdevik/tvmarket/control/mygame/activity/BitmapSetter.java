/*
 * Runnable that, when run, puts the given bitmap into the qrImage view of the QrCodeRunnable
 * owner's activity.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.graphics.Bitmap;

final class BitmapSetter implements Runnable {
    final Bitmap bitmap;
    final QrCodeRunnable owner;
    BitmapSetter(QrCodeRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.qrImage.setImageBitmap(bitmap);
    }
}
