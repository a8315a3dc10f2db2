/*
 * Fades each added item in from fully transparent over 400 ms, and completes removals, moves and
 * changes at once without animating them. The fade starts inside animateAdd itself, so
 * runPendingAnimations has nothing queued. FadeInAnimatorListener reports the add finished when
 * the fade ends.
 */
package com.galdevik.tvmarket.control.classify.special.animation;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

/** 渐变入场动画类 */
public final class FadeInItemAnimator extends SimpleItemAnimator {

	public FadeInItemAnimator() {}

	@Override
	public void runPendingAnimations() {}

	@Override
	public boolean animateAdd(RecyclerView.ViewHolder holder) {
		ViewCompat.setAlpha(holder.itemView, 0);
		// Alpha is zeroed first so the item starts hidden, and any animation already running on a
		// reused view is stopped before the new fade begins.
		ViewCompat.animate(holder.itemView).cancel();
		ViewCompat.animate(holder.itemView).alpha(1)
				.setDuration(400L)
				.setListener(new FadeInAnimatorListener(this, holder)).start();
		return true;
	}

	@Override
	public boolean animateRemove(RecyclerView.ViewHolder holder) {
		dispatchRemoveFinished(holder);
		// The removal is already reported finished, so returning false tells RecyclerView that no
		// animation is pending.
		return false;
	}

	@Override
	public boolean animateMove(RecyclerView.ViewHolder holder, int fromX,
			int fromY, int toX, int toY) {
		dispatchMoveFinished(holder);
		return false;
	}

	@Override
	public boolean animateChange(RecyclerView.ViewHolder oldHolder,
			RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop,
			int toLeft, int toTop) {
		dispatchChangeFinished(oldHolder, true);
		dispatchChangeFinished(newHolder, false);
		return false;
	}

	@Override
	public void endAnimation(RecyclerView.ViewHolder holder) {}

	@Override
	public void endAnimations() {}

	@Override
	public boolean isRunning() {
		return false;
	}
}
