/*
 * Shows a list of TypeToGame entries in a horizontal RecyclerView, each row a GameItemViewHolder
 * filled with the game's name, image and id. setItems replaces the whole list, refreshes every
 * row, then after 500 ms posts a FocusFirstItemRunnable that focuses position 0. Rows overlap
 * through a negative right margin, except the last one.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.TypeToGame;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class GameAreaAdapter2 extends BaseAdapter2 {
    private View selectedView = null;
    private List<TypeToGame> items = new ArrayList<>();
    RecyclerView recyclerView;
    GameAreaActivity activity;
    AppIconLoader parentAdapter;

    public GameAreaAdapter2(RecyclerView recyclerView, GameAreaActivity context, AppIconLoader parentAdapter) {
        this.recyclerView = recyclerView;
        activity = context;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearSelection(View selectedView) {
        this.selectedView = null;
    }

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list show only
     * after another setItems; newItems must not be null.
     */
    public void setItems(List<TypeToGame> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
        Handler loadingHandler = new Handler();
        // The 500 ms delay lets the RecyclerView lay out the new rows; if none exist when the
        // runnable runs, focus is left unchanged.
        loadingHandler.postDelayed(new FocusFirstItemRunnable(this), 500);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        TypeToGame item = items.get(position);
        GameItemViewHolder gameViewHolder = (GameItemViewHolder) viewHolder;
        gameViewHolder.itemView.setTag(position);
        if (item != null) {
            gameViewHolder.setName(item.getGameInfo().getGameName());
            gameViewHolder.loadImage(item.getGameInfo().getErectPhoto());
            gameViewHolder.setGameId(item.getGameId());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example with 5 items: positions 0 to 3 get a right margin of -81 dp and overlap the next
        // row, while position 4 gets +40 dp of space after it.
        if (position == getItemCount() - 1) {
            params.rightMargin = (int) ViewUtils.dpToPx(40);
        } else {
            params.rightMargin = (int) ViewUtils.dpToPx(-81.0F);
        }
        gameViewHolder.itemView.setLayoutParams(params);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.GAME_ITEM_LAYOUT, parent, false);
        return new GameItemViewHolder(this, itemView);
    }

}
