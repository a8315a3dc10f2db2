/*
 * Hides the overlay layout and its hint text on PlayVideoActivity2; showControlsDelayed posts it
 * 200 ms later. INVISIBLE keeps both views' layout space, unlike GONE.
 */
package com.galdevik.tvmarket.control.video;

import android.view.View;

final class HideControlsTask implements Runnable {
	final PlayVideoActivity2 activity;

	HideControlsTask(final PlayVideoActivity2 activity) {
		this.activity = activity;
	}


	@Override
	public final void run() {
		activity.overlayLayout.setVisibility(View.INVISIBLE);
		activity.overlayHint.setVisibility(View.INVISIBLE);
	}
}
