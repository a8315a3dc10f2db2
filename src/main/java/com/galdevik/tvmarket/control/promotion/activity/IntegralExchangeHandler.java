/*
 * Reorders and filters the exchange activity's goods list, fills the name list shown by the reward
 * view, and refreshes the adapter; the message contents are ignored. Goods whose name matches the
 * pinned string resource are moved to the front. Goods matching the hidden string are moved to the
 * front too, then dropped by a second pass. Only the names of goods that are neither pinned nor
 * hidden go to nameList.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.GoodsDetailPhoto;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;

import java.util.List;

final class IntegralExchangeHandler extends Handler {
    final IntegralExchangeActivity activity;

    IntegralExchangeHandler(final IntegralExchangeActivity paramIntegralDetailsActivity) {
        this.activity = paramIntegralDetailsActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(final Message paramAnonymousMessage) {
        for (int j = 0; j < this.activity.goodsList.size(); j++) {
            GoodsInfo localGoodsInfo = this.activity.goodsList.get(j);
            String localGoodsName = localGoodsInfo.getName();
            if (BaseApplication.getContext().getResources().getString(Strings
                    .pinned_goods_name).equals(localGoodsName)) {
                // Moving an item to index 0 shifts earlier items right, so for [A, P] with P
                // pinned the list becomes [P, A] and A is not visited again.
                this.activity.goodsList.remove(j);
                this.activity.goodsList.add(0, localGoodsInfo);
            } else {
                if (!BaseApplication.getContext().getResources().getString(Strings
                        .hidden_goods_name).equals(localGoodsName)) {
                    this.activity.nameList.add(localGoodsInfo.getName());
                } else {
                    this.activity.goodsList.remove(j);
                    this.activity.goodsList.add(0, localGoodsInfo);
                }
            }

            List<GoodsDetailPhoto> detailPhotos = localGoodsInfo.getDetailPhotos();
            for (int i = 0; i < detailPhotos.size(); i++) {
                GoodsDetailPhoto goodsDetailPhoto = detailPhotos.get(i);
                this.activity.logger.debug("---- " + goodsDetailPhoto.toString());
            }

            // The reward view is updated inside the loop, once per goods item, with the names
            // gathered so far.
            this.activity.rewardView.setPrizes(this.activity.nameList, false);
        }

        // Removing at i steps back one index, so the item shifted into i is checked as well.
        for (int i = 0; i < this.activity.goodsList.size(); i++) {
            if (this.activity.goodsList.get(i).getName().equals(BaseApplication.getContext()
                    .getResources().getString(Strings.hidden_goods_name))) {
                this.activity.goodsList.remove(i);
                i--;
            }
        }
        this.activity.adapter.refresh();
    }
}
