/*
 * On click, gives the view focus through both a plain and a touch-mode focus request, so a touched
 * view ends up focused.
 */
package com.galdevik.tvmarket.control.search;

import android.view.View;

final class SearchFocusClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchFocusClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override // View.OnClickListener
    public final void onClick(View v) {
        v.requestFocus();
        v.requestFocusFromTouch();
    }
}
