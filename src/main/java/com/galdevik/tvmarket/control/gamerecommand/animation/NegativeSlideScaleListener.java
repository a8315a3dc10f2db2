package com.galdevik.tvmarket.control.gamerecommand.animation;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Runs after the leftward slide ends and enlarges the view if it is tagged 0.
 */
final class NegativeSlideScaleListener implements ViewPropertyAnimatorListener {
    final NegativeSlideItemAnimator animator;

    NegativeSlideScaleListener(NegativeSlideItemAnimator animator0) {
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
        // The view tag must be an Integer: a null tag throws NullPointerException and any other
        // type throws ClassCastException.
        if (((Integer) view.getTag()).intValue() == 0) {
            // Grows the view to 110% of its size.
            ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f);
        }
    }
}
