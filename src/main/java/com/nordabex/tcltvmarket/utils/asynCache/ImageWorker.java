/*
 * Holds the placeholder resource and image size, builds DisplayImageOptions for ImageLoader,
 * exposes the ImageLoader singleton and clears the image cache directory. ImageFetcher builds on
 * these pieces to load images.
 */
package com.nordabex.tcltvmarket.utils.asynCache;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

/**
 * 图片加载基类: 加载中显示的图片、图片尺寸, 以及缓存的清理. 下载和缓存由 ImageLoader 完成
 */
public class ImageWorker {

	/** 图片缓存目录 */
	public static final String CACHE_DIR = "imgs";

	protected int loadingImage;
	protected int imageWidth;
	protected int imageHeight;

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	public int getLoadingImage() {
		return loadingImage;
	}

	public void setImageSize(int width, int height) {
		this.imageWidth = width;
		this.imageHeight = height;
	}

	protected DisplayImageOptions options(float round) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
		// A resource id of 0 means no placeholder, so none of the loading, empty-URI or failure
		// images is set.
		if (loadingImage != 0) {
			builder.showImageOnLoading(loadingImage).showImageForEmptyUri(loadingImage).showImageOnFail(loadingImage);
		}
		if (round > 0) {
			// The radius is truncated to whole pixels, e.g. 8.7 becomes 8, and values between 0
			// and 1 become 0.
			builder.displayer(new RoundedBitmapDisplayer((int) round));
		}
		return builder.build();
	}

	protected static ImageLoader loader() {
		return ImageLoader.getInstance();
	}

	/** 清空应用的图片缓存目录 */
	public static void clearOrderImageCache(Context context) {
		// Only direct children of cacheDir/imgs are deleted, and File.delete fails on a directory
		// that still has contents; listFiles is null when the directory does not exist.
		File dir = new File(context.getCacheDir(), CACHE_DIR);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
