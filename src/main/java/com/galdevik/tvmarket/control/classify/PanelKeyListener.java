/*
 * Handles D-pad keys on a single panel inside the classify list by moving focus by hand. Left from
 * position 1 jumps into the ranking panel's inner game list. Left elsewhere, or right anywhere
 * before the last item, focuses the left half of the adjacent double panel. Up scrolls the outer
 * list back to its start and down is swallowed.
 */
package com.galdevik.tvmarket.control.classify;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

final class PanelKeyListener
        implements View.OnKeyListener
{
  final GameClassifySinglePanel panel;

  PanelKeyListener(GameClassifySinglePanel paramGameClassifySinglePanel)
  {
    this.panel = paramGameClassifySinglePanel;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Only key-down (action 0) is handled; key-up events fall through and return false.
    if (paramKeyEvent.getAction() == 0)
    {
      // Expects the listener on a view two levels below the single panel, whose own parent is the
      // outer RecyclerView.
      GameClassifySinglePanel localGameClassifySinglePanel = (GameClassifySinglePanel)paramView.getParent().getParent();
      RecyclerView localRecyclerView = (RecyclerView)localGameClassifySinglePanel.getParent();
      int i = localRecyclerView.getChildAdapterPosition(localGameClassifySinglePanel);
      if (paramInt == 21)
      {
        if(i==1)//点击第一个
        {

          GameClassifyRankingPanel rankingPanel = (GameClassifyRankingPanel)localRecyclerView
                  .getLayoutManager().findViewByPosition(0);
          // findViewByPosition returns null for items not currently laid out; then focus stays put
          // but the key is still consumed.
          if(rankingPanel!=null)
          {
            View view = (View)rankingPanel.getGameRecyclerView()
                    .getLayoutManager().findViewByPosition(1);
            if(view!=null)
              view.requestFocus();
          }
        }else{
          GameClassifyDoublePanel doublePanel = (GameClassifyDoublePanel)localRecyclerView
                  .getLayoutManager().findViewByPosition(i-1);
          if(doublePanel!=null)
            doublePanel.getLeftPanel().requestFocus();
        }
        return true;
      }else if (paramInt == 22)
      {
        if (i < -1 + localRecyclerView.getLayoutManager().getItemCount())
        {
          GameClassifyDoublePanel doublePanel = (GameClassifyDoublePanel)localRecyclerView.getLayoutManager()
                  .findViewByPosition(i + 1);
          if(doublePanel!=null)
            doublePanel.getLeftPanel().requestFocus();

          return true;
        }
        return true;
      }else if(paramInt == KeyEvent.KEYCODE_DPAD_UP)
      {
        // Returns false after scrolling, so the framework still applies its own upward focus move.
        localRecyclerView.smoothScrollToPosition(0);
      }else if(paramInt == KeyEvent.KEYCODE_DPAD_DOWN)
      {
        return true;
      }
    }
    return false;
  }
}
