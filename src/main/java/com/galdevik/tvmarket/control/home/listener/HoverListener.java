package com.galdevik.tvmarket.control.home.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 鼠标移入时让视图获得焦点，鼠标和遥控器操作的焦点一致
 */
public class HoverListener implements View.OnHoverListener {

	public HoverListener() {
	}

	@Override
	public boolean onHover(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
			v.requestFocusFromTouch();
		}
		return false;
	}
}
