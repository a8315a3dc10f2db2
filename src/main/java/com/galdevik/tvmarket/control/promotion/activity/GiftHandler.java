/*
 * Message handler that refreshes the gift activity once its data is ready, or asks it to reload
 * otherwise; the message contents are ignored.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.control.promotion.holder.GiftItemViewHolder;

final class GiftHandler extends Handler {
    final GiftActivity activity;

    GiftHandler(final GiftActivity activit) {
        activity = activit;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (activity.isDataReady) {
            activity.refreshGifts();
            // The rebind needs both the user's gifts and the selected game's gift info.
            if (activity.userGiftList != null && activity.gameGiftInfo != null) {
                // The clicked row's holder, if it is laid out; otherwise the next layout binds it.
                GiftItemViewHolder holder = (GiftItemViewHolder) activity.recyclerView
                        .findViewHolderForAdapterPosition(activity.position);
                if (holder != null) {
                    holder.bindGift(activity.gameGiftInfo, activity.userGiftList);
                }
            }
            // Both are set to null only on the ready path, after the refresh and rebind.
            activity.setIsFirstGen(null);
            activity.setLayoutStatus(null);
        } else {
            activity.reloadData();
        }

    }

}
