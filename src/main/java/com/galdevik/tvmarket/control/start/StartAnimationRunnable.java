/*
 * Starts the start-screen animation and records startTime, which DeviceIdHandler uses to keep the
 * animation running at least 4 seconds.
 */
package com.galdevik.tvmarket.control.start;

import android.graphics.drawable.AnimationDrawable;

/**
 * 启动动画任务
 */
final class StartAnimationRunnable implements Runnable
{
	StartAnimationRunnable(final DeviceIdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.startTime = System.currentTimeMillis();
		// The cast needs the view's background to be an AnimationDrawable.
		activity.animation = (AnimationDrawable)activity.animatedView.getBackground();
		activity.animation.start();

		activity.startTimeoutCheck();
		activity.startDeviceIdRequest();
	}

	final DeviceIdActivity activity;
}
