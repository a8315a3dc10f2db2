package com.galdevik.tvmarket.control.mygame.view;

import android.graphics.Bitmap;

import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.google.zxing.WriterException;

/**
 * Builds the download QR code off the UI thread and hands the bitmap to the handler.
 */
final class QrCodeRunnable implements Runnable {
	final GameDetailPanel container;
	final GameInfo gameInfo;
	
	QrCodeRunnable(GameDetailPanel gameDetailPanel, GameInfo gameInfo2) {
		container = gameDetailPanel;
		gameInfo = gameInfo2;
	}
	
	@Override
    public final void run() {
        try {
            // Content is the download URL followed by the game id, at size 100.
            final Bitmap bitmap = QrCodeUtils.createQrCode(ApiUrls.gameDownloadActionUrl + gameInfo.getGameId(),100);
            container.handler.post(new SetBitmapTask(this, bitmap));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
