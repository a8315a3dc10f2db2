/*
 * Moves focus to the adapter's first item, but only when its RecyclerView has children; setItems
 * posts it with a delay so rows exist first.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.view.View;

final class FocusFirstItemRunnable implements Runnable {

	final GameAreaAdapter2 adapter;

	FocusFirstItemRunnable(GameAreaAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if (adapter.recyclerView.getChildCount() != 0) {
			View itemView = adapter.recyclerView.getLayoutManager().findViewByPosition(0);
			if (itemView != null) {
				itemView.requestFocus();
			}
		}
	}
}
