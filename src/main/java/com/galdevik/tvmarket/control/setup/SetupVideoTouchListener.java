/*
 * On touch release, gives the touched view to that view's SetupVideoFocusListener, so that a
 * following touch-mode focus gain clicks it; every touch event is logged at debug level.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.MotionEvent;
import android.view.View;

public final class SetupVideoTouchListener implements View.OnTouchListener {

    final SetupVideoActivity setupActivity;

    public SetupVideoTouchListener(SetupVideoActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.setupActivity.logger.debug("onTouch...");
        // On touch release, remember the view so its focus listener can click it
        if(event.getAction() == 1) {
            View.OnFocusChangeListener focusListener = view.getOnFocusChangeListener();
            if(focusListener != null && focusListener instanceof SetupVideoFocusListener) {
                SetupVideoFocusListener videoFocusListener = (SetupVideoFocusListener)focusListener;
                videoFocusListener.setLastFocusedView(view);
            }
        }

        // Returning false keeps the event unconsumed, so the view still handles the touch and can
        // take focus.
        return false;
    }
}
