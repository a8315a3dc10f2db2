/*
 * Plain FrameLayout subclass whose three constructors pass context, attributes and default style
 * straight to FrameLayout, adding no layout, drawing or touch behavior of its own.
 */
package com.nordabex.tcltvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CurStomFrameLayout extends FrameLayout {

    public CurStomFrameLayout(Context context) {
        super(context);
    }

    public CurStomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurStomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
