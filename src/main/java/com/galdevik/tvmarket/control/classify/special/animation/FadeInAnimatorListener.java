package com.galdevik.tvmarket.control.classify.special.animation;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports the end of each fade back to the item animator.
 */
final class FadeInAnimatorListener implements ViewPropertyAnimatorListener {

	final FadeInItemAnimator animator;
	final RecyclerView.ViewHolder holder;
	
	FadeInAnimatorListener(FadeInItemAnimator fadeInItemAnimator, RecyclerView.ViewHolder holder) {
		animator = fadeInItemAnimator;
		this.holder = holder;
	}

	@Override
	public void onAnimationCancel(View view) {
		
	}

	/**
	 * Runs once per ended fade, a cancelled one too: the holder's add is reported finished, so
	 * RecyclerView may recycle it again, and then the animations are reported finished.
	 */
	@Override
	public void onAnimationEnd(View view) {
		animator.dispatchAddFinished(holder);
		animator.dispatchAnimationsFinished();
	}

	@Override
	public void onAnimationStart(View view) {
		
	}

}
