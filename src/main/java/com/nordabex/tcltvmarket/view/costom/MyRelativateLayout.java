/*
 * RelativeLayout subclass that adds no behaviour; its three constructors pass straight through, so
 * layout attributes and styles apply exactly as they do for RelativeLayout.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 礼包和公告入口的一格(封面、倒影), 由 GameGiftViewGroup 横向排列
 */
public class MyRelativateLayout extends RelativeLayout {

	public MyRelativateLayout(Context context) {
		super(context);
	}

	public MyRelativateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativateLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
