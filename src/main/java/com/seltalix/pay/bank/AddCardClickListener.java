/*
 * Turns a click on any view it is attached to into a call to the activity's openAddCardPage, and
 * ignores the view itself.
 */
package com.seltalix.pay.bank;

import android.view.View;

/**
 * Opens the page for adding a new card.
 */
final class AddCardClickListener implements View.OnClickListener {

    final BindPayActivity_ activity;

    AddCardClickListener(BindPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAddCardPage();
    }
}
