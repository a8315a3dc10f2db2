/*
 * Keeps three static factors that `init` reads from the display, which every call below shares.
 * `adaptView` walks a view tree and rewrites positive sizes, margins, paddings and text sizes in
 * place. `init` must run before `adaptView`; until then the scale is 1 and `adaptView` changes
 * nothing. Running `adaptView` twice on the same tree scales it twice. The many other public names
 * only forward to `init`, `adaptView`, `scaleSize` or `dpToPx`.
 */
package com.galdevik.tvmarket.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Fits the screens, laid out for a 1280x720 screen, to the real screen: sizes, margins, paddings
 * and text sizes of a view tree are scaled by the ratio of the screen to 1280x720.
 */
public final class ViewUtils {

	private static final float BASE_WIDTH = 1280f;
	private static final float BASE_HEIGHT = 720f;

	/**
	 * Static and shared by every caller; the last `init` wins for all later scaling.
	 */
	private static float scaleX = 1f;
	private static float scaleY = 1f;
	private static float density = 1f;

	private ViewUtils() {
	}

	/** Reads the screen size; the scale is 1 until this ran. */
	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The long side is taken as the width, so a screen reported in portrait still compares to
		// 1280x720. 1920x1080 gives 1.5 on both axes; 1024x768 gives 0.8 across and about 1.067
		// down.
		int width = Math.max(metrics.widthPixels, metrics.heightPixels);
		int height = Math.min(metrics.widthPixels, metrics.heightPixels);
		// Zero dimensions keep the previous scale, but density is still updated.
		if (width > 0 && height > 0) {
			scaleX = width / BASE_WIDTH;
			scaleY = height / BASE_HEIGHT;
		}
		density = metrics.density;
	}

	public static int scaleWidth(float value) {
		// Rounds to whole pixels: 100 at scale 1.5 gives 150.
		return Math.round(value * scaleX);
	}

	public static int scaleHeight(float value) {
		return Math.round(value * scaleY);
	}

	/** Scales a size that has no direction, such as a text size, by the smaller ratio. */
	public static int scaleSize(float value) {
		// On 1024x768 the smaller ratio is 0.8, so 30 gives 24; using one ratio keeps square
		// shapes and text from stretching.
		return Math.round(value * Math.min(scaleX, scaleY));
	}

	public static int dpToPx(float dp) {
		// Uses only the display density and ignores the 1280x720 ratios.
		return Math.round(dp * density);
	}

	/** A text size in pixels of the 1280x720 layout, as shown on this screen. */
	public static float toTextSize(float px) {
		// Unrounded, because `setTextSize` takes a float.
		return px * Math.min(scaleX, scaleY);
	}

	/** Scales a view and all views under it, as adaptView does. */
	public static void prepare(View view) {
		adaptView(view);
	}

	/** Scales a view and all views under it. */
	public static void adaptView(View view) {
		// Also returns when `init` never ran or the screen is exactly 1280x720, since both leave
		// the ratios at 1.
		if (view == null || (scaleX == 1f && scaleY == 1f)) {
			return;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			// Only positive sizes are scaled; `MATCH_PARENT` (-1), `WRAP_CONTENT` (-2) and 0 are
			// kept.
			if (params.width > 0) {
				params.width = scaleWidth(params.width);
			}
			if (params.height > 0) {
				params.height = scaleHeight(params.height);
			}
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
				margins.leftMargin = scaleWidth(margins.leftMargin);
				margins.rightMargin = scaleWidth(margins.rightMargin);
				margins.topMargin = scaleHeight(margins.topMargin);
				margins.bottomMargin = scaleHeight(margins.bottomMargin);
			}
			// The params object is set back on the view so the changed values take effect.
			view.setLayoutParams(params);
		}
		view.setPadding(scaleWidth(view.getPaddingLeft()), scaleHeight(view.getPaddingTop()),
				scaleWidth(view.getPaddingRight()), scaleHeight(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// `getTextSize` is in pixels, and setting it in `COMPLEX_UNIT_PX` keeps the density
			// from being applied a second time.
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, toTextSize(text.getTextSize()));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Depth-first recursion; children added after this call are not scaled.
			for (int i = 0; i < group.getChildCount(); i++) {
				adaptView(group.getChildAt(i));
			}
		}
	}

	/** ConfirmDialog's name for adaptView. */
	public static void adjustLayout(View view) {
		adaptView(view);
	}

	/*
	 * The names the screens call adaptView, init and scaleSize by (each screen's code names them
	 * its own way).
	 */

	public static void inject(View view) {
		adaptView(view);
	}

	public static void injectViews(View view) {
		adaptView(view);
	}

	public static void adjustView(View view) {
		adaptView(view);
	}

	public static void scaleView(View view) {
		adaptView(view);
	}

	public static void adaptScreen(View view) {
		adaptView(view);
	}

	public static void setupView(View view) {
		adaptView(view);
	}

	public static void setupScreen(View view) {
		adaptView(view);
	}

	public static void setRootView(View view) {
		adaptView(view);
	}

	public static void scaleViews(View view) {
		adaptView(view);
	}

	public static void scale(View view) {
		adaptView(view);
	}

	public static void prepareView(View view) {
		adaptView(view);
	}

	public static void bindViews(View view) {
		adaptView(view);
	}

	public static void attachView(View view) {
		adaptView(view);
	}

	public static void applyScale(View view) {
		adaptView(view);
	}

	public static void applyLayoutScale(View view) {
		adaptView(view);
	}

	public static void applyBaseStyle(View view) {
		adaptView(view);
	}

	public static void adjustForScreen(View view) {
		adaptView(view);
	}

	public static void adaptViews(View view) {
		adaptView(view);
	}

	public static void adaptLayout(View view) {
		adaptView(view);
	}

	public static void initWindow(View view) {
		adaptView(view);
	}

	/**
	 * This and the following Context overloads differ only in name and all read the screen size
	 * through `init`.
	 */
	public static void initDisplay(Context context) {
		init(context);
	}

	public static void setupContext(Context context) {
		init(context);
	}

	public static void setContext(Context context) {
		init(context);
	}

	public static void initScreenMetrics(Context context) {
		init(context);
	}

	public static void initScreenInfo(Context context) {
		init(context);
	}

	public static void initScale(Context context) {
		init(context);
	}

	public static void attachContext(Context context) {
		init(context);
	}

	public static void adaptLayout(Context context) {
		init(context);
	}

	public static void setupScreen(Context context) {
		init(context);
	}

	public static void initWindow(Context context) {
		init(context);
	}

	/** Reads the screen size and scales the activity's whole window. */
	private static void initAndAdapt(Activity activity) {
		init(activity);
		adaptView(activity.getWindow().getDecorView());
	}

	public static void setupWindow(Activity activity) {
		initAndAdapt(activity);
	}

	public static void scale(Activity activity) {
		initAndAdapt(activity);
	}

	public static void setupActivity(Activity activity) {
		initAndAdapt(activity);
	}

	public static void setup(Activity activity) {
		initAndAdapt(activity);
	}

	public static void injectViews(Activity activity) {
		initAndAdapt(activity);
	}

	public static void initViews(Activity activity) {
		initAndAdapt(activity);
	}

	/**
	 * These three names scale by the smaller ratio, like `scaleSize`.
	 */
	public static int scaleValue(float value) {
		return scaleSize(value);
	}

	public static int scale(float value) {
		return scaleSize(value);
	}

	public static int adaptSize(float value) {
		return scaleSize(value);
	}

	/**
	 * Converts by density alone, like `dpToPx`.
	 */
	public static int dp2px(float dp) {
		return dpToPx(dp);
	}

	public static void removeFromParent(View view) {
		// Does nothing when the view is null, has no parent, or has a parent that is not a
		// ViewGroup.
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	public static void setFullScreen(Activity activity) {
		// Sets `FLAG_FULLSCREEN` with itself as the mask, so only that flag changes on the
		// activity's window.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
