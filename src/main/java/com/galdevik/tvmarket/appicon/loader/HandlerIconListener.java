/*
 * Signals a caller's Handler when an image finishes loading. On success it logs and sends an empty
 * message with what 0. A failure only runs the base class's empty callback, so the handler hears
 * nothing.
 */
package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

final class HandlerIconListener extends
		com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	HandlerIconListener(AppIconLoader loader, Handler handler) {
		this.loader = loader;
		this.handler = handler;
	}

	@Override
	public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
		super.onLoadingComplete(s, view, bitmap);
		AppIconLoader.log.debug("load app url icon success");
		handler.sendEmptyMessage(0);
	}

	@Override
	public final void onLoadingFailed(String s, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failreason) {
		super.onLoadingFailed(s, view, failreason);
	}

	final AppIconLoader loader;
	final Handler handler;
}
