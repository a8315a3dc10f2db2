/*
 * Makes a tap act as a click: when a view gains focus in touch mode and it is the view last passed
 * to setFocusedView, performClick is called on it.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.View;

/**
 * <p>ClassName	: FocusClickListener </p>
 * <p>Description:   触摸模式下获得焦点的view执行点击 </p>
 */
final class FocusClickListener implements View.OnFocusChangeListener {

    FocusClickListener(GiftItemViewHolder holder) {
        this.owner = holder;
    }

    /**
     * holder held by current listener
     */
    final GiftItemViewHolder owner;

    private View focusedView;

    /**
     * Focus alone does nothing until this is set to the same view.
     */
    public final void setFocusedView(View view) {
        this.focusedView = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v.isInTouchMode() && v == focusedView) {
            v.performClick();
        }
    }
}
