/*
 * Keeps a focused gift button in view by scrolling the GiftViewHolder's RecyclerView one parent
 * height up or down. In touch mode it clicks the button on focus only if setFocusedView recorded
 * that view.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.View;

/**
 * 礼包列表的焦点监听，获得焦点时滚动列表
 */
final class GiftFocusScrollListener implements View.OnFocusChangeListener {

    private View focusedView;

    final GiftViewHolder owner;

    GiftFocusScrollListener(GiftViewHolder owner) {
        this.owner = owner;
    }

    public final void setFocusedView(View view) {
        focusedView = view;
    }


    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int height = ((View) (v.getParent())).getHeight();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            if (location[1] - 2 * v.getHeight() < owner.recyclerView.getTop()) {
                owner.recyclerView.smoothScrollBy(0, -height);
            }
            // The bottom test adds a full parent height: at y 800 with height 300 and a list
            // bottom of 1000, 1100 > 1000 scrolls down by 300.
            if (location[1] + height > owner.recyclerView.getBottom()) {
                owner.recyclerView.smoothScrollBy(0, height);
            }
            if (v.isInTouchMode() && v == focusedView) {
                v.performClick();
            }
        }
    }
}
