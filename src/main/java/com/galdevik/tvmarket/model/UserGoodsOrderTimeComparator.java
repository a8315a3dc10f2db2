/*
 * Orders user goods orders by trade time, largest time first.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.UserGoodsOrderInfo;

import java.util.Comparator;

final class UserGoodsOrderTimeComparator implements Comparator<UserGoodsOrderInfo> {
    final UserGoodsOrderManager manager;

    UserGoodsOrderTimeComparator(UserGoodsOrderManager userGoodsOrderManager) {
        this.manager = userGoodsOrderManager;
    }

    @Override // java.util.Comparator
    public int compare(UserGoodsOrderInfo userGoodsOrderInfo, UserGoodsOrderInfo userGoodsOrderInfo2) {
        // Times 200 and 100 give 100, so the order at 200 sorts first; equal times give 0.
        long l = userGoodsOrderInfo.getTradeTime() - userGoodsOrderInfo2.getTradeTime();
        if (l < 0) {
            return 1;
        }
        return l > 0 ? -1 : 0;
    }
}
