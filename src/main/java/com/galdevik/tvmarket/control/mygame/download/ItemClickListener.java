/*
 * Click handler for a game item, holding the adapter, view holder and position given at
 * construction. Outside MyGameAdapter's static edit mode it passes the game at that position to
 * handleItemClick. In edit mode it opens the download helper's install prompt instead.
 */
package com.galdevik.tvmarket.control.mygame.download;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    MyGameViewHolder viewHolder;
    int position;
    final  MyGameAdapter holder;

    public ItemClickListener(final MyGameAdapter mAdapter, final MyGameViewHolder viewHolder, final int position) {
        holder = mAdapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        if (!MyGameAdapter.editMode) {
            holder.handleItemClick(v, holder.games.get(position), position);
        } else {
            holder.downloadHelper.showInstallPrompt(holder.games.get(position), position,
                    holder.downloadManager, this.viewHolder.myGameView.getTitleView());
        }
    }
}
