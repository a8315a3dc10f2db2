/*
 * Binds game search results into two-column list items. Each item shows its name and an icon
 * loaded with a default image. Each item also gets its own click, touch and focus listeners, which
 * read this adapter's list, item listener and list view, plus one hover listener shared by all
 * items. The item's position is stored in its tag so those listeners can find the game and record
 * focus. Up and down focus are pinned at the first and last rows, so remote navigation stops at
 * the grid's edges.
 */
package com.galdevik.tvmarket.control.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class GameSearchAdapter extends RecyclerView.Adapter {
    private AppIconLoader imageLoader;
    private HomeHoverHelper.HoverListener hoverListener;
    /**
     * Item count used by the last-row focus rules. It is set from the list size in the constructor
     * and in updateGames.
     */
    private int cachedItemCount = 0;
    OnSearchItemClickListener itemListener = null;
    List<GameSearchPinyinInfo> games;
    RecyclerView recyclerView;

    public GameSearchAdapter(List<GameSearchPinyinInfo> games, OnSearchItemClickListener itemListener, RecyclerView recyclerView) {
        this.games = games;
        this.itemListener = itemListener;
        this.recyclerView = recyclerView;
        this.cachedItemCount = games.size();
        this.imageLoader = new AppIconLoader();
        this.hoverListener = new HomeHoverHelper.HoverListener();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.games.size();
    }

    public final void updateGames(List<GameSearchPinyinInfo> games) {
        // A null list is replaced by an empty one. The cached count is set only on the non-null
        // path.
        if (games == null) {
            this.games = new ArrayList();
        } else {
            this.games = games;
            this.cachedItemCount = games.size();
        }
        notifyDataSetChanged();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder viewHolder = (GameViewHolder) holder;
        viewHolder.name.setText(this.games.get(position).getGameName());
        this.imageLoader.displayImage(this.games.get(position).getIcon(), viewHolder.icon, DrawableIds.defaultGameIcon);
        viewHolder.container.setOnClickListener(new GameItemClickListener(this));
        viewHolder.container.setOnTouchListener(new GameItemTouchListener(this));
        viewHolder.container.setOnHoverListener(this.hoverListener);
        viewHolder.container.setOnFocusChangeListener(new GameItemFocusListener(this));
        // The click and focus listeners read this tag as the game's index in the list.
        viewHolder.container.setTag(Integer.valueOf(position));
        // Items in the first row keep focus when moving up
        if (position == 0 || position == 1) {
            viewHolder.container.setNextFocusUpId(viewHolder.container.getId());
        } else {
            viewHolder.container.setNextFocusUpId(0);
        }
        // Items in the last row keep focus when moving down (two items per row)
        if (this.cachedItemCount % 2 == 0) {
            if (position == this.cachedItemCount - 1 || position == this.cachedItemCount - 2) {
                viewHolder.container.setNextFocusDownId(viewHolder.container.getId());
            } else {
                viewHolder.container.setNextFocusDownId(0);
            }
        } else if (position == this.cachedItemCount - 1) {
            viewHolder.container.setNextFocusDownId(viewHolder.container.getId());
        } else {
            viewHolder.container.setNextFocusDownId(0);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, and its views are injected before the holder
        // looks them up by id.
        View itemView = View.inflate(parent.getContext(), ResourceIds.searchGameItem, null);
        ViewUtils.injectViews(itemView);
        return new GameViewHolder(itemView);
    }
}
