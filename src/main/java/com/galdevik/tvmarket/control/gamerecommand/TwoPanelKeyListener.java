/*
 * Handles D-pad key-down on a TwoPanelItem's sub-layouts. Up from firstLayout, and left from a
 * view tagged 0 or 1, move focus through the activity and consume the key; everything else returns
 * false for default handling.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.view.KeyEvent;
import android.view.View;

final class TwoPanelKeyListener implements View.OnKeyListener {

    final TwoPanelItem item;

    TwoPanelKeyListener(TwoPanelItem item) {
        super();
        this.item = item;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            // Every view given this listener must carry an Integer tag, or the unboxing throws.
            int viewId = (Integer)v.getTag();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP){
                if(v == item.firstLayout){
                    item.activity.moveFocusUp();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (viewId == 0 || viewId == 1) {
                    item.activity.moveFocusLeft();
                    return true;
                }
            }
        }
        return false;
    }

}
