/*
 * RelativeLayout that wires focus, touch and hover listeners at construction, after initialising
 * FocusHighlightUtil from the same context. The touch listener reports the touched view to its
 * FocusScaleListener.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.util.FocusHighlightUtil;

public class ScaleView extends RelativeLayout {

    public ScaleView(Context ct) {
        this(ct, null);
    }

    public ScaleView(Context ct, AttributeSet attr) {
        this(ct, attr, 0);
    }

    public ScaleView(Context ct, AttributeSet attr, int param) {
        super(ct, attr, param);
        FocusHighlightUtil.init(ct);
        setOnFocusChangeListener(new FocusScaleListener(this));
        setOnTouchListener(new ScaleViewTouchListener(this));
        setOnHoverListener(new HomeHoverHelper.HoverListener());
    }
    
    /**
     * Package-visible field, set in this file only through setFocusedView.
     */
    View focusedView;
    
    public final void setFocusedView(View focused) {
        focusedView = focused;
    }

}
