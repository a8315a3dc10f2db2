/*
 * Lists the game gifts on the gift screen, one GiftItemViewHolder row per GameGiftInfo. setGifts
 * copies the game gifts and the user's gifts into the adapter's own lists, then installs the
 * adapter on its RecyclerView again, which rebuilds every row. Each row is bound with its own game
 * gift and the whole list of user gifts. As in DepositAdapter, first-row focus depends on a static
 * focusView that this class only reads.
 */
package com.galdevik.tvmarket.control.promotion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.activity.GiftActivity;
import com.galdevik.tvmarket.control.promotion.holder.GiftItemViewHolder;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;

import java.util.ArrayList;
import java.util.List;

public final class GiftAdapter extends RecyclerView.Adapter {

    private OnItemClickListener selectListener;
    private RecyclerView recyclerView;

    private List<GameGiftInfo> gameGifts = new ArrayList<GameGiftInfo>();
    private List<UserGameGiftInfo> userGifts = new ArrayList<UserGameGiftInfo>();

    /**
     * Static, so one value is shared by all GiftAdapter instances.
     */
    public static View focusView = null;

    /**
     * Refers to the most recently bound holder, whatever its position.
     */
    private GiftItemViewHolder currentHolder;

    private GiftActivity activity;

    public GiftAdapter(RecyclerView recyclerView, GiftActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    public int getItemCount() {
        return (gameGifts.size() == 0) ? 0 : gameGifts.size();
    }

    public void setOnItemSelectListener(OnItemClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setGifts(List<GameGiftInfo> gameGifts, List<UserGameGiftInfo> userGifts) {

        // Both lists are cleared and refilled rather than replaced, so the caller's lists are
        // copied and later edits to them have no effect here; passing null throws from addAll.
        this.gameGifts.clear();
        this.gameGifts.addAll(gameGifts);

        this.userGifts.clear();
        this.userGifts.addAll(userGifts);

        // Setting the adapter again instead of calling notifyDataSetChanged makes the RecyclerView
        // drop its current rows and create and bind them all anew.
        recyclerView.setAdapter(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        currentHolder = (GiftItemViewHolder)viewHolder;
        currentHolder.panel.getView().setTag(Integer.valueOf(position));

        if(gameGifts != null){
            // Passes the entire user gift list to every row.
            currentHolder.bindGift(gameGifts.get(position), userGifts);
        }

        if(position == 0){
            if(focusView == null){
                currentHolder.panel.getView().requestFocus();
            }else{
                currentHolder.panel.getView().clearFocus();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(
                ResourceIds.giftItemLayout, viewGroup, false);

        // The listener is handed to holders only when they are created, so it should be set before
        // the list is first shown.
        return new GiftItemViewHolder(view, recyclerView, selectListener, this.activity);
    }


}
