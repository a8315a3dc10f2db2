/*
 * Scrolls a UserGiftHolder's RecyclerView by one row when a child gains focus near the top or
 * bottom edge. In touch mode it clicks the view, but only if setFocusedView recorded it.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.View;

/**
 * 礼包使用列表的焦点监听，获得焦点时滚动列表
 */
final class FocusScrollListener implements View.OnFocusChangeListener {

    private View focusedView;

    final UserGiftHolder owner;

    FocusScrollListener(UserGiftHolder owner) {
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
            // Row height comes from the parent. With parent height 300 and view height 100, a view
            // at y 250 under a top of 100 gives 50 < 100 and scrolls up by 300.
            if (location[1] - 2 * v.getHeight() < owner.recyclerView.getTop()) {
                owner.recyclerView.smoothScrollBy(0, -height);
            }
            if (location[1] + height > owner.recyclerView.getBottom()) {
                owner.recyclerView.smoothScrollBy(0, height);
            }
            if (v.isInTouchMode() && v == focusedView) {
                v.performClick();
            }
        }
    }
}
