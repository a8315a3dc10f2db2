/*
 * Gives a web icon one fallback for AppIconLoader.displayAppIcon. When the http or https load
 * fails, it logs and calls displayUrl with the stored appicon URI, radius and stub, and with a
 * null listener, so a second failure stops there. Success only logs.
 */
package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class RetryIconListener extends
		com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	RetryIconListener(AppIconLoader loader, String s, ImageView imageview,
			float f, int i) {
		this.loader = loader;
		uri = s;
		view = imageview;
		roundPx = f;
		stubResId = i;
	}

	@Override
	public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
		super.onLoadingComplete(s, view, bitmap);
		AppIconLoader.log.debug("load app url icon success");
	}

	@Override
	public final void onLoadingFailed(String s, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failreason) {
		super.onLoadingFailed(s, view, failreason);
		AppIconLoader.log.debug("load app url icon failed");
		// Uses the ImageView captured at construction rather than the callback's View argument.
		loader.displayUrl(uri, this.view, roundPx, null, stubResId);
	}

	final AppIconLoader loader;
	final String uri;
	final ImageView view;
	final float roundPx;
	final int stubResId;
}
