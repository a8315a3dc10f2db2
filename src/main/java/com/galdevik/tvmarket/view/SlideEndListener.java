/*
 * When the progress-text slide ends, copies `slideIndex` into `slideDirection` so the next slide
 * starts from where this one stopped. Start and cancel do nothing, so a cancelled slide leaves the
 * old starting point.
 */
package com.galdevik.tvmarket.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * 进度文字移动结束后，记下当前位置作为下一次移动的起点
 */
final class SlideEndListener implements ViewPropertyAnimatorListener {

	final UpdatePanel owner;

	SlideEndListener(UpdatePanel panel) {
		owner = panel;
	}

	@Override
	public final void onAnimationStart(View view) {
	}

	@Override
	public final void onAnimationEnd(View view) {
		owner.slideDirection = owner.slideIndex;
	}

	@Override
	public final void onAnimationCancel(View view) {
	}
}
