/*
 * Click listener that gives the clicked view focus, leaving touch mode if needed so a touched view
 * can still take it.
 */
package com.galdevik.tvmarket.control.home;

import android.view.View;

final class FocusOnClickListener implements View.OnClickListener {
    final MainActivity activity;
    FocusOnClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.requestFocusFromTouch();
    }
}
