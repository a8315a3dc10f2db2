/*
 * Handles the result of loading the user's gift list for the deposit activity, storing the data on
 * the activity and posting the outcome as messages. A code of 0 with a non-empty list notifies the
 * activity's handler and then the loading view's handler; every other case sends the loading view
 * either an error message or a no-network message, chosen by current connectivity.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Message;

import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class DepositResultCallback extends ModelCallback<List<UserGameGiftInfo>> {

    final DepositActivity outerActivity;

    DepositResultCallback(final DepositActivity activity) {
        outerActivity = activity;
    }

    @Override
    public final void onResult(final TaskResult<List<UserGameGiftInfo>> taskResult) {
        int code = taskResult.getCode();
        outerActivity.logger.debug("taskResult code:" + code);
        if (code == 0) {
            // Stored even when null or empty, so the activity's list always reflects the latest
            // result.
            outerActivity.giftInfos = taskResult.getData();
            if (outerActivity.giftInfos != null && !outerActivity.giftInfos.isEmpty()) {
                outerActivity.logger.debug(outerActivity.giftInfos.toString());
                outerActivity.handler.sendEmptyMessage(0);
                for (int i = 0; i < outerActivity.giftInfos.size(); i++) {
                }
                outerActivity.loadingView.getHandler().sendEmptyMessage(9001);
            } else {
                // An empty or null list with code 0 is treated like a failed request: when
                // connected it sends 9002 carrying the network error text as obj, otherwise 9003
                // with no payload.
                if (NetworkUtils.isConnected(outerActivity)) {
                    Message message = Message.obtain();
                    int errorMessageRes = Strings.network_error_msg;
                    message.obj = BaseApplication.getContext().getResources().getString
                            (errorMessageRes);
                    message.what = 9002;
                    outerActivity.loadingView.getHandler().sendMessage(message);
                } else {
                    outerActivity.loadingView.getHandler().sendEmptyMessage(9003);
                }
            }
        } else {
            outerActivity.logger.debug("failed");
            // Same branching as for an empty result, so both failure paths give the loading view
            // identical messages.
            if (NetworkUtils.isConnected(outerActivity)) {
                Message message = Message.obtain();
                int errorMessageRes = Strings.network_error_msg;
                message.obj = BaseApplication.getContext().getResources().getString
                        (errorMessageRes);
                message.what = 9002;
                outerActivity.loadingView.getHandler().sendMessage(message);
            } else {
                outerActivity.logger.debug("\u7f51\u7edc\u5f02\u5e38");
                outerActivity.loadingView.getHandler().sendEmptyMessage(9003);
            }

        }
    }

}
