package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Listener that loads a fallback uri once if the first load fails.
 */
final class RetryIconListener extends
		com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1.lll1l111ll {
	RetryIconListener(AppIconLoader loader, String s, ImageView imageview,
			float f, int i) {
		this.loader = loader;
		uri = s;
		view = imageview;
		roundPx = f;
		stubResId = i;
	}

	@Override
	public final void l1l111lll1(String s, View view, Bitmap bitmap) {
		super.l1l111lll1(s, view, bitmap);
		AppIconLoader.log.debug("load app url icon success");
	}

	@Override
	public final void l1l111lll1(String s, View view,
			com.lll1l111ll.l1l111lll1.l1lll1l1l1.l1l111lll1.l1lll1l1l1_2 failreason) {
		super.l1l111lll1(s, view, failreason);
		AppIconLoader.log.debug("load app url icon failed");
		// Retries with a null listener, so a second failure stops here instead of retrying
		// forever.
		loader.displayUrl(uri, this.view, roundPx, null, stubResId);
	}

	final AppIconLoader loader;
	final String uri;
	final ImageView view;
	final float roundPx;
	final int stubResId;
}
