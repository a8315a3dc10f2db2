/*
 * Indeterminate horizontal progress bar whose drawable is built from four fixed colours with
 * stroke width 4.
 */
package com.galdevik.api.pay.ui.tv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A thin endless progress bar of coloured stripes, shown while a request runs. */
public class SmoothProgressBar extends ProgressBar {

	private static final int[] COLORS = { Color.rgb(0x33, 0xb5, 0xe5), Color.rgb(0x99, 0xcc, 0x00),
			Color.rgb(0xff, 0xbb, 0x33), Color.rgb(0xff, 0x44, 0x44) };

	public SmoothProgressBar(Context context) {
		this(context, null);
	}

	public SmoothProgressBar(Context context, AttributeSet attrs) {
		// The horizontal style attribute is passed explicitly, so both constructors get a
		// horizontal bar.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setIndeterminate(true);
		// The drawable is replaced after the style is applied, so it wins over the theme's one.
		setIndeterminateDrawable(SmoothProgressBarUtils.generateDrawableWithColors(COLORS, 4f));
	}
}
