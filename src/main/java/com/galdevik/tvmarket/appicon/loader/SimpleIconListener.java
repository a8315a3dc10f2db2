/*
 * Only logs the outcome of an image load; display and the fallback image come from the base
 * listener and the options. AppIconLoader.displayRoundedImage attaches it.
 */
package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.view.View;

final class SimpleIconListener extends
		com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	SimpleIconListener(AppIconLoader loader) {
		this.loader = loader;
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
	}

	final AppIconLoader loader;
}
