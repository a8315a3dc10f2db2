/*
 * Receives the reward-claim reply for one user and copies its code, data and message into the
 * LuckyDrawActivity. On code 0 it passes the user id to the activity's handler, which records the
 * claim; on any other code it sets rewardClaimed from the error code.
 */
package com.galdevik.tvmarket.control.home.activity;

import android.os.Message;

import com.galdevik.tvmarket.entity.ObtainRewardResp;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

final class ObtainRewardCallback extends ModelCallback<ObtainRewardResp> {
    final LuckyDrawActivity activity;
    final int userId;

    ObtainRewardCallback(LuckyDrawActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onResult(final TaskResult<ObtainRewardResp> result) {
        activity.resultCode = result.getCode();
        // 从服务器获取的奖品信息
        activity.rewardResult = result.getData();
        activity.logger5.debug("taskResult code:" + activity.resultCode);
        // The handler does the recording, so rewardClaimed becomes true only when the message is
        // handled, not in this method.
        if (activity.resultCode == 0) {
            Message message = Message.obtain();
            message.obj = userId;
            activity.messageHandler.sendMessage(message);
            activity.logger5.debug(activity.rewardResult.toString());
        } else {
            activity.errorMessage = result.getMessage();
            // Only code 13002 leaves the draw marked as claimed; 24 and every other failure code
            // allow another spin.
            if (activity.resultCode == 24)
                activity.rewardClaimed = false;
            else if (activity.resultCode == 13002) {
                activity.rewardClaimed = true;
            } else {
                activity.rewardClaimed = false;
            }
        }
    }
}
