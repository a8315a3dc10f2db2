/*
 * Sends the token request for the start screen, handing the result to a TokenResultCallback that
 * reaches the activity through this runnable.
 */
package com.galdevik.tvmarket.control.start;

import com.galdevik.tvmarket.model.ApiRequests;

/**
 * 请求token任务
 */
final class RequestUserInfoRunnable implements Runnable
{
	RequestUserInfoRunnable(final DeviceIdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final TokenResultCallback callback = new TokenResultCallback(this);
		ApiRequests.requestString(activity, callback, false).build().execute(activity);
	}

	final DeviceIdActivity activity;
}
