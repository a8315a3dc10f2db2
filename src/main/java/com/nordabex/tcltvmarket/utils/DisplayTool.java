/*
 * Converts between dp, sp and pixel units using display metrics read once when the class loads,
 * and also measures screen and window height and shows toasts. The density fields read
 * BaseApplication.m_appContext during class initialization, so that context must be set before any
 * member here is first used. getRealScreenHeight picks its measuring path by API level and falls
 * back to the metrics height.
 */
package com.nordabex.tcltvmarket.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.nordabex.tcltvmarket.app.BaseApplication;

import java.lang.reflect.Method;

public class DisplayTool {
	/**
	 * Captured once at class initialization, so a later change in display density does not reach
	 * the conversions.
	 */
	private static final float density = BaseApplication.m_appContext.getResources().getDisplayMetrics().density;
	private static final float scaledDensity = BaseApplication.m_appContext.getResources().getDisplayMetrics().scaledDensity;

	public static int dip2px(float dpValue) {
		// Adding 0.5 before the int cast rounds positive values to the nearest integer: 11 dp at
		// density 1.5 gives 16.5 + 0.5 = 17.0, which casts to 17.
		return (int) (dpValue * density + 0.5f);
	}

	@SuppressLint("NewApi")
	public static int getRealScreenHeight(Context ctx) {
		// Starts from the resource metrics size, which is what gets returned on API levels below
		// 13 or when a lookup below throws.
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = wm.getDefaultDisplay();
		// 获取分辨率方法
		int a = Build.VERSION.SDK_INT;
		int mW = dm.widthPixels;
		int nH = dm.heightPixels;
		try {
			// API 17 and later expose getRealSize directly, which gives the full physical display
			// size.
			if (a >= 17) {
				Point outSize = new Point();
				defaultDisplay.getRealSize(outSize);// 这个方法只有在17以上才能使用.
				DebugTool.info("MyTest", "[onCreate] outSize:" + outSize.toString());
				mW = outSize.x;
				nH = outSize.y;
			} else if (a >= 13 && a <= 16) {
				// On API 13 to 16 the raw size is read through reflection. Any lookup or invoke
				// failure is caught below and leaves the metrics values in place.
				Method mt = Display.class.getMethod("getRawWidth");
				Method mt1 = Display.class.getMethod("getRawHeight");
				mW = (Integer) mt.invoke(defaultDisplay);
				nH = (Integer) mt1.invoke(defaultDisplay);
				DebugTool.info("MyTest", "[onCreate] mW:" + mW + " nH:" + nH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nH;
	}

	public static int getWindowVisible(Activity activity) {
		Rect r = new Rect();
		// The visible display frame leaves out areas covered by system windows such as the status
		// bar or the soft keyboard, so this height shrinks while they are shown.
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		DebugTool.info("MyTest", "[getWindowVisible] height:" + r.height());
		return r.height();
	}

	public static int px2dip(float pxValue) {
		return (int) (pxValue / density + 0.5f);
	}

	/**
	 * Divides by scaledDensity, which includes the user's font scale, so the result differs from
	 * px2dip whenever the font size setting is not the default.
	 */
	public static int px2sp(float pxValue) {
		return (int) (pxValue / scaledDensity + 0.5f);
	}

	public static void showLongToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static int sp2px(float spValue) {
		return (int) (spValue * scaledDensity + 0.5f);
	}

}
