/*
 * Maps the gift code request result to what codes on GiftDetailActivity's handler: 1 with the code
 * as obj on success, 0 when the code is empty or the result code is unexpected, 2 for result code
 * 1 and 3 for 1802. Each message built here is also kept in activity.message.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Message;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.analytics.agent.StatisticsAgent;

final class GiftCodeCallback extends ModelCallback<String> {
	final GiftDetailActivity activity;
	
	GiftCodeCallback(GiftDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(TaskResult<String> taskResult) {
		int resCode = taskResult.getCode();
    	activity.logger12.debug("taskResult code:" + resCode);
    	if (resCode == 0) {
    		String giftCode = taskResult.getData();
    		if (giftCode == null || giftCode.isEmpty()) {
    			activity.message = Message.obtain();
    			activity.message.what = 0;
    			activity.handler.sendMessage(activity.message);
    		} else {
    			//发送礼包领取成功的统计
    	    	StatisticsAgent.report(activity, "3promotion_gift_receive_success");
    			activity.message = Message.obtain();
    			activity.message.what = 1;
    			activity.message.obj = giftCode;
    			activity.handler.sendMessage(activity.message);
    		}
    		activity.logger12.debug("giftCode:" + giftCode);
    	} else if (resCode == 1) {
    		activity.handler.sendEmptyMessage(2);
    	} else if (resCode == 1802) {
    		activity.handler.sendEmptyMessage(3);
    	} else {
    		activity.message = Message.obtain();
    		activity.message.what = 0;
    		// obj is the boxed result code here, while the empty-code path sends what 0 with no
    		// obj, so the receiver must handle both.
    		activity.message.obj = resCode;
			activity.handler.sendMessage(activity.message);
		}
	}

}
