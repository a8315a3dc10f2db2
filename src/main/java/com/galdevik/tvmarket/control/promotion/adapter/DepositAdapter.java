/*
 * Shows the user's game gifts on the deposit screen as a RecyclerView list, one GiftViewHolder2
 * row per UserGameGiftInfo. DepositActivity supplies the list through setGifts, which replaces the
 * stored list and redraws every row. Focus on the first row depends on the static focusView, which
 * is shared by all instances of this adapter and is never assigned here.
 */
package com.galdevik.tvmarket.control.promotion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.activity.DepositActivity;
import com.galdevik.tvmarket.control.promotion.holder.GiftViewHolder2;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;

import java.util.ArrayList;
import java.util.List;

public final class DepositAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener selectListener;
    private RecyclerView recyclerView;

    /**
     * Starts empty, so the row count is 0 until setGifts is called.
     */
    private List<UserGameGiftInfo> gifts = new ArrayList<UserGameGiftInfo>();
    public static View focusView = null;

    private DepositActivity activity;

    public DepositAdapter(RecyclerView recyclerView, DepositActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    public int getItemCount() {
        // Both branches return the list size.
        return (gifts.size() == 0) ? 0 : gifts.size();
    }

    public void setOnItemSelectListener(OnItemClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setGifts(List<UserGameGiftInfo> gifts) {

        // Keeps the caller's list itself rather than a copy, so the caller's later edits show up
        // at the next bind.
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GiftViewHolder2 holder = (GiftViewHolder2)viewHolder;
        // The row's position is stored on its layout as a tag, so code handling that view can tell
        // which gift it shows.
        holder.itemLayout.setTag(Integer.valueOf(position));

        if(gifts != null){
            holder.bindGift(gifts.get(position));
        }

        // When no view is recorded in focusView, the first row takes focus; otherwise it gives
        // focus up so focus can stay on the recorded view.
        if(position == 0){
            if(focusView == null){
                holder.itemLayout.requestFocus();

            }else{
                holder.itemLayout.clearFocus();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated with the application context, and not attached to the parent yet because
        // RecyclerView attaches it later.
        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(
                ResourceIds.depositItemLayout, viewGroup, false);

        return new GiftViewHolder2(view, recyclerView, this.activity);
    }

}
