/*
 * Keeps exactly one card marked by swapping drawable types in the activity's bindCards list and
 * updating its selectedIndex, then redraws the list.
 */
package com.seltalix.pay.bank;

import android.view.View;
import android.widget.AdapterView;

import com.seltalix.login.DrawableIds;

/**
 * Moves the check mark to the tapped card and remembers it as the selected one.
 */
final class CardItemClickListener implements AdapterView.OnItemClickListener {

    final BindPayActivity activity;

    CardItemClickListener(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecking before checking means a tap on the card already selected leaves it checked;
        // selectedIndex must be a valid index, or get throws.
        activity.bindCards.get(activity.selectedIndex).setType(DrawableIds.cardUnchecked);
        activity.selectedIndex = position;
        activity.bindCards.get(position).setType(DrawableIds.cardChecked);
        activity.cardAdapter.notifyDataSetChanged();
    }
}
