/*
 * Holds one process-wide request queue backed by a disk cache. getInstanse creates it lazily and
 * the application instance shares it. onCreate builds it at startup and onTerminate stops it.
 */
package com.galdevik.api.app;

import android.app.Application;
import android.content.Context;

import com.galdevik.api.utils.netroid.Netroid;
import com.galdevik.api.utils.netroid.RequestQueue;
import com.galdevik.api.utils.netroid.cache.DiskCache;

import java.io.File;

public class BaseApplication extends Application {
	
	private static RequestQueue mQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		mQueue = getInstanse(this);
	}

	@Override  
	public void onTerminate() {  
		super.onTerminate();  
		mQueue.stop();
	}

	public RequestQueue getRequestQueue() {
		return mQueue;
	}

	public static RequestQueue getInstanse(Context context) {
		if (mQueue == null) {
			File cacheDir = new File(context.getCacheDir(), "netroid");
			// 50 << 20 is 50 × 1,048,576 = 52,428,800 bytes, a 50 MiB cache limit.
			int cacheSize = 50 << 20;
			mQueue = Netroid.newRequestQueue(context.getApplicationContext(), new DiskCache(cacheDir, cacheSize));
		}

		return mQueue;
	}
}
