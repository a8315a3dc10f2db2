/*
 * Builds a StateListDrawable from three drawable ids, using this view only for access to its
 * resources.
 */
package com.galdevik.tvmarket.control.promotion.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 
 * 产生状态的控件
 */
public final class StateDrawableView extends View {

	public StateDrawableView(Context context) {
		super(context);
	}

	/**
	 * 生成一个新的背景
	 * @param Resources 依次为普通、获得焦点、按下状态的图片资源ID
	 * @return 带状态的背景
	 */
	public final StateListDrawable buildStateDrawable(Integer[] Resources) {
		StateListDrawable drawable = new StateListDrawable();
		
		Drawable Normal = getResources().getDrawable(Resources[0].intValue());
		Drawable Focused = getResources().getDrawable(Resources[1].intValue());
		Drawable Selected = getResources().getDrawable(Resources[2].intValue());
		
		// Order matters because the first matching set wins: pressed beats focused, and the empty
		// set, which matches any state, comes last. The array needs at least three elements.
		drawable.addState(View.PRESSED_ENABLED_STATE_SET, Selected);
		drawable.addState(View.ENABLED_FOCUSED_STATE_SET, Focused);
		drawable.addState(View.ENABLED_STATE_SET, Normal);
		drawable.addState(View.FOCUSED_STATE_SET, Focused);
		drawable.addState(View.EMPTY_STATE_SET, Normal);
		return drawable;
	}

}
