/*
 * Handles the reward response. With code 0, it closes rewardLock and sends a user-info request
 * (type 103) with a RewardResultCallback holding this task. It then blocks the current thread
 * until the lock is opened, and stores code 0 with the response. Any other code goes through
 * setErrorCode, with the server's description as the message. In both cases the fetch time is
 * saved.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.ConditionVariable;

import com.galdevik.tvmarket.entity.ObtainRewardResp;

final class ObtainRewardTask extends
		ApiRequestTask{

	final Context appContext;
	ConditionVariable rewardLock = new ConditionVariable();

	ObtainRewardTask(Context context, RequestConfig request,
			RequestCallback callback, Context applicationContext) {
		super(context, request,callback);
		appContext = applicationContext;
	}

	static void openRewardLock(ObtainRewardTask task) {
		task.rewardLock.open();
	}

	/** Lets the reward request, waiting for the user info, go on to the server's answer. */
	final void requestGiftCodeFromServer() {
		openRewardLock(this);
	}
	
	@Override
	public final void onSuccess(Object response) {
		ObtainRewardResp obtainRewardResp = (ObtainRewardResp) response;
		AppLog.logger.debug(obtainRewardResp.toString());
		int code = obtainRewardResp.getCode();

		if (code == 0) {
			// 正常的状态
			Context applicationContext = appContext;

			// Closing before the user-info request is sent matters. If the request finished first
			// and opened the lock, a later close would reset it and block would never return.
			rewardLock.close();
			AppLog.logger.debug("");
			//得到用户信息
			AppLog.execute(applicationContext, RequestConfig.create(
					103, new RewardResultCallback(this), false,
					false));
			// There is no timeout: this thread waits until openRewardLock runs for this task.
			rewardLock.block();

			this.result.setCode(0);

			this.result.setData(obtainRewardResp);

		} else {
			this.setErrorCode(code);
			this.result.setData(obtainRewardResp);
			this.result.setMessage(obtainRewardResp.getDesc());

		}
		
		PrefStore.put(appContext,"FetchRewardTime",TimeUtil.currentTime());

	}

}
