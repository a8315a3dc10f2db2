/*
 * Holds two scale animations, loaded once from resources and shared by all views, and starts them
 * on views: the large-scale one to highlight a view and the small-scale one to remove the
 * highlight. initAnimations (or its alias init) has to run before the start methods have anything
 * to play. The remaining public methods are aliases that forward to these.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdevik.tvmarket.R;

/**
 * 焦点高亮动画工具类
 */
public final class FocusHighlightUtil {
	private static Animation enterAnimation;
	private static Animation exitAnimation;
	
	public static void initAnimations(final Context context) {
		// If either animation is missing, both are reloaded. Once both are loaded, later calls do
		// nothing, so the context from the first successful call is the one used.
		if (enterAnimation == null || exitAnimation == null) {
			exitAnimation = AnimationUtils.loadAnimation(context, R.anim.animation_scale_small);
			enterAnimation = AnimationUtils.loadAnimation(context, R.anim.animation_scale_large);
		}
	}
	
	public static void startExitAnimation(final View view) {
		if (view != null) {
			// The same static Animation instance is started on every view passed here, and
			// likewise for the enter animation.
			view.startAnimation(exitAnimation);
		}
	}

	/** KeyboardFocusListener's names for startEnterAnimation and startExitAnimation. */
	public static void highlight(final View v) {
		startEnterAnimation(v);
	}

	public static void clearHighlight(final View view) {
		startExitAnimation(view);
	}

	/** FocusScaleListener's and ScaleView's names for startExitAnimation and initAnimations. */
	public static void unhighlight(final View view) {
		startExitAnimation(view);
	}

	public static void init(final Context context) {
		initAnimations(context);
	}

	public static void startEnterAnimation(final View v) {
		if (v != null) {
			v.startAnimation(enterAnimation);
		}
	}
}
