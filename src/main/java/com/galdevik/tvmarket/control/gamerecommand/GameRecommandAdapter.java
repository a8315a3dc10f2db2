/*
 * RecyclerView adapter that shows up to four game posters from a list replaced wholesale by
 * setGames. Each holder is inflated from one layout, and binding sets the view's tag to its
 * position, loads the poster and applies scaled margins. The first cell gets its own margin pair
 * and, when the list was set with start position 0, a 1.1× enlargement. Layout sizes come from the
 * activity's resources through ViewUtils.scaleSize.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

import com.galdevik.tvmarket.Ids;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class GameRecommandAdapter extends BaseAdapter2 {
	/**
	 * Holds a copy of the last list passed to setGames, not the caller's list.
	 */
	private List<GameInfo> games = new ArrayList<GameInfo>();
    private NewGameRecommandActivity activity;
    com.galdevik.tvmarket.appicon.loader.AppIconLoader imageLoader;
    private RecyclerView recyclerView;
    /**
     * True only after setGames was called with start position 0; read when position 0 is bound.
     */
    private boolean highlightFirst = false;

    public GameRecommandAdapter(RecyclerView recyclerView2, NewGameRecommandActivity newGameRecommandActivity, com.galdevik.tvmarket.appicon.loader.AppIconLoader imageLoader2) {
        recyclerView = recyclerView2;
        activity = newGameRecommandActivity;
        this.imageLoader = imageLoader2;
    }

    // Shows at most four items.
    @Override
    public int getItemCount() {
        // For example, 7 games give a count of 4, and 2 games give 2, so onBindViewHolder only
        // ever asks for indexes 0 to 3.
        return games.size() <= 4 ? games.size() : 4;
    }

    public void setGames(List<GameInfo> listData, int startPos) {
        games.clear();
        games.addAll(listData);

        // Start position 0 rebinds everything and enlarges the first cell. Any other value turns
        // the enlargement off and only refreshes positions 0 to count−1, for example 0–3 when
        // there are four or more games.
        if (startPos == 0) {
            highlightFirst = true;
            notifyDataSetChanged();
        } else {
            highlightFirst = false;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseViewHolder itemHolder = (BaseViewHolder) holder;
        GameInfo itemData = games.get(position);

        GameItemViewHolder gameItemViewHolder = (GameItemViewHolder) itemHolder;
        // The tag holds the adapter position, for listeners that read back which item a view
        // stands for.
        gameItemViewHolder.itemView.setTag(position);

        gameItemViewHolder.loadImage(itemData.getMiddlePhoto());

        // A fresh params object per bind, so margins from an earlier position never carry over to
        // a recycled view.
        MarginLayoutParams params = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        params.topMargin = (int) ViewUtils.scaleSize(activity.getResources()
                .getDimensionPixelSize(Ids.itemTopMargin));

        // Only the first cell gets a left margin; later cells sit flush and are spaced by their
        // right margin alone.
        if (position == 0) {
            params.leftMargin = (int) ViewUtils.scaleSize(activity.getResources()
                    .getDimensionPixelSize(Ids.firstItemLeftMargin));
            params.rightMargin = (int) ViewUtils.scaleSize(activity.getResources()
                    .getDimensionPixelSize(Ids.firstItemRightMargin));
        } else {
            params.leftMargin = 0;
            params.rightMargin = (int) ViewUtils.scaleSize(activity.getResources()
                    .getDimensionPixelSize(Ids.itemRightMargin));
        }

        gameItemViewHolder.itemView.setLayoutParams(params);

        // The scale is set here only when both conditions hold; this method never writes it
        // otherwise.
        if (position == 0 && highlightFirst) {
            gameItemViewHolder.itemView.setScaleX(1.1F);
            gameItemViewHolder.itemView.setScaleY(1.1F);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewtype) {

        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(viewgroup.getContext()).inflate(
                ResourceIds.gameItem, viewgroup, false);
        ViewUtils.adaptView(itemView);

        GameItemViewHolder gameItemViewHolder = new GameItemViewHolder(this,
                itemView);

        return gameItemViewHolder;
    }

}
