/*
 * Moves focus to the list row at position 0, and does nothing while the list has no children or
 * that row has no laid-out view.
 */
package com.galdevik.tvmarket.control.classify.special.gamelist;

import android.view.View;

/** 让第一个条目获取焦点的任务 */
final class FocusFirstItemRunnable implements Runnable {
	final GameSpecialAdapter adapter;

	FocusFirstItemRunnable(GameSpecialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if(adapter.recyclerView.getChildCount() != 0) {
			View v = adapter.recyclerView.getLayoutManager().findViewByPosition(0);
			if(v != null) {
				v.requestFocus();
			}
		}
	}
}
