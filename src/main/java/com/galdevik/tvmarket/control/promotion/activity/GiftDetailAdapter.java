/*
 * Recycler adapter over the gift detail activity's giftInfos list, creating GiftViewHolder rows
 * that bind each gift against the user's received gifts. Counts and binds read the activity's
 * fields live, and the first bind after a load may move focus to row 0's action button.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.holder.GiftViewHolder;

final class GiftDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnItemClickListener                                                                    callback;
    /**
     * Last holder bound; it is overwritten on every bind, so it points to whichever row bound most
     * recently.
     */
    GiftViewHolder                                                                         holder;

    final GiftDetailActivity activity;

    GiftDetailAdapter(final GiftDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final int getItemCount() {
        return (activity.giftInfos.size() != 0) ? activity.giftInfos.size() : 0;
    }

    public final void setCallback(OnItemClickListener callbak) {
        callback = callbak;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        holder = (GiftViewHolder) viewHolder;

        // The flag is cleared on the first bind whatever its position, so focus is requested only
        // if row 0 binds first.
        if (activity.isFirstLoad) {
            if (i == 0) {
                holder.actionButton.requestFocus();
            }
            GiftDetailActivity.clearFirstLoad(activity, false);
        }
        if (activity.giftInfos.get(i) != null) {
            holder.bindGift(activity.giftInfos.get(i), activity.userGiftList);
            // Every row shows the same image, the activity's game minPhoto, with a placeholder
            // until it loads.
            activity.appIconLoader.displayImage(activity.gameGiftInfo.getMinPhoto(), holder.image, DrawableIds.placeholderImage);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity
                .getApplicationContext()).inflate(ResourceIds.giftDetailItemLayout, viewGroup, false);
        return new GiftViewHolder(view, callback, activity.recyclerView, activity);
    }

}
