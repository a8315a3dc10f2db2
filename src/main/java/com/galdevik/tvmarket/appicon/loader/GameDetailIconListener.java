/*
 * Ends a game-detail loading state once an image load settles. Both onLoadingComplete and
 * onLoadingFailed log and then call setActive(true) on the GameDetailLoading passed in by
 * AppIconLoader.displayImageWithLoading. The indicator therefore changes whether or not the bitmap
 * arrived.
 */
package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.galdevik.tvmarket.control.mygame.view.GameDetailLoading;

final class GameDetailIconListener extends
		com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	GameDetailIconListener(AppIconLoader loader, GameDetailLoading loadingView) {
		this.loader = loader;
		this.loadingView = loadingView;
	}

	@Override
	public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
		super.onLoadingComplete(s, view, bitmap);
		AppIconLoader.log.debug("load app url icon success");
		loadingView.setActive(Boolean.valueOf(true));
	}

	@Override
	public final void onLoadingFailed(String s, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failreason) {
		super.onLoadingFailed(s, view, failreason);
		AppIconLoader.log.debug("load app url icon failed");
		loadingView.setActive(Boolean.valueOf(true));
	}

	final AppIconLoader loader;
	final GameDetailLoading loadingView;
}
