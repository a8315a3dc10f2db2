/*
 * On touch release, hands the touched view to that view's SetupChildlockFocusListener, which
 * clicks the view if it then gains focus in touch mode.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.MotionEvent;
import android.view.View;

final class SetupChildlockTouchListener implements View.OnTouchListener {

    final SetupChildlockActivity setupActivity;

    SetupChildlockTouchListener(SetupChildlockActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // On touch release, remember the view so its focus listener can click it
        if(event.getAction() == 1) {
            View.OnFocusChangeListener focusListener = view.getOnFocusChangeListener();
            if(focusListener != null && focusListener instanceof SetupChildlockFocusListener) {
                SetupChildlockFocusListener childlockFocusListener = (SetupChildlockFocusListener)focusListener;
                childlockFocusListener.setLastFocusedView(view);
            }
        }

        // Returning false leaves the event unconsumed, so the normal touch handling, including
        // focusing the view, still runs.
        return false;
    }
}
