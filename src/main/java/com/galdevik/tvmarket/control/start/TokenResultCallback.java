/*
 * Turns the token request result into DeviceIdHandler messages: on code 0 it starts the user-info
 * request and sends 0; otherwise it sends 1 with the code if the network is up, or 2 if not.
 */
package com.galdevik.tvmarket.control.start;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

/**
 * token请求结果回调
 */
final class TokenResultCallback extends ModelCallback<String>
{
	TokenResultCallback(final RequestUserInfoRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(TaskResult<String> result)
	{
		final int code = result.getCode();

		owner.activity.logger.info("taskResult code:" + code);
		if (code == 0)
        {
			owner.activity.logger.info(result.getData());
			ApiRequests.requestUserInfo(owner.activity, new UserInfoResultCallback(owner.activity), false).execute(owner.activity);
			// Success is signalled as soon as the user-info request is started, not when it
			// returns.
			owner.activity.deviceIdHandler.sendEmptyMessage(0);
		}
        else if (NetworkUtils.isNetworkAvailable(owner.activity))
        {
			// The int code is boxed into msg.obj, where the handler checks it for 1.
			owner.activity.deviceIdHandler.obtainMessage(1, code).sendToTarget();
		}
        else
        {
			owner.activity.deviceIdHandler.sendEmptyMessage(2);
		}
	}

	final RequestUserInfoRunnable owner;
}
