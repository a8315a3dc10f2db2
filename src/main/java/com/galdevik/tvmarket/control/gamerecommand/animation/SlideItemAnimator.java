/*
 * Animates only RecyclerView item changes: the old item view is hidden, the new one starts one
 * view width to its right and slides back to its place over 400 ms, and SlideScaleListener reports
 * the change finished when the slide ends. Adds, removes and moves are reported finished at once
 * and return false, so they happen without animation.
 */
package com.galdevik.tvmarket.control.gamerecommand.animation;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

public final class SlideItemAnimator extends SimpleItemAnimator {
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
    public final boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public final boolean animateChange(final ViewHolder oldHolder, final ViewHolder newHolder, int fromX, int fromY, final int toX, final int toY) {
        oldHolder.itemView.setVisibility(View.INVISIBLE);
        // A 300-pixel-wide item starts at x = 300 and ends at 0.
        ViewCompat.setTranslationX(newHolder.itemView, newHolder.itemView.getWidth());
        ViewCompat.animate(newHolder.itemView).cancel();
        // Returning true below makes RecyclerView wait for the listener's finish report.
        ViewCompat.animate(newHolder.itemView).translationX(0).translationY(0).setDuration((long) 400L).setListener(new SlideScaleListener(this, oldHolder, newHolder));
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
}
