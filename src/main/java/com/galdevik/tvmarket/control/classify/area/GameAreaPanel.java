/*
 * Holds a row of three GameAreaItem tiles inflated from game_area_panel and exposes them through
 * getters for the adapter. It changes the drawing order so the focused tile is drawn after its
 * siblings, which keeps its 1.2x scale from being covered.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;

//游戏专区的每行的展示
public class GameAreaPanel extends RelativeLayout {

	private GameAreaItem leftItem;
	private GameAreaItem middleItem;
	private GameAreaItem rightItem;

	public GameAreaPanel(Context context) {
		this(context, null);
	}

	public GameAreaPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GameAreaPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without this, getChildDrawingOrder below is never consulted.
		setChildrenDrawingOrderEnabled(true);
		LayoutInflater.from(context).inflate(ResourceIds.game_area_panel,
				this, true);
		leftItem = (GameAreaItem) findViewById(ViewIds.left_item);
		middleItem = (GameAreaItem) findViewById(ViewIds.middle_item);
		rightItem = (GameAreaItem) findViewById(ViewIds.right_item);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int actualDrawIndex) {
		int focusedChildIndex = 0;
		if (hasFocus()) {
			View focusedChild = getFocusedChild();
			if (focusedChild == null) {
				return actualDrawIndex;
			}
			focusedChildIndex = indexOfChild(focusedChild);
			if (focusedChildIndex != -1) {
				if (actualDrawIndex < focusedChildIndex) {
					return actualDrawIndex;
				}
				// Draw slots before the focused index keep their order, and the rest are reversed
				// so the focused child comes last. With 3 children and focus at index 1 the order
				// is 0, 2, 1; focus at 0 gives 2, 1, 0. Without focus the default order applies.
				actualDrawIndex = childCount - 1 - actualDrawIndex
						+ focusedChildIndex;
				return actualDrawIndex;
			}
		}
		actualDrawIndex = super.getChildDrawingOrder(childCount,
				actualDrawIndex);
		return actualDrawIndex;
	}

	public final GameAreaItem getLeftItem() {
		return leftItem;
	}

	public final GameAreaItem getMiddleItem() {
		return middleItem;
	}

	public final GameAreaItem getRightItem() {
		return rightItem;
	}

}
