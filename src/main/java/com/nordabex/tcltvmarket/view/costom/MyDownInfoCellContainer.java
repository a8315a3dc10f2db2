/*
 * LinearLayout that always lays out its children horizontally, whether it is built in code or
 * inflated from XML with attributes.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 下载地址格子的横向容器
 */
public class MyDownInfoCellContainer extends LinearLayout {

	public MyDownInfoCellContainer(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public MyDownInfoCellContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
}
