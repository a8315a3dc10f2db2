/*
 * A Drawable that paints nothing: draw, setAlpha and setColorFilter have empty bodies, getOpacity
 * returns 0 and state changes go to the base class.
 */
package com.nordabex.tcltvmarket.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class DrawableCostom extends Drawable{

	
	private Bitmap bitmap;
	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		return super.onStateChange(states);
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	/**
	 * Only stores the reference; nothing is invalidated or redrawn.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}
	
}
