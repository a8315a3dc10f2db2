/*
 * Stores each touched view, at finger-up, in its ClickOnFocusListener, so that the focus this
 * touch gives can be turned into a click.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;

/**
 * 大屏键盘点击事件处理器
 */
public final class KeyboardTouchListener implements OnTouchListener {
	final KeyboardBaseActivity3 activity;
	public KeyboardTouchListener(KeyboardBaseActivity3 activity){
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			OnFocusChangeListener listener = v.getOnFocusChangeListener();
			if (listener != null
					&& listener instanceof ClickOnFocusListener) {
				((ClickOnFocusListener) listener).setFocusedView(v);
			}
			break;

		default:
			break;
		}
		// Returning false lets the view's own touch handling run afterwards; that handling
		// requests focus, so the view is stored before onFocusChange sees it.
		return false;
	}

}
