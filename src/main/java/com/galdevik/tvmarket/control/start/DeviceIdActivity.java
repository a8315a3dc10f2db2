/*
 * Drives the startup screen: onCreate posts StartAnimationRunnable once the view is laid out, and
 * further steps run as messages and runnables on DeviceIdHandler. A delayed message 3 after
 * REQUEST_TIMEOUT serves as the timeout, showTimeoutError and showRetryPrompt build the error
 * text, and the X key restarts only after retryEnabled is set. onDestroy empties the handler so no
 * pending step touches a finished screen.
 */
package com.galdevik.tvmarket.control.start;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.util.KeyCodes;

/**
 * 启动页：播放启动动画，请求设备token和用户信息，成功后进入主页面，失败时显示错误并可按X键重试
 */
public class DeviceIdActivity extends BaseActivity
{
	AppLogger logger = AppLogger.getLogger(DeviceIdActivity.class);
	/** 动画图片 */
	View animatedView;
	/** 加载提示 */
	View loadingView;
	/** 错误信息 */
	TextView messageView;
	AnimationDrawable animation;
	/** 动画开始时间 */
	long startTime;
	/** 显示错误后才可按X键重试 */
	boolean retryEnabled;
	Handler deviceIdHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which Android enforces by
		// throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ResourceIds.activity_device_id);
		animatedView = findViewById(ViewIds.start_anim_view);
		loadingView = findViewById(ViewIds.start_loading_text);
		messageView = (TextView) findViewById(ViewIds.start_message);
		deviceIdHandler = new DeviceIdHandler(this);
		// 动画要在视图显示后才能启动
		animatedView.post(new StartAnimationRunnable(this));
	}

	/** 请求超过这个时间没有结果时显示超时 */
	static final long REQUEST_TIMEOUT = 10000;

	final void startTimeoutCheck()
	{
		// Message 3 fires 10 s later unless removed; onDestroy removes it along with everything
		// else.
		deviceIdHandler.sendEmptyMessageDelayed(3, REQUEST_TIMEOUT);
	}

	final void showTimeoutError()
	{
		loadingView.setVisibility(View.INVISIBLE);
		messageView.setVisibility(View.VISIBLE);
		// Replaces any earlier text, which showRetryPrompt then appends to.
		messageView.setText(getResources().getString(Layouts.msgTimeout));
	}

	final void showRetryPrompt()
	{
		messageView.append(getResources().getString(Layouts.msgRetryPrompt));
		retryEnabled = true;
	}

	final void startDeviceIdRequest()
	{
		deviceIdHandler.post(new RequestUserInfoRunnable(this));
	}

	final void startMainActivity()
	{
		startActivity(new Intent(this, MainActivity.class));
		// finish removes this screen, so Back from the main screen does not return here.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyCodes.isButtonX(keyCode) && retryEnabled)
		{
			// Cleared first, so another X press during the new attempt falls through to the
			// default key handling.
			retryEnabled = false;
			messageView.setVisibility(View.INVISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			animatedView.post(new StartAnimationRunnable(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		// A null token removes every pending message and runnable, including the timeout.
		deviceIdHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
