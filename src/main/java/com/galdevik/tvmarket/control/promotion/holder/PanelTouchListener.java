/*
 * Uses the same pattern for GiftFocusScrollListener: on each finger lift, the touched view is
 * handed to the view's focus listener through setFocusedView, so that listener knows which view
 * was tapped.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听
 */
final class PanelTouchListener implements View.OnTouchListener {
    final GiftViewHolder owner;

    PanelTouchListener(GiftViewHolder holder) {
        owner = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            GiftFocusScrollListener listener = null;
            listener = (GiftFocusScrollListener) v.getOnFocusChangeListener();
            if (listener != null
                    && listener instanceof GiftFocusScrollListener) {
                listener.setFocusedView(v);
            }
        }
        // Not consuming the event keeps the view's own touch, focus and click behavior.
        return false;
    }
}
