/*
 * A SeekBar that drops touch and two key codes, so neither reaches SeekBar's own handling. Every
 * key code is logged first.
 */
package com.nordabex.tcltvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.nordabex.tcltvmarket.utils.DebugTool;

public class MySeekBar extends SeekBar {
	
	public MySeekBar(Context context) {
		super(context);
	}

	public MySeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keycode = event.getKeyCode();
		DebugTool.info("MySeekBar", "[dispatchKeyEvent]keycode:"+event.getKeyCode());
		// Returning true for codes 21 and 22 marks them handled, so SeekBar's key handling never
		// sees them.
		switch (keycode) {
		case 21:
		case 22:
			return true;
		default:
			break;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Never consumes a touch, so each touch event is passed back up to the parent view.
		return false;
	}
	
}
