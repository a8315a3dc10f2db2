/*
 * On ACTION_UP, stores the touched view in its focus listener when that listener is a
 * GameDetailFocusListener or a GameItemFocusListener. The focus gain that follows the touch can
 * then trigger a click.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.MotionEvent;
import android.view.View;

final class GameDetailTouchListener implements View.OnTouchListener {
	final GameDetailViewGroup group;

    GameDetailTouchListener(GameDetailViewGroup viewGroup) {
		group = viewGroup;
	}
    
	@Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final View.OnFocusChangeListener focusChangeListener = v.getOnFocusChangeListener();
            if (focusChangeListener != null) {
                if (focusChangeListener instanceof GameDetailFocusListener) {
                    ((GameDetailFocusListener) focusChangeListener).setLastTouchedView(v);
                }else if (focusChangeListener instanceof GameItemFocusListener) {
                    ((GameItemFocusListener) focusChangeListener).setLastTouchedView(v);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling,
        // including any focus change, still runs.
        return false;
    }
}
