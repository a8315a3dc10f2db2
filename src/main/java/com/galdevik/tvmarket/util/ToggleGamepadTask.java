/*
 * Runs one call to `ApkInstaller.toggleGamepad` with true and reports success to the handler.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.os.Handler;

/**
 * Turns the TV gamepad on through its provider, off the calling thread; the handler gets a
 * message 1 when it answered that it did.
 */
final class ToggleGamepadTask implements Runnable {
	final ApkInstaller installer;
	final Context context;
	final Handler handler;

	ToggleGamepadTask(ApkInstaller installer, Context context, Handler handler) {
		this.installer = installer;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Message 1 is sent only when the toggle returned true and a handler was given. A false
		// answer sends nothing, so the handler gets no message on failure.
		if (ApkInstaller.toggleGamepad(context, true) && handler != null) {
			handler.sendEmptyMessage(1);
		}
	}
}
