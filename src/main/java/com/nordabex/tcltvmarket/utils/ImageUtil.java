/*
 * Loads a drawable resource through the application context and always returns it as a
 * BitmapDrawable.
 */
package com.nordabex.tcltvmarket.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nordabex.tcltvmarket.app.BaseApplication;

/**
 * 图片资源读取
 */
public class ImageUtil {

	/** 读取 drawable 资源为位图 drawable */
	public static BitmapDrawable readBitMapDrawable(int resId) {
		Drawable drawable = BaseApplication.context.getResources().getDrawable(resId);
		if (drawable instanceof BitmapDrawable) {
			return (BitmapDrawable) drawable;
		}
		// Non-bitmap drawables are rendered into a new bitmap. A drawable without an intrinsic
		// size reports -1, so max turns that into a 1x1 bitmap.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return new BitmapDrawable(BaseApplication.context.getResources(), bitmap);
	}
}
