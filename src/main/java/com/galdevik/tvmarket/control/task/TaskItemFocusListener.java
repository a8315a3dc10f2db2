/*
 * Keeps a focused task item near the vertical middle of its RecyclerView by scrolling the list
 * whenever the item gains focus.
 */
package com.galdevik.tvmarket.control.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TaskItemFocusListener implements View.OnFocusChangeListener {
	TaskItemFocusListener(ManyTaskItem item) {
		this.item = item;
	}

	final ManyTaskItem item;

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (((View) view).isInTouchMode()) {
				((View) view).performClick();
			}
			// The row is the item's fourth ancestor, and its parent must be the RecyclerView.
			View group = (View) (((View) view).getParent().getParent()
					.getParent().getParent());

			RecyclerView recyclerView = ((RecyclerView) group.getParent());
			int[] location = new int[2];
			group.getLocationOnScreen(location);

			// Scrolls by the row's screen y minus half the list's bottom; e.g. with bottom 800, y
			// 600 scrolls 200 down and y 400 not at all.
			if (location[1] > recyclerView.getBottom() / 2) {
				recyclerView
						.smoothScrollBy(0, location[1] - recyclerView.getBottom() / 2);
			} else if (location[1] < recyclerView.getBottom() / 2) {
				recyclerView
						.smoothScrollBy(0, location[1] - recyclerView.getBottom() / 2);
			}
		}
	}
}
