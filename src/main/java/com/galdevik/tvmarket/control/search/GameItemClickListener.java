/*
 * Opens a search result when its item is clicked: the view's tag gives the index into the
 * adapter's game list, and that game goes to the adapter's item listener.
 */
package com.galdevik.tvmarket.control.search;

import android.view.View;

public final class GameItemClickListener implements View.OnClickListener {
    final GameSearchAdapter adapter;

    public GameItemClickListener(GameSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // View.OnClickListener
    public final void onClick(View v) {
        this.adapter.itemListener.onItemClick(this.adapter.games.get(
                ((Integer) v.getTag()).intValue()));
    }
}
