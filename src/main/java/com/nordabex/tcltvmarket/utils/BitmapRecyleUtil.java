/*
 * Frees the bitmap shown in an ImageView by recycling it, and skips empty views and bitmaps that
 * are already recycled.
 */
package com.nordabex.tcltvmarket.utils;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class BitmapRecyleUtil {
	public final static String TAG = "BitmapRecyleUtil";
	
	public static void checkBitmapRecyle(ImageView iv) {
		// The view must hold a BitmapDrawable or nothing, because any other drawable type makes
		// this cast throw ClassCastException.
		BitmapDrawable bd = (BitmapDrawable)iv.getDrawable();
		DebugTool.debug(TAG, "checkBitmapRecyle  null");
		if (bd != null && !bd.getBitmap().isRecycled()) {
			DebugTool.debug(TAG, "checkBitmapRecyle" + iv.getId());
			bd.getBitmap().recycle(); 
		}
		
	}
}
