/*
 * Receives the goods-list result started by PromotionFragment.loadGoods and replaces the
 * fragment's goodsList on success, then asks the fragment's handler to process it. A failure is
 * only logged and leaves the previous list in place.
 */
package com.galdevik.tvmarket.control.promotion.fragment;

import android.os.Message;

import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.ArrayList;
import java.util.List;

final class GoodsCallback extends ModelCallback<List<GoodsInfo>> {

    final PromotionFragment fragment;

    GoodsCallback(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(TaskResult<List<GoodsInfo>> taskResult) {
        int code = taskResult.getCode();
        fragment.logger.debug("taskResult code:" + code);
        if (code == 0) {
            // On success the list is replaced, with an empty list when no data came back; the
            // handler then reads this field directly.
            List<GoodsInfo> data = taskResult.getData();
            fragment.goodsList = data != null ? data : new ArrayList<GoodsInfo>();
            if (fragment.goodsList != null && !fragment.goodsList.isEmpty()) {
                // One GoodsInfoLoaded message is sent per item, so a list of 3 goods makes the
                // handler log every detail photo and refresh the adapter 3 times.
                for (int i = 0; i < fragment.goodsList.size(); i++) {
                    fragment.message = Message.obtain();
                    fragment.message.what = PromotionHandler.GoodsInfoLoaded;
                    fragment.handler.sendMessage(fragment.message);
                }
            }
        } else {
            fragment.logger.debug("failed");
        }
    }
}
