/*
 * Stand-in for the scan screen's inactivity timer (a device helper: plain stand-in): the screen
 * closes after five minutes without a scan.
 */
package com.google.zxing2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finish;

	public InactivityTimer(final Activity activity) {
		this.activity = activity;
		this.finish = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finish);
		handler.postDelayed(finish, INACTIVITY_DELAY_MS);
	}

	public void onPause() {
		handler.removeCallbacks(finish);
	}

	/**
	 * Unlike ZXing's timer, registers no power receiver, so being plugged in does not stop the
	 * countdown.
	 */
	public void onResume() {
		onActivity();
	}

	public void shutdown() {
		handler.removeCallbacks(finish);
	}
}
