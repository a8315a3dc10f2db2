/*
 * Handles the result of loading the goods list for the integral exchange screen and reports the
 * outcome to IntegralExchangeActivity. A zero result code with a non-empty list is stored in the
 * activity's goodsList, then the activity's handler gets message 0 and its loading view gets 9001.
 * An empty list, a null list or a non-zero code sends 9002 to the loading view when the network is
 * available, and 9003 when it is not.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class GoodsListCallback extends ModelCallback<List<GoodsInfo>> {
    private final IntegralExchangeActivity exchangeActivity;

    GoodsListCallback(IntegralExchangeActivity activity) {
        this.exchangeActivity = activity;
    }

    @Override
    public final void onResult(TaskResult<List<GoodsInfo>> result) {

        int code = result.getCode();
        exchangeActivity.logger.debug("taskResult code:" + code);

        // Only code 0 counts as success; any other code is handled like an empty result further
        // down.
        if (code == 0) {

            // The activity's list is overwritten even when the new data is null or empty, so an
            // earlier list does not survive a reload that comes back empty.
            exchangeActivity.goodsList = result.getData();

            if (exchangeActivity.goodsList == null || exchangeActivity.goodsList.isEmpty()) {

                // With no items, the network check picks which message the loading view gets.
                if (NetworkUtils.isNetworkAvailable(exchangeActivity)) {
                    exchangeActivity.logger.debug("数据为空0");
                    exchangeActivity.loadingView.getHandler().sendEmptyMessage(9002);
                } else {
                    exchangeActivity.logger.debug("网络异常1");
                    exchangeActivity.loadingView.getHandler().sendEmptyMessage(9003);
                }
            } else {
                exchangeActivity.logger.debug(exchangeActivity.goodsList.toString());
                exchangeActivity.logger.debug("size = " + exchangeActivity.goodsList.size());

                // The list is stored before message 0 is queued, so whatever the handler does with
                // message 0 finds the new goodsList.
                exchangeActivity.handler.sendEmptyMessage(0);

                exchangeActivity.loadingView.getHandler().sendEmptyMessage(9001);
            }
        } else {

            exchangeActivity.logger.debug("failed");
            if (NetworkUtils.isNetworkAvailable(exchangeActivity)) {
                exchangeActivity.logger.debug("数据为空0");
                exchangeActivity.loadingView.getHandler().sendEmptyMessage(9002);
            } else {
                exchangeActivity.logger.debug("网络异常1");
                exchangeActivity.loadingView.getHandler().sendEmptyMessage(9003);
            }
        }
    }
}
