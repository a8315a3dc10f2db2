package com.galdevik.tvmarket.appicon.loader;

import android.widget.ImageView;

import com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1_2;

/**
 * Deferred load posted from a background thread; run performs the same call as the main-thread
 * branch of displayUrl.
 */
final class PostLoadTask implements Runnable {
	PostLoadTask(AppIconLoader loader, String s, ImageView imageview,
			int i, float f,
			com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1.l1l111lll1_2 listener) {
		this.loader = loader;
		this.uri = s;
		this.view = imageview;
		this.stubResId = i;
		this.cornerRadius = f;
		this.listener = listener;
	}

	@Override
	public final void run() {
		l11111lll1_2.l1l111lll1().l1l111lll1(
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
	final com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1.l1l111lll1_2 listener;
}
