/*
 * Touch listener that, when the finger lifts, hands the touched view to the view's focus-change
 * listener, but only if that listener is a FocusClickListener; it never consumes the event.
 */
package com.galdevik.tvmarket.util;

import android.view.MotionEvent;
import android.view.View;

final class ButtonTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // 抬起时把焦点交给监听器处理
        if (event.getAction() == 1) {
            final View.OnFocusChangeListener focusChangeListener = view.getOnFocusChangeListener();
            if (focusChangeListener != null && focusChangeListener instanceof FocusClickListener) {
                ((FocusClickListener)focusChangeListener).setFocusTarget(view);
            }
        }
        // Returning false lets the view's normal touch and click handling still run after this
        // hand-off.
        return false;
    }
}
