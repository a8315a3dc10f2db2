/*
 * Builds a progress drawable by wrapping a ColorsShape, with the given stroke width and colors, in
 * a ShapeDrawable; null or empty colors give null.
 */
package com.galdevik.api.pay.ui.tv.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

public final class SmoothProgressBarUtils {

    private SmoothProgressBarUtils() {

    }

    public static Drawable generateDrawableWithColors(int[] colors, float strokeWidth) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        return new ShapeDrawable(new ColorsShape(strokeWidth, colors));
    }
}
