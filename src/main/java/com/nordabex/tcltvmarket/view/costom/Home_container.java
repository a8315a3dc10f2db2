/*
 * A plain FrameLayout that can be inflated from XML and adds no behaviour of its own.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Home_container extends FrameLayout {
    public Home_container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
