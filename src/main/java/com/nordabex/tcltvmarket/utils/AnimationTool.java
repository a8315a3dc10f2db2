/*
 * Small UI animation helpers: a fade transition between activities and a focus zoom for views.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 界面动画
 */
public class AnimationTool {

	/** 切换 Activity 的过渡动画, style 0 为淡入淡出 */
	public static void doActivityChangeStyle(Context context, int style) {
		// Other styles and non-Activity contexts do nothing; for the transition to take effect,
		// the call must follow startActivity or finish.
		if (context instanceof Activity && style == 0) {
			((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	/** 获得焦点时放大, 失去焦点时还原 */
	public static void scaleView(View view, boolean focused) {
		// Animates from the current scale over 150 ms, so quick focus changes blend smoothly.
		float scale = focused ? 1.1f : 1.0f;
		view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
	}
}
