/*
 * Feeds the ranking screen's outer list, one row per entry in a SparseArray of game lists.
 * getItemCount counts entries, and setGameLists swaps in a new array and rebinds every row;
 * RankingHandler calls it with the activity's lists. onBindViewHolder gives rows 0 and 1 their own
 * icon, title and games, looked up by using the position as the SparseArray key; any further row
 * only gets its position tag.
 */
package com.galdevik.tvmarket.control.classify.ranking;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.view.list.BaseAdapter2;

import java.util.List;

/**
 * <p>Description: 游戏排行显示的适配器.</p>
 */
public final class RankingAdapter extends BaseAdapter2
{
    GameRankingActivity activity;
    /**
     * Starts empty so the list shows no rows until setGameLists runs.
     */
    SparseArray<List<GameInfo>> gameLists = new SparseArray<>();
    /**
     * 图片加载的所有者容器
     */
    AppIconLoader owner;

    private RecyclerView    recyclerView;

    public RankingAdapter(GameRankingActivity activity, AppIconLoader owner, RecyclerView recyclerView)
    {
        this.activity = activity;
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount()
    {
        return gameLists.size();
    }

    /**
     * 在每个推荐位下面设置游戏列表
     */
    public void setGameLists(SparseArray<List<GameInfo>> gameLists)
    {
        // Keeps the caller's array rather than a copy, then rebinds all rows.
        this.gameLists = gameLists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        RankingRowHolder holder = (RankingRowHolder)viewHolder;
        holder.itemView.setTag(position);

        if (position == 0)
        {
            holder.setIcon(DrawableIds.ranking_first_row_icon);
            holder.setTitle(activity.getText(Layouts.ranking_first_row_title));
            // SparseArray.get looks up by key, not by index, so if key 0 or 1 is missing the row
            // is handed null.
            holder.setGames(gameLists.get(position), position);
            holder.setRow(position);
        }

        if (position == 1)
        {
            holder.setIcon(DrawableIds.ranking_second_row_icon);
            holder.setTitle(activity.getText(Layouts.ranking_second_row_title));
            holder.setGames(gameLists.get(position), position);
            holder.setRow(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int position)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(parentView.getContext())
                .inflate(ResourceIds.ranking_row_item, parentView, false);
        RankingRowHolder holder = new RankingRowHolder(this, view);
        return holder;
    }

}
