/*
 * Lookup of the request queue that BaseApplication.getInstanse gives for a context.
 */
package com.galdevik.api.utils.loader;

import android.content.Context;

import com.galdevik.api.app.BaseApplication;
import com.galdevik.api.utils.netroid.RequestQueue;

/**
 * The pay SDK's request queue (BaseApplication's), which also loads its images.
 */
public class ImageLoader2 {

	public static RequestQueue getInstance(Context context) {
		return BaseApplication.getInstanse(context);
	}
}
