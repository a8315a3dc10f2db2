/*
 * On each ACTION_UP, passes the touched view to the view's FocusScrollListener through
 * setFocusedView, so that listener learns which view was tapped.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.MotionEvent;
import android.view.View;

final class HolderTouchListener implements View.OnTouchListener {
    final UserGiftHolder owner;

    HolderTouchListener(UserGiftHolder holder) {
        owner = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            FocusScrollListener listener = null;
            listener = (FocusScrollListener) v
                    .getOnFocusChangeListener();
            if (listener != null && listener instanceof FocusScrollListener) {
                listener.setFocusedView(v);
            }
        }
        // Returning false leaves the touch unconsumed, so normal focus and click handling still
        // run.
        return false;
    }
}
