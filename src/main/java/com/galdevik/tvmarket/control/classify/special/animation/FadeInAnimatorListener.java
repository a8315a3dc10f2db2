package com.galdevik.tvmarket.control.classify.special.animation;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Reports the end of each fade back to the item animator.
 */
final class FadeInAnimatorListener implements ViewPropertyAnimatorListener {

	final FadeInItemAnimator animator;
	
	FadeInAnimatorListener(FadeInItemAnimator fadeInItemAnimator) {
		animator = fadeInItemAnimator;
	}

	@Override
	public void onAnimationCancel(View view) {
		
	}

	/**
	 * Runs once per finished fade, so finished is reported after every added item. A cancelled
	 * fade reports nothing.
	 */
	@Override
	public void onAnimationEnd(View view) {
		animator.dispatchAnimationsFinished();
	}

	@Override
	public void onAnimationStart(View view) {
		
	}

}
