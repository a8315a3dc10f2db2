/*
 * Turns a touch into a click when that touch also gives the view focus, using the view that
 * KeyboardTouchListener stores on finger-up.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;
import android.view.View.OnFocusChangeListener;

/**
 * 大屏键盘点触焦点处理器
 */
public final class ClickOnFocusListener implements OnFocusChangeListener {
	final KeyboardBaseActivity3 activity;
	public ClickOnFocusListener(KeyboardBaseActivity3 activity){
		this.activity = activity;
	}
	private View focusedView;

	public final void setFocusedView(View v) {
		focusedView = v;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (view.isInTouchMode() && view == focusedView) {
				view.performClick();
			} else {
				// Any other focus gain drops the stored view, so a later unrelated focus cannot
				// trigger a click.
				focusedView = null;
			}
		}
	}
}
