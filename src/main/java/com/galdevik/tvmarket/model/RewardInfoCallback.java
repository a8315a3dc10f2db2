/*
 * Handles a reward info reply: code 0 sorts the reward list with RewardSequenceComparator and
 * returns the whole response as result data; any other code sets the error code and uses the
 * reply's description as the message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.RewardInfoResp;

import java.util.Collections;
import java.util.List;

/**
 * 抽奖信息返回回调。
 */
final class RewardInfoCallback extends ApiRequestTask {


    RewardInfoCallback(Context context, RequestConfig task,
                       RequestCallback callback) {
        super(context, task, callback);
    }

    @Override
    public final void onSuccess(Object respData) {
        RewardInfoResp respDataObj = (RewardInfoResp) respData;
        AppLog.logger.log(respDataObj.toString());
        int code = respDataObj.getCode();
        if (code == 0) {
        	List rewardList = respDataObj.getRewardList();
        	// Collections.sort reorders the list in place, so the same list object is set back on
        	// the response.
        	Collections.sort(rewardList, new RewardSequenceComparator(this));
        	respDataObj.setRewardList(rewardList);
            result.setCode(0);
            result.setData(respDataObj);
        } else {
            setErrorCode(code);
            result.setMessage(respDataObj.getDesc());
        }
    }
}
