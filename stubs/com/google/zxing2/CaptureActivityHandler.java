/*
 * Stand-in for the decode handler of the QR scan screen (a device: plain stand-in). Without a
 * camera no preview frame arrives, so nothing is decoded.
 */
package com.google.zxing2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class CaptureActivityHandler extends Handler {

	private final Activity activity;
	private final CameraManager cameraManager;

	/**
	 * Ignores decodeFormats; unlike ZXing's handler, starts no decode thread or preview.
	 */
	public CaptureActivityHandler(Activity activity, CameraManager cameraManager, int decodeFormats) {
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;
	}

	public void quitSynchronously() {
		removeCallbacksAndMessages(null);
		cameraManager.closeDriver();
	}
}
