/*
 * Steers D-pad focus away from the ranking entry. Up goes to the last game in the panel's grid,
 * and right goes to the game panel of the item at position 1 of the outer RecyclerView. Down and
 * left are swallowed so focus stays. Each of these keys is consumed on key down, while other keys
 * return false.
 */
package com.galdevik.tvmarket.control.classify;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class RankingPanelKeyListener implements View.OnKeyListener
{
    private final GameClassifyRankingPanel panel;

    RankingPanelKeyListener(GameClassifyRankingPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_UP:
                {
                    RecyclerView.LayoutManager layoutManager = this.panel.gameRecyclerView.getLayoutManager();
                    // findViewByPosition returns null when that item is not laid out, and then
                    // focus stays where it is.
                    View lastItemView = layoutManager.findViewByPosition(this.panel.gameAdapter.getItemCount() - 1);
                    if (lastItemView != null)
                    {
                        lastItemView.requestFocus();
                    }
                    // Up is consumed even when no item could take focus.
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                {
                    // Four levels up from the entry is the outer RecyclerView; the item at
                    // position 1 must be laid out and be a GameClassifySinglePanel, or this line
                    // throws.
                    RelativeLayout rightPanel = ((GameClassifySinglePanel) ((RecyclerView) v.getParent().getParent().getParent().getParent()).getLayoutManager().findViewByPosition(1)).getGamePanel();
                    rightPanel.requestFocus();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
