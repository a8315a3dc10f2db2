/*
 * Turns a pointer entering a view into a focus request, so mouse and remote control move the same
 * focus; an optional target takes the focus instead of the hovered view.
 */
package com.galdevik.tvmarket.control.home.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 鼠标移入时让视图获得焦点，鼠标和遥控器操作的焦点一致
 */
public class HoverListener implements View.OnHoverListener {

	/** 移入时获得焦点的视图；为空时是被移入的视图本身 */
	private final View target;

	public HoverListener() {
		this(null);
	}

	public HoverListener(View target) {
		this.target = target;
	}

	@Override
	public boolean onHover(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
			(target != null ? target : v).requestFocusFromTouch();
		}
		// Returning false leaves every hover event, including enter, to the view's own handling.
		return false;
	}
}
