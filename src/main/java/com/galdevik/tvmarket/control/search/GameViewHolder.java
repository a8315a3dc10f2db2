/*
 * Holds the icon, name text and container views of one search result item. They are looked up by
 * id once when the holder is created, so each later bind reuses them. The adapter attaches the
 * listeners and focus targets to the container.
 */
package com.galdevik.tvmarket.control.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public RelativeLayout container;

    public GameViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(ViewIds.gameIcon);
        this.name = (TextView) view.findViewById(ViewIds.gameName);
        this.container = (RelativeLayout) view.findViewById(ViewIds.gameItemContainer);
    }
}
