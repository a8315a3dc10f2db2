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
        // Runs on the handler's looper, so the holder's views are touched on that thread; the
        // message content is ignored.
        UserGameGiftInfo info;
        String gameid = this.holder.gameGift.getGameid();
        for (int i = 0; i < this.holder.userGifts.size(); i++) {
            info = this.holder.userGifts.get(i);
            UserGameGiftInfo current = this.holder.userGifts.get(i);
            // Every user entry for this game is checked, not just the first match.
            if (gameid.equals(current.getGameid())) {
                // Fewer claimed gifts than the game offers leaves the box closed; otherwise the
                // item shows as collected.
                if (info.getUserGameToGiftList().size() < this.holder.gameGift.getGiftData().size()) {
                    this.holder.itemViews.boxView.setBackgroundDrawable(this.holder.drawableCache.get(this.holder.boxDrawableKey));
                } else {
                    // markCollected runs once per holder, but updateCollected is applied on every
                    // matching entry.
                    if (!this.holder.collected) {
                        this.holder.markCollected();
                    }
                    GiftItemViewHolder.updateCollected(this.holder, true);
                }
            }
        }
    }
}
