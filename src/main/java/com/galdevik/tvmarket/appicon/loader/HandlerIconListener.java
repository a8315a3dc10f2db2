package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

/**
 * Listener that reports a successful load by sending an empty message with what = 0 to the given
 * handler.
 */
final class HandlerIconListener extends
		com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1.lll1l111ll {
	HandlerIconListener(AppIconLoader loader, Handler handler) {
		this.loader = loader;
		this.handler = handler;
	}

	@Override
	public final void l1l111lll1(String s, View view, Bitmap bitmap) {
		super.l1l111lll1(s, view, bitmap);
		AppIconLoader.log.debug("load app url icon success");
		// Only success is signalled; a failed load sends no message, so the receiver must not wait
		// for one.
		handler.sendEmptyMessage(0);
	}

	@Override
	public final void l1l111lll1(String s, View view,
			com.lll1l111ll.l1l111lll1.l1lll1l1l1.l1l111lll1.l1lll1l1l1_2 failreason) {
		super.l1l111lll1(s, view, failreason);
	}

	final AppIconLoader loader;
	final Handler handler;
}
