/*
 * Records each view that gets ACTION_UP and has a focus-change listener in item.lastTouchedView,
 * then returns false so that clicks and other touch handling still run.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.view.MotionEvent;
import android.view.View;

final class TwoPanelTouchListener implements View.OnTouchListener {

    final TwoPanelItem item;

    TwoPanelTouchListener(TwoPanelItem item) {
        super();
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            if(v.getOnFocusChangeListener() != null) {
                item.lastTouchedView = v;
            }
        }
        return false;
    }

}
