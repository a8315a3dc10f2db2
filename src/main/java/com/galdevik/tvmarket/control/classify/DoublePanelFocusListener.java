/*
 * Gives focus feedback on either half of a double panel and keeps it in view. On gaining focus it
 * nudges the parent RecyclerView sideways by one half's width when the half sits near an edge,
 * shows that half's focus mark and scales it to 110%. On losing focus it hides the mark and
 * restores the scale.
 */
package com.galdevik.tvmarket.control.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DoublePanelFocusListener implements View.OnFocusChangeListener
{
    private final GameClassifyDoublePanel panel;

    DoublePanelFocusListener(GameClassifyDoublePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            v.requestLayout();
            RecyclerView panelRecyclerView = (RecyclerView) ((GameClassifyDoublePanel) v.getParent().getParent()).getParent();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Scrolls right when the left edge plus one and a half widths passes the list's right
            // edge; a 200-wide half at x 700 reaches 1000, so against a right edge of 900 it
            // scrolls by 200.
            if (((double) location[0] + v.getWidth() * 1.5) > panelRecyclerView.getRight())
            {
                panelRecyclerView.smoothScrollBy(v.getWidth(), 0);
            }
            if (((double) location[0] - v.getWidth()) < panelRecyclerView.getLeft())
            {
                panelRecyclerView.smoothScrollBy(-v.getWidth(), 0);
            }
            // Any view other than leftPanel is treated as the right half.
            if (v == this.panel.leftPanel)
            {
                this.panel.leftFocusMark.setVisibility(View.VISIBLE);
            }
            else
            {
                this.panel.rightFocusMark.setVisibility(View.VISIBLE);
            }
            v.setScaleX(1.1F);
            v.setScaleY(1.1F);
            // In touch mode focus comes from a touch, so the click is fired here as well.
            if (v.isInTouchMode())
            {
                v.performClick();
            }
        }
        else
        {
            v.requestLayout();
            if (v == this.panel.leftPanel)
            {
                this.panel.leftFocusMark.setVisibility(View.INVISIBLE);
            }
            else
            {
                this.panel.rightFocusMark.setVisibility(View.INVISIBLE);
            }
            v.setScaleX(1.0F);
            v.setScaleY(1.0F);
        }
    }
}
