/*
 * On focus gain, clicks a view that was just touched in touch mode, checks a radio button, and
 * scrolls the group to the view, or to a radio button's parent. Every focus change, gain or loss,
 * requests a layout.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.View;
import android.widget.RadioButton;

final class GameDetailFocusListener implements View.OnFocusChangeListener {
	final GameDetailViewGroup group;

    private View lastTouchedView;

    GameDetailFocusListener(GameDetailViewGroup viewGroup) {
        group = viewGroup;
    }
    
    /**
     * GameDetailTouchListener sets this on ACTION_UP, so the focus gain that follows the touch
     * becomes a single click.
     */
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

            if (v instanceof RadioButton) {
                ((RadioButton) v).setChecked(true);
                group.scrollToView((View)(v.getParent()));
            } else {
                group.scrollToView(v);
            }
        }
        group.requestLayout();
    }
}
