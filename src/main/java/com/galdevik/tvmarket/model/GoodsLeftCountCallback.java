/*
 * Handles a goods remaining-count response. On code 0 it writes the new surplus to the stored
 * goods row, if one exists, and to the GoodsInfo given at construction. It tags the response with
 * that goods id and returns it as the result. Other codes go to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GoodsLeftCountResp;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;

final class GoodsLeftCountCallback extends ApiRequestTask {

    final GoodsInfo goods;

    final Context context;

    GoodsLeftCountCallback(Context context, RequestConfig request,
            RequestCallback callback, Context context2,
            GoodsInfo goodsInfo) {
        super(context, request, callback);
        this.context = context2;
        this.goods = goodsInfo;
    }

    @Override
    public final void onSuccess(Object response) {
        GoodsLeftCountResp.GoodsLeftCountInfo info = (GoodsLeftCountResp.GoodsLeftCountInfo) response;
        AppLog.logger.d(info.toString());
        int code = info.getCode();
        if (code == 0) {
            // The stored row is updated only when present; the in-memory goods object below is
            // updated either way.
            GoodsInfo goodsInDB = DaoManager.loadGoods(context, goods.getGoodsId());
            if (goodsInDB != null) {
                goodsInDB.setSurplus(info.getSurplus());
                goodsInDB.update();
            }
            goods.setSurplus(info.getSurplus());
            // Stamps the goods id on the response so its receiver can tell which goods the count
            // belongs to.
            info.setGoodsId(goods.getGoodsId());
            result.setData(info);
            result.setCode(0);
        } else {
            setErrorCode(code);
        }
    }

}
