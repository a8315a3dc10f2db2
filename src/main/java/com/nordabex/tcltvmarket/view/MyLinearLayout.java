/*
 * A LinearLayout that only adds debug logging: it logs the bounds on each onLayout and the current
 * size on each onMeasure, then defers to LinearLayout.
 */
package com.nordabex.tcltvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nordabex.tcltvmarket.utils.DebugTool;

public class MyLinearLayout extends LinearLayout {

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		DebugTool.debug("MyLinearLayout", "[onLayout] l:"+l+",t:"+t+",r:"+r+",b:"+b);
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getWidth and getHeight still give the size from the previous layout here, because the
		// new measurement has not been applied yet.
		DebugTool.debug("MyLinearLayout", "[onMeasure]width:"+getWidth()+",height:"+getHeight());
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
