/*
 * On each touch release, tells the view's FocusScaleListener which view was touched, when that is
 * its focus listener. Returning false lets normal touch handling continue.
 */
package com.galdevik.tvmarket.view;

import android.view.MotionEvent;
import android.view.View;

public final class ScaleViewTouchListener implements View.OnTouchListener {

    public ScaleViewTouchListener(ScaleView sv) {
        scaleView = sv;
    }
    
    final ScaleView scaleView;
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP is acted on, so a press is recorded once after release.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            View.OnFocusChangeListener l = view.getOnFocusChangeListener();
            if(l != null && l instanceof FocusScaleListener) {
                FocusScaleListener ll = (FocusScaleListener) l;
                ll.setFocusedView(view);
            }
        }
        return false;
    }

}
