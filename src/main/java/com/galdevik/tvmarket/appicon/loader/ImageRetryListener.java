/*
 * Gives a web image one fallback. AppIconLoader.displayRoundedAppIcon attaches it to an http or
 * https load. When that load fails, it calls displayUrl again with the stored appicon URI, radius
 * and stub, and with a null listener, so a second failure ends there. Success only logs.
 */
package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class ImageRetryListener extends
		com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	ImageRetryListener(AppIconLoader loader, String s, ImageView imageview,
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
		// this.view is the ImageView captured at construction, not the View argument of this
		// callback.
		loader.displayUrl(uri, this.view, roundPx, null, stubResId);
	}

	final AppIconLoader loader;
	final String uri;
	final ImageView view;
	final float roundPx;
	final int stubResId;
}
