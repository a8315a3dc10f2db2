package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Listener that only logs success or failure, with no retry or notification.
 */
final class SimpleIconListener extends
		com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1.lll1l111ll {
	SimpleIconListener(AppIconLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void l1l111lll1(String s, View view, Bitmap bitmap) {
		super.l1l111lll1(s, view, bitmap);
		// Logs only; the loaded bitmap is not used here.
		AppIconLoader.log.debug("load app url icon success");
	}

	@Override
	public final void l1l111lll1(String s, View view,
			com.lll1l111ll.l1l111lll1.l1lll1l1l1.l1l111lll1.l1lll1l1l1_2 failreason) {
		super.l1l111lll1(s, view, failreason);
		AppIconLoader.log.debug("load app url icon failed");
	}

	final AppIconLoader loader;
}
