/*
 * Consumes every touch on its view; on finger release it focuses the view before clicking it, so
 * touch selection matches remote-control focus.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {
    final GameDetailPanel panel;

    FocusTouchListener(GameDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            v.requestFocusFromTouch();
            v.performClick();
        }
        return true;
    }
}
