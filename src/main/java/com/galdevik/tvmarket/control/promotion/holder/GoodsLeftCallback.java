/*
 * Receives the result of a remaining-count request for one IntegralGoodsHolder and, on success,
 * signals the holder's handler.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import com.galdevik.tvmarket.entity.GoodsLeftCountResp;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class GoodsLeftCallback extends ModelCallback<GoodsLeftCountResp.GoodsLeftCountInfo> {

    final IntegralGoodsHolder holder;

    GoodsLeftCallback(IntegralGoodsHolder integralGoodsHolder) {
        this.holder = integralGoodsHolder;
    }

    @Override // com.galdevik.tvmarket.model.ModelCallback
    public final void onResult(TaskResult<GoodsLeftCountResp.GoodsLeftCountInfo> taskResult) {
        int code = taskResult.getCode();
        this.holder.logger.info("taskResult code:" + code);
        if (code == 0) {
            // Only code 0 acts: message 2 goes to the handler, while the returned goods id and
            // surplus are only logged. Any other code is logged and ignored.
            this.holder.handler.sendEmptyMessage(2);
            this.holder.logger.info("商品id:" + taskResult.getData().getGoodsId());
            this.holder.logger.info("商品最新剩余数量:" + taskResult.getData().getSurplus());
        }
    }
}
