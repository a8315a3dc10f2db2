/*
 * Starts the notice container scrolling right to left without end: each pass begins just past the
 * right screen edge, ends once the content is fully off the left, moves at a linear rate and holds
 * its end position.
 */
package com.galdevik.tvmarket.control.home;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

final class MarqueeStartRunnable implements Runnable {
	final MainActivity activity;
	MarqueeStartRunnable(MainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void run() {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int contentWidth = activity.noticeContainer.getWidth();
		int startPosition = screenWidth;
		int endPosition = 0 - contentWidth;
		TranslateAnimation animation = new TranslateAnimation((float)startPosition, (float)endPosition, 0f, 0f);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);

		int speed = 25000;
		// Integer division makes the factor whole: a 1920-pixel screen and 2500-pixel content give
		// 4420 / 1920 = 2, so 50000 ms; content narrower than the screen gives 25000 ms.
		animation.setDuration(Long.valueOf((contentWidth + screenWidth) / screenWidth * speed));
		animation.setRepeatCount(-1);
		animation.setInterpolator(new LinearInterpolator());
		activity.noticeContainer.setAnimationCacheEnabled(false);
		activity.noticeContainer.startAnimation(animation);
	}
}
