/*
 * Handles the reward info result: on code 0 the response is stored on the activity, and when its
 * reward list exists with at most 10 entries, LuckyDrawActivity is opened with it under request
 * code 9999. A failure code, null response, missing list or list over 10 entries posts a switch to
 * tab 0 instead.
 */
package com.galdevik.tvmarket.control.home;

import android.content.Intent;
import android.os.Bundle;

import com.galdevik.tvmarket.control.home.activity.LuckyDrawActivity;
import com.galdevik.tvmarket.entity.RewardInfoResp;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class RewardInfoCallback extends ModelCallback<RewardInfoResp> {
    final MainActivity activity;
    RewardInfoCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onResult(TaskResult<RewardInfoResp> taskResult) {
		int code = taskResult.getCode();
		activity.logger4.info("taskResult code:" + code);
		if (code == 0) {
			activity.rewardInfo = taskResult.getData();
			if (activity.rewardInfo == null) {
				activity.postTabSwitch(0);
				return;
			}
			List<RewardInfoResp.RewardList> rewardList = activity.rewardInfo.getRewardList();
			if (rewardList == null || rewardList.size() > 10) {
				activity.postTabSwitch(0);
				return;
			}
			Intent intent = new Intent(activity, LuckyDrawActivity.class);
			Bundle bundle = new Bundle();
			// The whole response travels as one Serializable extra keyed RewardInfoResp.
			bundle.putSerializable("RewardInfoResp", activity.rewardInfo);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 9999);
		} else {
			activity.postTabSwitch(0);
		}
	}
}
