package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.galdevik.tvmarket.control.mygame.view.GameDetailLoading;

/**
 * Listener for a detail-page image load; activates the loading view once the load finishes,
 * whether it succeeded or failed.
 */
final class GameDetailIconListener extends
		com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1.lll1l111ll {
	GameDetailIconListener(AppIconLoader loader, GameDetailLoading loadingView) {
		this.loader = loader;
		this.loadingView = loadingView;
	}

	@Override
	public final void l1l111lll1(String s, View view, Bitmap bitmap) {
		super.l1l111lll1(s, view, bitmap);
		AppIconLoader.log.debug("load app url icon success");
		// Also set on failure below, so the loading view is activated on either outcome.
		loadingView.setActive(Boolean.valueOf(true));
	}

	@Override
	public final void l1l111lll1(String s, View view,
			com.lll1l111ll.l1l111lll1.l1lll1l1l1.l1l111lll1.l1lll1l1l1_2 failreason) {
		super.l1l111lll1(s, view, failreason);
		AppIconLoader.log.debug("load app url icon failed");
		// Same call as on success, so a failed load still ends in the activated state.
		loadingView.setActive(Boolean.valueOf(true));
	}

	final AppIconLoader loader;
	final GameDetailLoading loadingView;
}
