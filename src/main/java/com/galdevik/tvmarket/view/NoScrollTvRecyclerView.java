/*
 * RecyclerView that ignores touch input, leaving navigation to keys. It reorders child drawing so
 * the focused child is drawn last and appears above its neighbours.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class NoScrollTvRecyclerView extends RecyclerView {

	private long lastEventTime = 0;

	public NoScrollTvRecyclerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);

	}

	/**
	 * Returning false from both touch methods means this view neither consumes nor intercepts
	 * touches.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		return false;
	}
	
	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected int getChildDrawingOrder(final int childCount, final int i) {
		if (hasFocus()) {
			View focusedChild = getFocusedChild();
			if (focusedChild == null) {
				return i;
			}
			int focusedIndex = indexOfChild(focusedChild);
			if (focusedIndex == -1) {
				return super.getChildDrawingOrder(childCount, i);
			}
			// 聚焦的子View最后绘制，使其显示在最上层
			if (i < focusedIndex) {
				return i;
			} else {
				// Children after the focused one are drawn in reverse and the focused one comes
				// last; e.g. with 5 children and focus at 1, passes 0 to 4 draw 0, 4, 3, 2, 1.
				return childCount - 1 - i + focusedIndex;
			}
		} else {
			return super.getChildDrawingOrder(childCount, i);
		}
	}

}
