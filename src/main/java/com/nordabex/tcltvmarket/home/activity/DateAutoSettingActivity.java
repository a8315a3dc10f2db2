/*
 * Asks the system to refresh its clock from the network by turning the global automatic-time
 * setting off and back on in a background thread, then reports the outcome. onCreate checks Wi-Fi
 * and Ethernet. Without either it sends message 2 to StatusHandler; with one, it starts
 * SyncRunnable only if automatic time is reported enabled. SyncRunnable flags completion and sends
 * message 1, which StatusHandler turns into a done message on the UI thread. While a sync may be
 * running, the button acts as cancel and waits for the thread before closing; otherwise it just
 * closes the screen.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.utils.DateTimeUtilitis;

public class DateAutoSettingActivity extends Activity {
	/** 按钮 */
	Button button;
	/** 时钟 */
	TextClock textClock;
	/** 显示的文字信息 */
	TextView text;
	/** 处理状态 */
	Handler handler;
	/** 网络是否可用 */
	boolean isNetworkAvailable;
	/** 自动设置时间是否可用 */
	boolean isAutoTimeAvailable;
	/** 进度条 */
	ProgressBar progressBar;

	String tag = "DATE AUTO SETTING";

	boolean isSettingDone = false;

	/**
	 * Written by the sync thread and read by the click listener to choose between waiting and
	 * closing at once.
	 */
	boolean isSyncFinished = false;

	/**
	 * Message code for a finished sync: SyncRunnable sends it and StatusHandler compares against
	 * it, while 2 is the no-network code.
	 */
	private int syncFinished = 1;

	/** 等待同步线程结束后关闭界面 */
	static void waitForThreadAndFinish(DateAutoSettingActivity activity) {
		// Spins on the calling thread, without sleeping, until the sync thread ends. The click
		// path reaches it only when a sync was started and has not yet flagged completion.
		while (activity.thread.isAlive()) {}
		activity.finish();
	}

	static void markSyncFinished(DateAutoSettingActivity activity) {
		activity.isSyncFinished = true;
	}

	static void markSettingDone(DateAutoSettingActivity activity) {
		activity.isSettingDone = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2130903098);

		button = (Button) findViewById(R.id.date_auto_setting_button);
		button.requestFocus();
		text = (TextView) findViewById(R.id.date_auto_setting_text);
		textClock = (TextClock) findViewById(R.id.date_auto_setting_textclock);
		progressBar = (ProgressBar) findViewById(R.id.date_auto_setting_progress);
		// Created on the UI thread, so messages sent from SyncRunnable are handled there and may
		// touch the views.
		handler = new StatusHandler(this);

		// 监测网络
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connRj45 = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		NetworkInfo connSsid = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo can return null on devices without Wi-Fi or Ethernet; a missing one
		// counts as not connected.
		State wifi = connSsid != null ? connSsid.getState() : null;
		State ethernet = connRj45 != null ? connRj45.getState() : null;
		// Only Wi-Fi and Ethernet are checked; any other connection type counts as no network.
		if (wifi == State.CONNECTED || ethernet == State.CONNECTED) {
			isNetworkAvailable = true;
		} else {
			Log.e("test network", "无网络连接");
			isNetworkAvailable = false;
		}
		if (!isNetworkAvailable) {
			// On this path isAutoTimeAvailable stays false, so the button simply closes the
			// screen.
			handler.sendEmptyMessage(2);
			Log.e("test network", "无网络连接");
		} else {
			// 检查时间状态
			isAutoTimeAvailable = DateTimeUtilitis.getAutoState(this,
					Settings.System.AUTO_TIME);
			if (isAutoTimeAvailable) {
				button.setText("取消");
				// thread is a field set at construction, so it already exists though declared
				// below. It is started only here, and a Thread can be started once.
				thread.start();
			} else {
				button.setText("确定");
			}
		}
		// 设置点击事件
		button.setOnClickListener(new ActionClickListener(this));
	}
	
	// 设置的线程
	Thread thread = new Thread(new SyncRunnable(this));

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(tag, "is destroying.");
	}


	/** 同步状态: 1 同步完成, 2 没有网络 */
	private static class StatusHandler extends Handler {
		private final DateAutoSettingActivity activity;

		StatusHandler(DateAutoSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			// Any message hides the progress bar and resets the button text; only code 1 marks the
			// setting done and shows the done text.
			activity.progressBar.setVisibility(android.view.View.GONE);
			if (msg.what == activity.syncFinished) {
				markSettingDone(activity);
				activity.text.setText(R.string.date_auto_setting_done);
			} else if (msg.what == 2) {
				activity.text.setText(R.string.date_auto_setting_no_network);
			}
			activity.button.setText("确定");
		}
	}

	/** 重新打开自动时间, 让系统向网络取一次时间, 完成后通知界面 */
	private static class SyncRunnable implements Runnable {
		private final DateAutoSettingActivity activity;

		SyncRunnable(DateAutoSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				// Writing a global setting needs a system-level permission. A refusal is only
				// logged, and completion is still flagged and reported, so the screen shows the
				// done text either way.
				Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 0);
				Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 1);
			} catch (SecurityException e) {
				Log.e(activity.tag, "cannot set auto time: " + e);
			}
			// Set before the message is sent, so by the time the done text appears a click no
			// longer waits on the thread.
			markSyncFinished(activity);
			activity.handler.sendEmptyMessage(activity.syncFinished);
		}
	}

	/** 按钮: 同步中为"取消", 等同步线程结束后关闭; 否则关闭界面 */
	private static class ActionClickListener implements android.view.View.OnClickListener {
		private final DateAutoSettingActivity activity;

		ActionClickListener(DateAutoSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(android.view.View v) {
			if (activity.isAutoTimeAvailable && !activity.isSyncFinished) {
				waitForThreadAndFinish(activity);
			} else {
				activity.finish();
			}
		}
	}
}
