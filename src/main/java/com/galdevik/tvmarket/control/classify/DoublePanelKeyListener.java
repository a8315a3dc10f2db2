/*
 * Filters D-pad presses on the two halves of a double panel, looking up the panel's adapter
 * position in its RecyclerView on each key down. Returning true consumes the key so focus stays
 * put, while returning false leaves the normal focus search to act.
 */
package com.galdevik.tvmarket.control.classify;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

final class DoublePanelKeyListener implements View.OnKeyListener
{
    private final GameClassifyDoublePanel panel;

    DoublePanelKeyListener(GameClassifyDoublePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Key-up events fall through to false and are left to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            GameClassifyDoublePanel parentPanel = (GameClassifyDoublePanel) v.getParent().getParent();
            RecyclerView panelRecyclerView = (RecyclerView) parentPanel.getParent();
            int panelPos = panelRecyclerView.getChildAdapterPosition(parentPanel);
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                {
                    // The last panel keeps the focus instead of leaving the list.
                    if (panelPos == panelRecyclerView.getLayoutManager().getItemCount() - 1)
                    {
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP:
                {
                    // Up on the left half scrolls the list back to its start but is not consumed,
                    // so focus still moves up as usual.
                    if (v == panel.leftPanel)
                    {
                        panelRecyclerView.smoothScrollToPosition(0);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                {
                    // Down on the right half is consumed, keeping focus on it.
                    if (v == panel.rightPanel)
                    {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }
}
