/*
 * Touch listener paired with GiftFocusListener: on finger lift it records the touched view there,
 * so the focus that tap gives can become a click.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.view.MotionEvent;
import android.view.View;

public final class FocusClearTouchListener implements View.OnTouchListener {

    final GiftActivity activity;

    public FocusClearTouchListener(final GiftActivity activit) {
        activity = activit;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View.OnFocusChangeListener focusChange = v.getOnFocusChangeListener();
            if (focusChange != null && focusChange instanceof GiftFocusListener) {
                ((GiftFocusListener) focusChange).setFocusedView(v);
            }
        }
        // Returning false leaves the touch unconsumed, so focus and click handling still run.
        return false;
    }


}
