/*
 * Reorders child drawing so the focused child is drawn last and is not hidden under its
 * neighbours.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电视上使用的RecyclerView：获得焦点的子View最后绘制，放大时显示在最上层
 */
public class TvRecyclerView extends RecyclerView {

	public TvRecyclerView(Context context) {
		this(context, null);
	}

	public TvRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setChildrenDrawingOrderEnabled(true);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		View focusedChild = getFocusedChild();
		int focusedIndex = indexOfChild(focusedChild);
		// With no focused child, `indexOfChild` gives -1 and children are drawn in their own
		// order.
		if (focusedIndex == -1) {
			return i;
		}
		if (i < focusedIndex) {
			return i;
		}
		// With 5 children and focus on index 1: i 0→0, 1→4, 2→3, 3→2, 4→1. The focused child is
		// drawn last, and the ones after it are drawn in reverse order.
		return childCount - 1 - i + focusedIndex;
	}
}
