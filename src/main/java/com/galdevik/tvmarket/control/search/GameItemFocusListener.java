/*
 * Reacts to focus moving over search result items. On focus it records the item's position in a
 * shared static and scrolls the result list when the item nears the list's edges. It enlarges the
 * focused item and restores normal size when focus leaves. Together with the touch listener, it
 * turns a touch release into a click once that same view gains focus in touch mode.
 */
package com.galdevik.tvmarket.control.search;

import android.view.View;

import com.galdevik.tvmarket.app.BaseApplication;

public final class GameItemFocusListener implements View.OnFocusChangeListener {
    final GameSearchAdapter adapter;
    // View released by a touch, clicked when it receives focus in touch mode
    private View pendingView;

    public GameItemFocusListener(GameSearchAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setPendingView(View pendingView) {
        this.pendingView = pendingView;
    }

    @Override // View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The activity's focus listener reads this position to refocus the same item when the
            // result list proxy gains focus.
            BaseApplication.sessionCount = ((Integer) v.getTag()).intValue();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Scroll the list when the focused item gets close to its top or below its bottom
            if (((double) location[1]) - (((double) v.getHeight()) * 1.5d) < ((double) this.adapter.recyclerView.getTop())) {
                this.adapter.recyclerView.smoothScrollBy(0, -(v.getHeight() * 3));
            }
            if (((double) location[1]) > ((double) this.adapter.recyclerView.getBottom())) {
                this.adapter.recyclerView.smoothScrollBy(0, (int) (((double) v.getHeight()) * 1.5d));
            }
            v.setScaleX(1.1f);
            v.setScaleY(1.1f);
            // A pending view is clicked only if it is the one now focused in touch mode. Otherwise
            // the pending mark is dropped, so a stale touch never clicks later.
            if (!v.isInTouchMode() || v != this.pendingView) {
                this.pendingView = null;
            } else {
                v.performClick();
            }
        } else {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
        }
    }
}
