/*
 * Centers a left compound drawable and the label together across the button's width. The icon's
 * side is computed on the first draw and cached for later draws.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RadioButton;

public class DrawableCenterRadioButton extends RadioButton {

	/**
	 * 0 means the size is not computed yet, so a result that truncates to 0 is recomputed on every
	 * draw.
	 */
	private int cachedIconPixels = 0;

	private float iconSize;

	private Context context;

	public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				float textWidth = getPaint().measureText(
						getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = 0;
				drawableWidth = drawableLeft.getIntrinsicWidth();
				if (cachedIconPixels == 0) {
					DisplayMetrics dm = new DisplayMetrics();
					dm = context
							.getApplicationContext().getResources()
							.getDisplayMetrics();
					int phoneHeight = dm.heightPixels;
					// The first step is integer math. A 96-pixel-wide drawable on a 720-pixel-high
					// screen gives 96*720/1080 = 64, and at density 1.5 that is 42.67, cached as
					// 42.
					float radioIconHeight = (drawableWidth * phoneHeight / 1080 / dm.density);
					iconSize = radioIconHeight;
					cachedIconPixels = (int) iconSize;
				}
				drawableLeft.setBounds(0, 0, cachedIconPixels, cachedIconPixels);
				drawableWidth = drawableLeft.getIntrinsicWidth();
				setCompoundDrawables(drawableLeft, null, null, null);
				float bodyWidth = drawableWidth + textWidth + drawablePadding;
				// Shifting the canvas right by half the unused width moves the left-aligned
				// content to the middle. Math.abs keeps the shift positive even when the content
				// is wider than the button.
				canvas.translate((int) Math. abs(getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
