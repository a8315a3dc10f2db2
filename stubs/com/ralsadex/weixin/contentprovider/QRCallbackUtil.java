/*
 * Stand-in for the WeChat QR service of the TV (com.ralsadex.weixin.contentprovider), a separate
 * app on the device that hands out a QR code bitmap for claiming an award. That app isn't here:
 * plain stand-in with the called members; it keeps the callback and never delivers a bitmap, so
 * the caller shows its own fallback QR code.
 */
package com.ralsadex.weixin.contentprovider;

import android.content.Context;
import android.graphics.Bitmap;

public class QRCallbackUtil {

	public interface QrbmpCallback {
		void onQrbmpReceived(Bitmap bitmap);
	}

	private final Context context;
	private final int width;
	private final int height;
	private final String type;
	private QrbmpCallback callback;

	public QRCallbackUtil(Context context, int width, int height, String type) {
		this.context = context;
		this.width = width;
		this.height = height;
		this.type = type;
	}

	public void registerQrbmpCallback(QrbmpCallback callback) {
		this.callback = callback;
	}
}
