/*
 * Shows the thumbnail of the enclosing GameDetailCardView while the view has focus and hides it
 * when focus leaves. On focus gain it also clicks a just-touched view in touch mode and scrolls
 * the group to the view. Every change requests a layout.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.View;

final class GameItemFocusListener implements View.OnFocusChangeListener {
	final GameDetailViewGroup group;
    private View lastTouchedView;
    
    GameItemFocusListener(GameDetailViewGroup viewGroup) {
        group = viewGroup;
    }

    public final void setLastTouchedView(final View touchedView) {
        lastTouchedView = touchedView;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            if (v.isInTouchMode() && v == lastTouchedView) {
                v.performClick();
            }else {
                lastTouchedView = null;
            }
            // The view must sit two levels below a GameDetailCardView, or this cast throws.
            final GameDetailCardView viewItem = (GameDetailCardView) (v.getParent().getParent());
            viewItem.getThumbImage().setVisibility(View.VISIBLE);
            group.scrollToView(v);
        } else {
            final GameDetailCardView viewItem = (GameDetailCardView) (v.getParent().getParent());
            viewItem.getThumbImage().setVisibility(View.INVISIBLE);
        }
        group.requestLayout();
    }
}
