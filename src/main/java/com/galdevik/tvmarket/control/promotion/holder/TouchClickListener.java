/*
 * On finger release, records the touched view in its FocusClickListener so that a following
 * touch-mode focus change can click it. Returning false leaves the event to normal touch handling.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.MotionEvent;
import android.view.View;

/**
 * 礼包使用界面的触摸监听
 */
final class TouchClickListener implements View.OnTouchListener {

    final GiftItemViewHolder owner;

    TouchClickListener(GiftItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            FocusClickListener listener = (FocusClickListener) v.getOnFocusChangeListener();
            if (listener != null && listener instanceof FocusClickListener) {
                listener.setFocusedView(v);
            }
        }
        return false;
    }
}
