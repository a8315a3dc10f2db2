/*
 * Handles the server reply to a points exchange for the owning IntegralGoodsHolder. On success it
 * keeps the reply, lowers the owner's stock count and the matching database row, then posts a
 * message to the owner's handler. Otherwise it calls the owner's failure handling.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.os.Message;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.GoodsExchangeResp;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

/**
 * 积分兑换结果回调
 */
final class ExchangeResultCallback extends ModelCallback<GoodsExchangeResp> {

    final IntegralGoodsHolder owner;

    ExchangeResultCallback(IntegralGoodsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(TaskResult<GoodsExchangeResp> taskResult) {
        int code = taskResult.getCode();
        owner.logger.info("taskResult code:" + code);
        // Only code 0 counts as success. Any other code, or success with no goods loaded, goes to
        // sendResult, which shows the failure.
        if (code == 0) {
            owner.exchangeResp = taskResult.getData();
            if (owner.goodsInfo != null) {
                // Stock drops only while above zero, so it never goes negative. Surplus 5 becomes
                // 4 both in memory and in the stored GoodsInfo with the same goods id. Surplus 0
                // stays as it is, but success is still posted.
                if (owner.goodsInfo.getSurplus() > 0) {
                    owner.goodsInfo.setSurplus(owner.goodsInfo.getSurplus() - 1);
                    GoodsInfo goodsInfo = DaoManager.getGoodsInfo(BaseApplication.getContext(), owner.goodsInfo.getGoodsId());
                    if(null !=goodsInfo){
                        goodsInfo.setSurplus(owner.goodsInfo.getSurplus());
                        goodsInfo.update();
                    }
                }
                // IntegralExchangeHandler treats what 0 as success and casts obj to Integer when
                // it builds the QR code.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = 1;
                owner.handler.sendMessage(message);
            } else {
                owner.handleFailResponse(taskResult);
            }
        } else {
            owner.handleFailResponse(taskResult);
        }
    }
}
