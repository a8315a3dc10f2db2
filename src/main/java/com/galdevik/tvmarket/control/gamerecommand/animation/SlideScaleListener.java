package com.galdevik.tvmarket.control.gamerecommand.animation;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

/**
 * Runs after the rightward slide ends: reports the change finished and enlarges the view if its
 * tag is 0.
 */
final class SlideScaleListener implements ViewPropertyAnimatorListener {
    final SlideItemAnimator animator;
    final ViewHolder oldHolder;
    final ViewHolder newHolder;

    SlideScaleListener(SlideItemAnimator animator0, ViewHolder oldHolder, ViewHolder newHolder) {
        super();
        this.animator = animator0;
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }

    @Override
    public final void onAnimationCancel(View view) {
    }

    @Override
    public final void onAnimationStart(View view) {
    }

    @Override
    public final void onAnimationEnd(View view) {
        // The change is over: the hidden old view is shown again for its reuse, and both holders
        // are reported finished, so RecyclerView drops the old one from the layout and recycles it.
        this.oldHolder.itemView.setVisibility(View.VISIBLE);
        this.animator.dispatchChangeFinished(this.oldHolder, true);
        this.animator.dispatchChangeFinished(this.newHolder, false);
        // Taken off the view, so the enlarging below does not run this again when it ends.
        ViewCompat.animate(view).setListener(null);
        view.getTag();
        // The tag must be a non-null Integer, or the cast or unboxing throws.
        if (((Integer) view.getTag()).intValue() == 0) {
            ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f);
        }
    }
}
