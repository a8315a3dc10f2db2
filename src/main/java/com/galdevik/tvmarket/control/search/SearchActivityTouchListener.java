package com.galdevik.tvmarket.control.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks a view released by touch as pending on its SearchActivityFocusListener, so that view is
 * clicked when it next takes focus in touch mode.
 */
final class SearchActivityTouchListener implements View.OnTouchListener {
    final SearchActivity activity;

    SearchActivityTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override // View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        View.OnFocusChangeListener focusChangeListener;
        // On touch release, remember the view so that it is clicked once it gains focus
        if (event.getAction() == 1 && (focusChangeListener = v.getOnFocusChangeListener()) != null && (focusChangeListener instanceof SearchActivityFocusListener)) {
            ((SearchActivityFocusListener) focusChangeListener).setPendingView(v);
        }
        // Returning false leaves the event unconsumed, so the view's normal touch, focus and click
        // handling still runs.
        return false;
    }
}
