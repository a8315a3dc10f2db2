/*
 * Single-line TextView whose marquee repeats without limit; isFocused reports the focus flag,
 * because TextView runs a marquee only while it believes it is focused or selected.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动(跑马灯)的单行文字
 */
public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context) {
		super(context);
		init();
	}

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	private boolean focus = true;

	/** 是否滚动 */
	public void setFocus(boolean focus) {
		// Only the stored value changes; no redraw is requested here.
		this.focus = focus;
	}

	@Override
	public boolean isFocused() {
		return focus;
	}
}
