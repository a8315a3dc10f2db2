/*
 * Turns a handle type into up to three mark drawables and shows them in image views. `marks`
 * builds the list in a fixed order. Both `handle` overloads show only its first one or two entries
 * through `show`. So a type with all three marks shows just keyboard and gamepad, and a view with
 * no mark left is hidden.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galdevik.tvmarket.R;

/**
 * Shows an ad's operation marks (keyboard and mouse, gamepad, body feeling) by its handle type,
 * the same types 1 to 15 that the game detail screens spell out.
 */
public final class AdActionHandler {

	private AdActionHandler() {
	}

	/** The marks of a handle type, keyboard and mouse first, then gamepad, then body feeling. */
	static int[] marks(int handleType) {
		// The ranges follow the bits of the type: keyboard when either of the two low bits is set,
		// gamepad when the 4 bit is set, body when the 8 bit is set. For example, 13 gives all
		// three marks, 4 gives only gamepad, and 0, 16 or a negative type give none.
		boolean keyboard = handleType >= 1 && handleType <= 3 || handleType >= 5 && handleType <= 7
				|| handleType >= 9 && handleType <= 11 || handleType >= 13 && handleType <= 15;
		boolean gamepad = handleType >= 4 && handleType <= 7 || handleType >= 12 && handleType <= 15;
		boolean body = handleType >= 8 && handleType <= 15;
		// Sized for the most marks a type can have; the copy below trims it to the `n` actually
		// found, so a type with no marks returns an empty array.
		int[] all = new int[3];
		int n = 0;
		if (keyboard) {
			all[n++] = R.drawable.ad_mark_keyboard;
		}
		if (gamepad) {
			all[n++] = R.drawable.ad_mark_gamepad;
		}
		if (body) {
			all[n++] = R.drawable.ad_mark_body;
		}
		int[] marks = new int[n];
		System.arraycopy(all, 0, marks, 0, n);
		return marks;
	}

	/** Two marks of the ad in two image views. */
	public static void handle(Integer handleType, ImageView first, ImageView second) {
		// The Integer is unboxed here, so a null handle type throws `NullPointerException`.
		int[] marks = marks(handleType.intValue());
		show(first, marks.length > 0 ? marks[0] : 0);
		show(second, marks.length > 1 ? marks[1] : 0);
	}

	/** The first mark of the ad in one image view. */
	public static void handle(Integer handleType, ImageView icon, Context context) {
		int[] marks = marks(handleType.intValue());
		show(icon, marks.length > 0 ? marks[0] : 0);
	}

	private static void show(ImageView view, int drawable) {
		// A 0 drawable means there is no mark for this view; GONE also frees the space the view
		// took.
		if (drawable == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setImageResource(drawable);
			view.setVisibility(View.VISIBLE);
		}
	}
}
