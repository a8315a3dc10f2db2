/*
 * Carries one display request that AppIconLoader.displayUrl received off the main thread, to be
 * run later by the loader's handler. run() makes the same ImageLoader call as the direct path,
 * with options rebuilt from the stored stub and radius.
 */
package com.galdevik.tvmarket.appicon.loader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

final class PostLoadTask implements Runnable {
	PostLoadTask(AppIconLoader loader, String s, ImageView imageview,
			int i, float f,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		this.loader = loader;
		this.uri = s;
		this.view = imageview;
		this.stubResId = i;
		this.cornerRadius = f;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// cornerRadius is truncated to int just as in displayUrl, so a posted request rounds the
		// same as a direct one.
		ImageLoader.getInstance().displayImage(
				this.uri,
				this.view,
				IconDisplayOptions.buildOptions(this.stubResId,
						(int) this.cornerRadius), this.listener);
	}

	final AppIconLoader loader;
	final String uri;
	final ImageView view;
	final int stubResId;
	final float cornerRadius;
	final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener;
}
