/*
 * Shows the top-ranked games as items inflated from a layout. Before any games are set it reports
 * six placeholder items, bound with an empty icon and rank -1. setGames replaces the whole list
 * and refreshes. Items at positions 0 and 1 send focus up to the shared focus_up_target view.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class GameListAdapter extends BaseAdapter2
{
  Context context;
  AppIconLoader parentAdapter;

  RecyclerView recyclerView;
  List<GameInfo> games = new ArrayList<GameInfo>();

  public GameListAdapter(Context paramContext, RecyclerView paramRecyclerView,
                         AppIconLoader paramAppIconLoader)
  {
    this.recyclerView = paramRecyclerView;
    this.context = paramContext;
    this.parentAdapter = paramAppIconLoader;
  }

  @Override
  public final int getItemCount()
  {
    // Six placeholders equal the largest number of games ClassifyHandler passes in.
    if(games.size() == 0)
      return 6;
    else
      return games.size();
  }

  public final void setGames(List<GameInfo> list)
  {
    // Copies the entries into this adapter's own list, so later changes to the caller's list do
    // not reach the view until setGames is called again.
    games.clear();
    games.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int position)
  {
    GameRankingItemViewHolder localGameRankingViewHolder = (GameRankingItemViewHolder)(BaseViewHolder)
            paramViewHolder;
    if (games.size() > 0)
    {
      GameInfo gameInfo = games.get(position);
      localGameRankingViewHolder.itemView.setTag(Integer.valueOf(position));
      localGameRankingViewHolder.loadIcon(gameInfo.getMinPhoto());
      // Rank is shown one-based, so position 0 displays rank 1.
      localGameRankingViewHolder.setRankText(position + 1, gameInfo.getGameName());
      localGameRankingViewHolder.setGameId(gameInfo.getGameId());

      if (position == 0 || position == 1)
      {
        localGameRankingViewHolder.itemView.setNextFocusUpId(ViewIds.focus_up_target);
      }
    }else
    {
      if (position == 0 || position == 1)
      {
        localGameRankingViewHolder.itemView.setNextFocusUpId(ViewIds.focus_up_target);
      }
      // Placeholder binding when no game data exists yet: an empty icon address and rank -1 with
      // an empty name.
      localGameRankingViewHolder.loadIcon("");
      localGameRankingViewHolder.setRankText(-1, "");
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(ResourceIds.game_ranking_item, paramViewGroup, false);
    return new GameRankingItemViewHolder(this, localView);
  }
}
