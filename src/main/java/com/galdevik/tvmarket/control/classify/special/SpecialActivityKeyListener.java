/*
 * Key listener for the activity's click overlay. It acts only on key-down events and reports all
 * of them as handled. On a visible game grid it turns the right key into focus on the grid's first
 * item.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.view.KeyEvent;
import android.view.View;

final class SpecialActivityKeyListener implements View.OnKeyListener {
    final GameSpecialActivity activity;

    SpecialActivityKeyListener(GameSpecialActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled = true;
        // Action 0 is KeyEvent.ACTION_DOWN and key 22 is DPAD_RIGHT. Key-up and other actions
        // return false, so they go on to default handling.
        if(keyEvent.getAction() == 0){
            // When the overlay has the key and the topic panel shows, nothing changes, but the key
            // is still consumed.
            if(view.getId() == this.activity.clickOverlay.getId() && this.activity.topicPanel.getVisibility() == View.VISIBLE){
                if(this.activity.topics.size() == 1){
                }
            } else if(this.activity.gameGrid.getVisibility() == View.VISIBLE && i == 22){
                // Right on the visible grid moves focus to its first child when
                // position 0 is laid out.
                View first = this.activity.gameGrid.getLayoutManager().findViewByPosition(0);
                if(first != null){
                    first.requestFocus();
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
