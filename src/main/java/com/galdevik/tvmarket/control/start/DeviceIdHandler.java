/*
 * Drives the start screen from the device-id request outcome: what 0 is success, 1 a request error
 * carrying its code in obj, 2 no network, 3 a timeout. Success leads on to the main activity; each
 * failure stops the animation, shows a message and allows a retry.
 */
package com.galdevik.tvmarket.control.start;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.Layouts;

/**
 * deviceId消息处理器
 */
final class DeviceIdHandler extends Handler
{
	DeviceIdHandler(final DeviceIdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		// Any answer, or the timeout itself, ends the pending timeout check.
		removeMessages(3);

		switch (msg.what)
		{
			case 0://请求成功，动画至少播放4秒
				activity.retryEnabled = false;
				// startTime is set when the animation starts; if success arrives at 1500 ms,
				// message 0 is re-posted over and over until more than 4000 ms have passed, then
				// the main activity opens.
				if (System.currentTimeMillis() - activity.startTime > 4000)
				{
					activity.animation.stop();
					activity.startMainActivity();
				}
				else
                {
                    sendEmptyMessage(0);
				}
				break;
			case 1://请求错误
                final Integer errorCode = (Integer) msg.obj;
				activity.loadingView.setVisibility(View.INVISIBLE);
				activity.animation.stop();
				activity.messageView.setVisibility(View.VISIBLE);
                // The code arrives boxed from the token callback; only code 1 shows the
                // token-invalid text, and any other code, or null, shows the generic failure.
                if (errorCode != null && errorCode == 1) {
                    activity.messageView.setText(activity.getResources().getString(Layouts.msgTokenInvalid));
                } else {
					activity.messageView.setText(activity.getResources().getString(Layouts.msgRequestFailed));
				}
				activity.retryEnabled = true;
				break;
			case 2://网络不可用
				activity.loadingView.setVisibility(View.INVISIBLE);
				activity.animation.stop();
				activity.messageView.setVisibility(View.VISIBLE);
				activity.messageView.setText(activity.getResources().getString(Layouts.msgNetworkError));
				activity.retryEnabled = true;
				break;
			case 3://请求超时
				// Unlike cases 1 and 2, retryEnabled is not set here; the retry prompt comes from
				// the activity's own helper.
				activity.animation.stop();
				activity.showTimeoutError();
				activity.showRetryPrompt();
				break;
		}
	}

	final DeviceIdActivity activity;
}
