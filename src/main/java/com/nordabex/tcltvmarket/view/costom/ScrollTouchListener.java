/*
 * Focus moves on ACTION_UP only, so down and move events leave focus where it was; no event is
 * ever consumed here.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * MyGameScrollView 子项的触摸: 抬起时被触摸的项取得焦点, 事件继续交给点击
 */
final class ScrollTouchListener implements OnTouchListener {
	final MyGameScrollView view;

	ScrollTouchListener(MyGameScrollView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.requestFocusFromTouch();
		}
		return false;
	}
}
