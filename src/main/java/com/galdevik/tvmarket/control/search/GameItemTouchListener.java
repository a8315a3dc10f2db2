/*
 * On a touch release, marks the touched view as pending in its focus listener. That listener
 * clicks the view when it gains focus in touch mode.
 */
package com.galdevik.tvmarket.control.search;

import android.view.MotionEvent;
import android.view.View;

public final class GameItemTouchListener implements View.OnTouchListener {
    final GameSearchAdapter adapter;

    public GameItemTouchListener(GameSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        GameItemFocusListener focusListener;
        if (event.getAction() == 1 && (focusListener = (GameItemFocusListener) v.getOnFocusChangeListener()) != null && (focusListener instanceof GameItemFocusListener)) {
            focusListener.setPendingView(v);
        }
        // Returning false leaves the event to the view's own handling, so focus and click still
        // happen normally.
        return false;
    }
}
