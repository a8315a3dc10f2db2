package com.galdevik.tvmarket.appicon.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.control.mygame.view.GameDetailLoading;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppIconLoader {
	public final void displayDrawable(int drawableId, ImageView view,
			int defaultDrawableId) {
		String realUri = "drawable://" + drawableId;
		displayUrl(realUri, view, 0.0F, null, defaultDrawableId);
	}

	public final void displayAppIcon(ImageView view, float roundPx,
			String packageName, String version, String defaultUri,
			int defaultDrawableId) {
		String realUri = (new StringBuilder()).append("appicon://")
				.append(packageName).append("/").append(version).toString();
		// An http or https defaultUri is tried first with radius 8 and stub 0. If that load fails,
		// RetryIconListener loads the appicon URI once with a null listener, so the fallback
		// cannot chain. Any other defaultUri, including null or empty, goes straight to the
		// appicon URI.
		if (!TextUtils.isEmpty(defaultUri)
				&& (defaultUri.startsWith("http://") || defaultUri
						.startsWith("https://"))) {
			RetryIconListener simpleiconlistener = new RetryIconListener(this,
					realUri, view, 8F, 0);
			displayUrl(defaultUri, view, 8F, simpleiconlistener, 0);
		} else {
			displayUrl(realUri, view, 8F, null, 0);
		}
	}

	public final void displayRounded(String uri, ImageView view, float roundPx,
			int defaultDrawableId) {
		log.debug((new StringBuilder()).append("roundPx:").append(roundPx)
				.toString());
		displayUrl(uri, view, roundPx, null, defaultDrawableId);
	}

	public final void displayUrl(String uri, ImageView view, float roundPx,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener,
			int defaultDrawableId) {
		log.debug((new StringBuilder()).append("uri:").append(uri)
				.toString());
		// Off the main thread, hand the request over to the main thread's handler
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			// The handler is bound to the looper of the thread that built this loader, so the post
			// reaches the main thread only when the loader was created there.
			handler.post(new PostLoadTask(this, uri, view, defaultDrawableId,
					roundPx, listener));
		} else {
			// roundPx is truncated to int here: 8.0 gives radius 8, while 0.9 becomes 0 and gets
			// no rounding.
			ImageLoader.getInstance().displayImage(
					uri,
					view,
					IconDisplayOptions.buildOptions(defaultDrawableId,
							(int) roundPx), listener);
		}
	}

	public final void displayImage(String uri, ImageView view, int defaultdrawable) {
		displayRounded(uri, view, 0.0F, defaultdrawable);
	}

	/* The names some screens call the methods above and below by. */
	public final void loadImage(String uri, ImageView view, int defaultdrawable) {
		displayImage(uri, view, defaultdrawable);
	}

	public final void displayImage(String uri, ImageView view, float roundPx,
			int defaultDrawableId) {
		displayRounded(uri, view, roundPx, defaultDrawableId);
	}

	public final void displayDownloadingIcon(String uri, ImageView view, float roundPx,
			int defaultDrawableId) {
		displayRoundedImage(uri, view, roundPx, defaultDrawableId);
	}

	public final void displayDownloadingAppIcon(ImageView view, float roundPx,
			String packageName, String version, String defaultUri,
			int defaultDrawableId) {
		displayRoundedAppIcon(view, roundPx, packageName, version, defaultUri, defaultDrawableId);
	}

	public final void displayImageNotify(String uri, ImageView view,
			int defaultdrawable, Handler handler) {
		// The caller's handler gets an empty message with what 0 when the image loads; a failed
		// load sends nothing.
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener simpleiconlistener = new HandlerIconListener(
				this, handler);
		displayUrl(uri, view, 0.0F, simpleiconlistener, defaultdrawable);
	}

	public final void displayImageWithLoading(String uri, ImageView view,
			GameDetailLoading loadingView) {
		// The loading view is set active after either outcome, so it changes even when the image
		// fails.
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener gamedetailiconlistener = new GameDetailIconListener(
				this, loadingView);
		displayUrl(uri, view, 0.0F, gamedetailiconlistener, 0);
	}

	public final void displayRoundedAppIcon(ImageView view, float roundPx,
			String packageName, String version, String defaultUri,
			int defaultDrawableId) {
		String realUri = (new StringBuilder()).append("appicon://")
				.append(packageName).append("/").append(version).toString();
		// Same choice as displayAppIcon: a web defaultUri first, then the appicon URI. Here the
		// fallback goes through ImageRetryListener.
		if (!TextUtils.isEmpty(defaultUri)
				&& (defaultUri.startsWith("http://") || defaultUri
						.startsWith("https://"))) {
			ImageRetryListener simpleiconlistener = new ImageRetryListener(
					this, realUri, view, 8F, 0);

			displayUrl(defaultUri, view, 8F, simpleiconlistener, 0);
		} else {
			displayUrl(realUri, view, 8F, null, 0);
		}
	}

	public final void displayRoundedImage(String uri, ImageView view, float roundPx,
			int defaultDrawableId) {
		log.debug((new StringBuilder()).append("roundPx:").append(8F)
				.toString());
		// Uses radius 8 and stub 0 whatever was passed, with a listener that only logs.
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener simpleiconlistener = new SimpleIconListener(
				this);
		displayUrl(uri, view, 8F, simpleiconlistener, 0);
	}

	static AppLogger log = AppLogger.getLogger(AppIconLoader.class);
	public Handler handler;

	public AppIconLoader() {
		// new Handler() takes the current thread's looper, so a loader built on a thread without a
		// looper throws here.
		handler = new Handler();
	}

}
