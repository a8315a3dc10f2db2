/*
 * A ListView subclass whose constructors only forward to ListView; InnerPullDownView creates one
 * as its middle child and exposes it through getListView.
 */
package com.nordabex.tcltvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新容器里的列表
 */
public class ScrollOverListView extends ListView {

	public ScrollOverListView(Context context) {
		super(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
