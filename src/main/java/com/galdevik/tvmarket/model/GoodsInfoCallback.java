/*
 * Processes a goods list response: each item's detail photos are stamped with that item's id, then
 * photos and goods are saved to the database. The result is a fresh database query when mode is 1,
 * otherwise the list just received. A non-zero server code is recorded as the error instead.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GoodsInfoResp;
import com.galdevik.tvmarket.entity.dao.GoodsDetailPhoto;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

final class GoodsInfoCallback extends ApiRequestTask {
    final Context context;
    /**
     * Chooses what the result holds; it is unboxed with intValue, so it must not be null.
     */
    final Integer mode;

    GoodsInfoCallback(Context context, RequestConfig callback, RequestCallback callback2, Context context2, Integer num) {
        super(context, callback, callback2);

        this.context = context2;
        this.mode = num;
    }

    @Override
    public void onSuccess(Object response) {
        GoodsInfoResp resp = (GoodsInfoResp) response;
        AppLog.logResponse(resp.toString());
        int responseCode = resp.getCode();
        if (responseCode == 0) {
            List<GoodsInfo> resultList = resp.getData();

            List<GoodsDetailPhoto> relateList = new ArrayList<>();
            List<GoodsDetailPhoto> photoList;
            for (GoodsInfo goodsInfo : resultList) {
                photoList = goodsInfo.getDetailPhotos();
                // Each photo gets its goods id so the saved photo rows link back to that item.
                for (GoodsDetailPhoto photo : photoList) {
                    photo.setGoodsId(goodsInfo.getGoodsId());
                }
                relateList.addAll(photoList);
            }
            // The photo save is skipped when no item had any photos.
            if (relateList.size() > 0) {
                DaoManager.saveGoodsDetailPhotos(context, relateList);
            }
            DaoManager.saveGoods(context, resultList);
            List<GoodsInfo> cachedList;
            if (mode.intValue() == 1) {
                cachedList = DaoManager.queryGoods(context, mode.intValue());
            }else{
                cachedList=resultList;
            }
            result.setCode(0);
            result.setData(cachedList);
        } else {
            setErrorCode(responseCode);
        }
    }
}
