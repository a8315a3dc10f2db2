/*
 * Builds the Universal Image Loader options used by both display paths, the direct one in
 * AppIconLoader.displayUrl and the posted one in PostLoadTask.
 */
package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class IconDisplayOptions {
	public static DisplayImageOptions buildOptions(final int resId, final int roundPx) {
		// resId serves as the image while loading, for an empty URI and on failure. Bitmaps are
		// cached in memory and on disk, decoded as RGB_565 and scaled exactly to the view.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.considerExifParams(true);
		// Only a positive radius adds RoundedBitmapDisplayer; 0 or a negative value keeps the
		// default displayer, so the image is drawn square.
		if (roundPx > 0) {
			builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(
					roundPx));
		}

		return builder.build();
	}
}
