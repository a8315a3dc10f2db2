package com.galdevik.tvmarket.control.promotion.holder;

import android.view.MotionEvent;
import android.view.View;

/**
 * <p>ClassName	: FocusTouchListener </p>
 * <p>Description:   商品 item 的touch listener </p>
 */
public final class FocusTouchListener implements View.OnTouchListener {

    final GoodsItemViewHolder owner;

    public FocusTouchListener(GoodsItemViewHolder holder) {
        this.owner = holder;
    }

    /**
     * Marks the view released by touch on its GoodsFocusListener; views with other focus listeners
     * are ignored.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            View.OnFocusChangeListener listener = v.getOnFocusChangeListener();
            if (listener != null && listener instanceof GoodsFocusListener) {
                ((GoodsFocusListener) listener).setTouchedView(v);
            }
        }
        // Returning false leaves click and focus handling to the view.
        return false;
    }
}
