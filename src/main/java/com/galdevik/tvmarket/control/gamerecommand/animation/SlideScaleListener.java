package com.galdevik.tvmarket.control.gamerecommand.animation;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Runs after the rightward slide ends and enlarges the view if its tag is 0.
 */
final class SlideScaleListener implements ViewPropertyAnimatorListener {
    final SlideItemAnimator animator;

    SlideScaleListener(SlideItemAnimator animator0) {
        super();
        this.animator = animator0;
    }

    @Override
    public final void onAnimationCancel(View view) {
    }

    @Override
    public final void onAnimationStart(View view) {
    }

    @Override
    public final void onAnimationEnd(View view) {
        view.getTag();
        // The tag must be a non-null Integer, or the cast or unboxing throws.
        if (((Integer) view.getTag()).intValue() == 0) {
            ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f);
        }
    }
}
