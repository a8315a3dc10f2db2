/*
 * Reacts to any message by syncing one GiftItemViewHolder's claim button with the user's gifts,
 * and never reads the message itself. It walks the holder's userGiftList. For each entry whose
 * game id matches the holder's giftInfo, it compares how many gifts the user holds for that game
 * with how many the game offers.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;

final class GiftStatusHandler extends Handler {

    final GiftItemViewHolder holder;

    GiftStatusHandler(GiftItemViewHolder giftItemViewHolder) {
        this.holder = giftItemViewHolder;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        UserGameGiftInfo info;
        String gameid = this.holder.giftInfo.getGameid();
        for (int i = 0; i < this.holder.userGiftList.size(); i++) {
            info = this.holder.userGiftList.get(i);
            UserGameGiftInfo current = this.holder.userGiftList.get(i);
            if (gameid.equals(current.getGameid())) {
                // Holding fewer than offered restores the normal state drawable; holding as many
                // or more marks the holder collected.
                if (info.getUserGameToGiftList().size() < this.holder.giftInfo.getGiftData().size()) {
                    this.holder.panel.getButton().setBackgroundDrawable(this.holder.stateView.buildStateDrawable(this.holder.normalStates));
                } else {
                    // bindPanel runs once per holder, but bound is set on every matching entry.
                    if (!this.holder.bound) {
                        this.holder.markCollected();
                    }
                    GiftItemViewHolder.updateCollected(this.holder, true);
                }
            }
        }
    }
}
