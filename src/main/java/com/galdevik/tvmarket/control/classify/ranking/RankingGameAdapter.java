/*
 * Feeds the horizontal games of one ranking row. setGames replaces the adapter's own copy of the
 * list and rebinds it; onBindViewHolder gives each RankingViewHolder its 1-based rank, name, cover
 * and id. The holders get this adapter, so the activity, icon loader, list and focus fields are
 * reachable through it.
 */
package com.galdevik.tvmarket.control.classify.ranking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.view.list.BaseAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 一行排行榜里的游戏.</p>
 */
final class RankingGameAdapter extends BaseAdapter2
{
    final GameRankingActivity activity;
    final AppIconLoader owner;
    final RecyclerView recyclerView;
    /**
     * A private copy, so changes to the caller's list show only after the next setGames.
     */
    private final List<GameInfo> games = new ArrayList<GameInfo>();
    /**
     * Starts at the first item.
     */
    int focusedPosition = 0;
    View focusedView;

    RankingGameAdapter(GameRankingActivity activity, AppIconLoader owner, RecyclerView recyclerView)
    {
        this.activity = activity;
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    void setGames(List<GameInfo> list)
    {
        // Clears before adding, so each call replaces the row; a null list leaves the row empty.
        games.clear();
        if (list != null)
        {
            games.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        RankingViewHolder holder = (RankingViewHolder) viewHolder;
        GameInfo game = games.get(position);
        // The position goes on the item view's tag for code that only has the view.
        holder.itemView.setTag(position);
        // Rank is position + 1, so the first game shows 1.
        holder.setRank(position + 1);
        holder.setTitle(game.getGameName());
        holder.setCover(game.getMinPhoto());
        holder.setGameId(game.getGameId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.ranking_game_item, parent, false);
        return new RankingViewHolder(this, view);
    }
}
