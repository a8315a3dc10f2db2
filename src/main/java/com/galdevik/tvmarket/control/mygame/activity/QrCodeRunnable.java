/*
 * Builds a 100-size QR code for the game's download action URL, which is the base URL followed by
 * the game id. It runs on a background thread and posts a BitmapSetter with the image to the
 * activity's handler, so the view is updated on that handler's thread.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.graphics.Bitmap;

import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.google.zxing.WriterException;

final class QrCodeRunnable implements Runnable {
    QrCodeRunnable(RelativeGameActivity activity, GameInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = QrCodeUtils.createQrCode(ApiUrls.gameDownloadActionUrl + info.getGameId(),100);
            RelativeGameActivity activity=this.activity;
            activity.handler.post(new BitmapSetter(this,bitmap));
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    final RelativeGameActivity activity;
    final GameInfo info;
}
