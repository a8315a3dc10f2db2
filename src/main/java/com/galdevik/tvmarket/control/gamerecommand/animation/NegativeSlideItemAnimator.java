/*
 * Animates only RecyclerView item changes: the old item view is hidden, and the new one starts one
 * view width to its left and slides to its resting place over 400 ms, while
 * NegativeSlideScaleListener reports the change finished when the slide ends. Adds, removes and
 * moves are reported finished at once and return false, so they take effect with no animation. No
 * running animations are tracked, so the end and isRunning methods have nothing to act on.
 */
package com.galdevik.tvmarket.control.gamerecommand.animation;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

public final class NegativeSlideItemAnimator extends SimpleItemAnimator {
    @Override
    public final void runPendingAnimations() {
    }

    @Override
    public final boolean animateRemove(ViewHolder holder) {
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public final boolean animateAdd(ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public final boolean animateChange(final ViewHolder oldHolder, final ViewHolder newHolder, int fromLeft, int fromTop, final int toLeft, final int toTop) {
        oldHolder.itemView.setVisibility(View.INVISIBLE);
        // The offset is minus the view's width: a 300-pixel item starts at x = -300 and moves to
        // 0, and an unmeasured view of width 0 does not visibly slide.
        ViewCompat.setTranslationX(newHolder.itemView, -newHolder.itemView.getWidth());
        ViewCompat.animate(newHolder.itemView).cancel();
        // Returning true tells RecyclerView an animation was started for this change; the listener
        // reports it finished when the slide ends.
        ViewCompat.animate(newHolder.itemView).translationX(0).translationY(0).setDuration((long) 400L).setListener(new NegativeSlideScaleListener(this, oldHolder, newHolder));
        return true;
    }

    @Override
    public final void endAnimation(ViewHolder holder) {
    }

    @Override
    public final void endAnimations() {
    }

    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public final boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }
}
