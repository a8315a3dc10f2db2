/*
 * Turns the result of a user order-list request into an order state on its IntegralViewHolder, and
 * stores the returned list on success.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import com.galdevik.tvmarket.entity.UserGoodsOrderInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class OrderListCallback extends ModelCallback<List<UserGoodsOrderInfo>> {

    final IntegralViewHolder holder;

    OrderListCallback(IntegralViewHolder integralViewHolder) {
        this.holder = integralViewHolder;
    }

    @Override // com.galdevik.tvmarket.model.ModelCallback
    public final void onResult(TaskResult<List<UserGoodsOrderInfo>> taskResult) {
        int code = taskResult.getCode();
        this.holder.logger.info("taskResult code:" + code);
        if (code == 0) {
            // The holder's orderList is replaced even when the returned data is null.
            this.holder.orderList = taskResult.getData();
            // State 0 comes only from code 0 with a non-empty list. A null or empty list, code 24
            // or any other code gives state 1, and only the log line differs.
            if (this.holder.orderList != null && !this.holder.orderList.isEmpty()) {
                IntegralViewHolder.updateOrderState(this.holder, 0);
                this.holder.logger.info(this.holder.orderList.toString());
                return;
            }
            IntegralViewHolder.updateOrderState(this.holder, 1);
        } else if (code == 24) {
            IntegralViewHolder.updateOrderState(this.holder, 1);
            this.holder.logger.info("数据为空0");
        } else {
            IntegralViewHolder.updateOrderState(this.holder, 1);
            this.holder.logger.info("网络异常1");
        }
    }
}
