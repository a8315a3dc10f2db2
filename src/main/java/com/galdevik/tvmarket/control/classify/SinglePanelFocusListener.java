/*
 * Focus feedback for a single panel's game tile. On gaining focus it keeps the tile in view by
 * scrolling the parent RecyclerView, shows the focus mark and scales the tile to 110%. On losing
 * focus it hides the mark and resets the scale.
 */
package com.galdevik.tvmarket.control.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SinglePanelFocusListener implements View.OnFocusChangeListener
{
    private final GameClassifySinglePanel panel;

    SinglePanelFocusListener(GameClassifySinglePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            RecyclerView panelView = (RecyclerView) ((GameClassifySinglePanel) v.getParent().getParent()).getParent();
            // The tile at adapter position 1 scrolls the list back to its start instead of moving
            // by one width.
            if (panelView.getChildAdapterPosition((GameClassifySinglePanel) v.getParent().getParent()) == 1)
            {
                panelView.smoothScrollToPosition(0);
            }
            else
            {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Elsewhere the list moves one tile width when the right edge passes the list's
                // right edge; x 800 plus width 200 gives 1000, past a right edge of 900.
                if ((location[0] + v.getWidth()) > panelView.getRight())
                {
                    panelView.smoothScrollBy(v.getWidth(), 0);
                }
                if ((location[0] - v.getWidth()) < panelView.getLeft())
                {
                    panelView.smoothScrollBy(-v.getWidth(), 0);
                }
            }
            this.panel.focusMark.setVisibility(View.VISIBLE);
            v.setScaleX(1.1F);
            v.setScaleY(1.1F);
            // In touch mode focus comes from a touch, so the click is fired as well.
            if (v.isInTouchMode())
            {
                v.performClick();
            }
        }
        else
        {
            this.panel.focusMark.setVisibility(View.INVISIBLE);
            v.setScaleX(1.0F);
            v.setScaleY(1.0F);
        }
    }
}
