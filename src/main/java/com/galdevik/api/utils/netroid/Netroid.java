/*
 * Builds a ready queue. HurlStack does the HTTP work, BasicNetwork turns its answers into a
 * NetworkResponse or an error, and the queue is started before it is returned, so its dispatcher
 * threads exist before the first add.
 */
package com.galdevik.api.utils.netroid;

import android.content.Context;

import com.galdevik.api.utils.netroid.cache.DiskCache;
import com.galdevik.api.utils.netroid.stack.HurlStack;
import com.galdevik.api.utils.netroid.toolbox.BasicNetwork;

/** Makes the request queue: an HTTP stack, a network over it and the disk cache. */
public class Netroid {

	public static RequestQueue newRequestQueue(Context context, DiskCache cache) {
		RequestQueue queue = new RequestQueue(new BasicNetwork(new HurlStack()), cache);
		queue.start();
		return queue;
	}
}
