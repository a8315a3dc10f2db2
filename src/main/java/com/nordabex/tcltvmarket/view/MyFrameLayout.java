/*
 * A FrameLayout that logs its size on measure, layout and draw. Before laying out its children, it
 * rewrites two specific bottom values.
 */
package com.nordabex.tcltvmarket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nordabex.tcltvmarket.utils.DebugTool;

public class MyFrameLayout extends FrameLayout{

	public MyFrameLayout(Context context) {
		super(context);
	}

	public MyFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		DebugTool.debug("MyFrameLayout", "[onDraw]width:"+getWidth()+",height:"+getHeight());
		super.onDraw(canvas);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		DebugTool.debug("MyFrameLayout", "[onLayout]width:"+getWidth()+",height:"+getHeight()+",left:"+l+",top:"+t+",right:"+r+",bottom:"+b);
		// The checks run in this order, so a bottom of 646 becomes 588 and stays there, while 588
		// becomes 540. Any other value passes unchanged. Only b changes, so the children are laid
		// out in a shorter height.
		if(b==588){
			b = 540;
		}
		if(b==646){
			b = 588;
		}
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DebugTool.debug("MyFrameLayout", "[onMeasure]width:"+getWidth()+",height:"+getHeight());
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
