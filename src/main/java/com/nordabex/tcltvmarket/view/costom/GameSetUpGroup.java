/*
 * Lays out its children in a row from a fixed left offset. Each child gets the group's full width
 * and height, and the next left edge moves on by that child's measured width plus a spacing.
 * Measuring comes first and takes the spec sizes as the group's own size. It measures every child,
 * and layout later reads those widths.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class GameSetUpGroup extends ViewGroup {

	private int startOffset = 80;
	
	private int itemSpacing = 0;
	
	private int lastStartLeft = 0;
	
	private int lastItemSpacing=0;
	
	private Scroller scroller = null;

	private Context context;

	public GameSetUpGroup(Context context) {
		super(context);
		this.context = context;
		init();
		setChildrenDrawingOrderEnabled(true);
	}

	public GameSetUpGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		setChildrenDrawingOrderEnabled(true);
	}

	public GameSetUpGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
		setChildrenDrawingOrderEnabled(true);
	}

	public void init() {
		scroller = new Scroller(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int startLeft = startOffset;
		int py = getPaddingTop();
		// Example: with startOffset 80, zero spacing and measured widths 100, 120 and 90, the left
		// edges are 80, 180 and 300, and lastStartLeft ends at 390.
		for (int n = 0; n < count; n++) {
			View localView = getChildAt(n);
			int distanceX = localView.getMeasuredWidth();
			// The last child is placed even when GONE and moves the edge by lastItemSpacing.
			// Earlier GONE children take no room.
			if (n == (count - 1)) {
				localView.layout(startLeft, py, startLeft + getWidth(), py + getHeight());
				startLeft += distanceX+lastItemSpacing;
			} else {
				if (localView.getVisibility() != GONE) {
					localView.layout(startLeft, py, startLeft + getWidth(), py + getHeight());
					startLeft += distanceX + itemSpacing;
				}
			}
		}
		lastStartLeft =startLeft;
		System.out.println("startleft="+startLeft+",width="+getWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		// Replaces the size set by super with the raw spec sizes, whatever the spec modes are.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		for (int n = 0; n < count; n++) {
			View localView = getChildAt(n);
			measureChild(localView, widthMeasureSpec, heightMeasureSpec);
		}
	}
}
