/*
 * Stand-in for the camera helper of the QR scan screen (a device: plain stand-in). There is no
 * camera here: opening the driver fails, so the scan screen shows its camera error.
 */
package com.google.zxing2;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private final Context context;
	private boolean open;

	public CameraManager(Context context) {
		this.context = context;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Always throws; ZXing's CameraManager opens the camera on this surface.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		throw new IOException("no camera on this device");
	}

	public Point getCameraResolution() {
		return new Point(0, 0);
	}

	public void closeDriver() {
		open = false;
	}
}
