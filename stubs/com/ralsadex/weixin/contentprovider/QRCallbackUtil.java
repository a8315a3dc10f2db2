/*
 * Stand-in for the WeChat QR service of the TV (com.ralsadex.weixin.contentprovider), a separate
 * app on the device that hands out a QR code bitmap for claiming an award. That app isn't here:
 * plain stand-in with the called members; a registered callback gets at once a QR code of the asked
 * size that encodes the asked type and this device's id ("type=<type>&device=<ANDROID_ID>").
 */
package com.ralsadex.weixin.contentprovider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRCallbackUtil {

	public interface QrbmpCallback {
		void onQrbmpReceived(Bitmap bitmap);
	}

	private final Context context;
	private final int width;
	private final int height;
	private final String type;

	public QRCallbackUtil(Context context, int width, int height, String type) {
		this.context = context;
		this.width = width;
		this.height = height;
		this.type = type;
	}

	public void registerQrbmpCallback(QrbmpCallback callback) {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			BitMatrix matrix = new QRCodeWriter().encode("type=" + type + "&device=" + device, BarcodeFormat.QR_CODE,
					width, height);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			callback.onQrbmpReceived(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		}
	}
}
