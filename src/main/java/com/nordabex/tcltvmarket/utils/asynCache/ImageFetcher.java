/*
 * Loads images into ImageViews through the shared ImageLoader, using options built by ImageWorker.
 * If the loader is not initialized, it shows the loading placeholder instead and queues nothing.
 * loadImage2 prefers the installed app's own icon and only falls back to the network image.
 */
package com.nordabex.tcltvmarket.utils.asynCache;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 网络图片加载到 ImageView
 */
public class ImageFetcher extends ImageWorker {

	public void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, 0f);
	}

	/** round 为圆角半径 */
	public void loadImage(String url, ImageView imageView, float round) {
		if (imageView == null) {
			return;
		}
		// Before ImageLoader is initialized only the placeholder is set, and no load happens later
		// for this call.
		if (!loader().isInited()) {
			if (loadingImage != 0) {
				imageView.setImageResource(loadingImage);
			}
			return;
		}
		loader().displayImage(url, imageView, options(round));
	}

	/** 加载图片, 完成后显示光效图和所在的容器 */
	public void loadImage(String url, ImageView imageView, ImageView light, View container) {
		// The light image and the container are shown as soon as the load starts, not when it
		// finishes.
		loadImage(url, imageView, 0f);
		if (light != null) {
			light.setVisibility(View.VISIBLE);
		}
		if (container != null) {
			container.setVisibility(View.VISIBLE);
		}
	}

	/** 已安装应用显示它的图标, 否则加载网络图片 */
	public void loadImage2(String key, ImageView imageView, float round, Context context, String packageName,
			String launchAct, String url) {
		try {
			Drawable icon;
			// A non-empty launch activity selects that activity's icon, otherwise the application
			// icon is used. Any exception, such as a package that is not installed, falls back to
			// loading the URL.
			if (launchAct != null && launchAct.length() > 0) {
				icon = context.getPackageManager().getActivityIcon(new ComponentName(packageName, launchAct));
			} else {
				icon = context.getPackageManager().getApplicationIcon(packageName);
			}
			imageView.setImageDrawable(icon);
		} catch (Exception e) {
			loadImage(url, imageView, round);
		}
	}

	public void loadImage3(String url, ImageView imageView, float round) {
		loadImage(url, imageView, round);
	}
}
