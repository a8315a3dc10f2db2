/*
 * Builds reflection images. convertViewToBitmap snapshots a laid-out view, and
 * createCutReflectedImage flips the lower half of a bitmap and fades it out, either below the
 * original or on its own.
 */
package com.nordabex.tcltvmarket.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

/**
 * 倒影: 视图转图片, 由图片生成下方的渐隐倒影
 */
public class ImageReflectUtil {

	/** 视图当前的样子画成图片; 视图还没有大小时返回 null */
	public static Bitmap convertViewToBitmap(View view) {
		int w = view.getWidth();
		int h = view.getHeight();
		// Before layout the size is 0, so there is nothing to draw.
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 图片下半部分的倒影(上下翻转, 由半透明渐隐到透明); gap 为原图与倒影的间距, cut 为 true 时只返回倒影
	 */
	public static Bitmap createCutReflectedImage(Bitmap source, int gap, boolean cut) {
		if (source == null) {
			return null;
		}
		int w = source.getWidth();
		int h = source.getHeight();
		// Example: h=201 gives 100 rows taken from y=101; max keeps at least one row for a
		// 1-pixel-high image.
		int reflectHeight = Math.max(1, h / 2);
		Matrix flip = new Matrix();
		flip.preScale(1, -1);
		// preScale(1,-1) flips the copied rows vertically, so the bottom edge of the source
		// becomes the top of the reflection.
		Bitmap reflection = Bitmap.createBitmap(source, 0, h - reflectHeight, w, reflectHeight, flip, false);
		int top = cut ? 0 : h + gap;
		// With w=100, h=200, gap=4 and cut false, top is 204 and the result is 100x304; with cut
		// true it is 100x100.
		Bitmap result = Bitmap.createBitmap(w, top + reflectHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		if (!cut) {
			canvas.drawBitmap(source, 0, 0, null);
		}
		canvas.drawBitmap(reflection, 0, top, null);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, top, 0, top + reflectHeight, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the drawn reflection and scales its alpha by the gradient's, fading from
		// partly visible at the top to invisible at the bottom.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, top, w, top + reflectHeight, paint);
		return result;
	}
}
