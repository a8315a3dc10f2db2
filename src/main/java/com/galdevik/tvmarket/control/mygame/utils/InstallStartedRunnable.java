/*
 * Posted when unpacking begins. It shows the installing text on the tile and does nothing when the
 * listener has no text view.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import com.galdevik.tvmarket.Layouts;

/** Unpacking started: the tile says it is installing. */
final class InstallStartedRunnable implements Runnable {
	final TextViewProgressListener listener;

	InstallStartedRunnable(TextViewProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (this.listener.textView != null) {
			this.listener.textView.setText(Layouts.installing_text);
		}
	}
}
