/*
 * A LinearLayout for an on-screen keyboard. It sends confirm keys to its third child before any
 * input method sees them, and on touch-down moves focus to the atet_keyboard_btn_key01 key.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galdevik.api.R;
import com.galdevik.api.utils.KeyUtils;

public class KeyboardView extends LinearLayout {

	public KeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		try {
			if (KeyUtils.isConfirmKey(event.getKeyCode())) {
					// A confirm key is consumed even with no third child. Other keys, or an
					// exception while routing, return false so normal dispatch continues.
					View v = getChildAt(2);
					if (v != null) {
						v.dispatchKeyEvent(event);
					}
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = findViewById(R.id.atet_keyboard_btn_key01);
			if (v != null) {
				v.requestFocusFromTouch();
			}
		}
		return super.onTouchEvent(event);
	}

}
