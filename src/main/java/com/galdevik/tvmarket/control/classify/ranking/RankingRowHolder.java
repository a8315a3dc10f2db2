/*
 * Holds one row of the ranking list: an icon, a title and a nested horizontal RecyclerView with
 * its own RankingGameAdapter. The nested adapter is made once per holder from the parent adapter's
 * activity and owner. When the holder is recycled for another row it reuses that adapter, and
 * setGames just replaces its contents. setRow puts the row index on the nested list.
 */
package com.galdevik.tvmarket.control.classify.ranking;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.List;

/**
 * <p>Description: 排行榜的一行：图标、标题和横向的游戏列表.</p>
 */
final class RankingRowHolder extends BaseViewHolder
{
    private final ImageView iconView;
    private final TextView titleView;
    final RecyclerView gameList;
    final RankingGameAdapter gameAdapter;

    RankingRowHolder(RankingAdapter adapter, View itemView)
    {
        super(itemView);
        // Adapts this row's views as they are created, since rows are inflated after the activity
        // adapted its own layout.
        ViewUtils.adaptView(itemView);
        iconView = (ImageView) itemView.findViewById(ViewIds.ranking_row_icon);
        titleView = (TextView) itemView.findViewById(ViewIds.ranking_row_title);
        gameList = (RecyclerView) itemView.findViewById(ViewIds.ranking_row_list);
        gameList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // One nested adapter per holder, built when the holder is created and not when it is
        // bound.
        gameAdapter = new RankingGameAdapter(adapter.activity, adapter.owner, gameList);
        gameList.setAdapter(gameAdapter);
    }

    void setIcon(int drawableId)
    {
        iconView.setImageResource(drawableId);
    }

    void setTitle(CharSequence title)
    {
        titleView.setText(title);
    }

    void setGames(List<GameInfo> games, int row)
    {
        // The nested adapter copies the list, so later changes to the caller's list do not show
        // here.
        gameAdapter.setGames(games);
    }

    /** The row index goes on the game list's tag; the item key handler reads it. */
    void setRow(int row)
    {
        // Must be reset on every bind, since a recycled holder still carries its previous row's
        // tag.
        gameList.setTag(row);
    }
}
