/*
 * Adds nothing to InnerPullDownView; both constructors pass straight through, so the layout and
 * callbacks come entirely from the parent class.
 */
package com.nordabex.tcltvmarket.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新的列表容器
 */
public class PullDownView extends InnerPullDownView {

	public PullDownView(Context context) {
		super(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
