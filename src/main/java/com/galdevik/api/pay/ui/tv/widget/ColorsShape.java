/*
 * Shape that draws one horizontal line per colour, side by side and equally wide, through the
 * vertical middle.
 */
package com.galdevik.api.pay.ui.tv.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/** Equal stripes of the given colours across the width, stroke width high. */
public class ColorsShape extends Shape {

	private final float strokeWidth;
	private final int[] colors;

	public ColorsShape(float strokeWidth, int[] colors) {
		this.strokeWidth = strokeWidth;
		this.colors = colors;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Float division. A width of 300 with four colours gives 75 per stripe. An empty array
		// divides by zero into Infinity and the loop draws nothing.
		float part = getWidth() / colors.length;
		paint.setStrokeWidth(strokeWidth);
		for (int i = 0; i < colors.length; i++) {
			paint.setColor(colors[i]);
			canvas.drawLine(i * part, getHeight() / 2, (i + 1) * part, getHeight() / 2, paint);
		}
	}
}
