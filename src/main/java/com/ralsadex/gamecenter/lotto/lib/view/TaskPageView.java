/*
 * Lists the activity's tasks and lets the user move a marker with Up and Down. On centre or Enter
 * it launches the selected task's game, or first downloads and installs that game. The download
 * runs on a worker thread. Its result, the install outcome and the task-submit reply all come back
 * as messages on taskHandler, which runs on the main looper. When the user returns from a game,
 * onGameReturn checks the play time and submits the task, and the reply updates the activity's
 * play times.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralsadex.gamecenter.lotto.lib.MainActivity;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGamePlayerPlayTimes;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGameTask;
import com.ralsadex.gamecenter.lotto.lib.util.HttpUtil;
import com.ralsadex.gamecenter.lotto.lib.util.StringUtil;
import com.ralsadex.gamecenter.lotto.lib.util.install.InstallApkHelper;

import java.io.File;

/**
 * 任务页：上下选择任务，确定键做任务：任务的游戏没装时下载安装，装好后打开游戏；
 * 从游戏回来时玩满任务时长(gametimes 分钟)才提交完成的任务，换来抽奖次数
 */
public class TaskPageView extends BasePageView {

	/**
	 * Message codes for taskHandler; any other what value falls to the default branch and is read
	 * as a task-submit reply.
	 */
	private static final int MSG_DOWNLOADED = 1;
	private static final int MSG_INSTALLED = 2;

	private int selected;
	/**
	 * True while a download, install or submit is pending; isBusy reports it, and while it is set
	 * the Enter handler refuses to start another task.
	 */
	private boolean handling;
	/** 下载安装中的任务 */
	private BigWheelGameTask installing;
	/** 正在玩的任务和开始玩的时间 */
	private BigWheelGameTask playing;
	private long playStart;

	private final Handler taskHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_DOWNLOADED:
					onDownloaded((File) msg.obj);
					break;
				case MSG_INSTALLED:
					// Cleared before doTask so the install outcome ends the busy state; on success
					// the same task goes through doTask again.
					handling = false;
					// 1: 安装成功
					if (msg.arg1 == 1) {
						doTask(installing);
					} else {
						Toast.makeText(activity, "游戏安装失败，请稍后再试！", Toast.LENGTH_LONG).show();
					}
					break;
				default:
					onTaskResult((String) msg.obj);
					break;
			}
		}
	};

	public TaskPageView(MainActivity activity) {
		super(activity);
	}

	@Override
	public void loadData() {
		title.setText("完成任务，赢取抽奖机会");
		StringBuilder tasks = new StringBuilder();
		// Walks indexes from 0 until getTask returns null, so the tasks must be contiguous; with
		// three tasks and selected = 1, the second line starts with "> " and the others with two
		// spaces.
		for (int i = 0; activity.getTask(i) != null; i++) {
			BigWheelGameTask task = activity.getTask(i);
			tasks.append(i == selected ? "> " : "  ").append(task.getGamename()).append("  ")
					.append(task.getCondition()).append('\n');
		}
		text.setText(tasks);
		hint.setText("确定：做任务    返回：转盘");
	}

	@Override
	protected boolean isBusy() {
		return handling;
	}

	@Override
	public boolean handleKeyDown(int keyCode) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				// Up stops at index 0, and Down moves only when a next task exists; both keys are
				// consumed even when the selection cannot move.
				if (selected > 0) {
					selected--;
					loadData();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (activity.getTask(selected + 1) != null) {
					selected++;
					loadData();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				BigWheelGameTask task = activity.getTask(selected);
				if (task != null && !handling) {
					doTask(task);
				}
				return true;
			case KeyEvent.KEYCODE_BACK:
				activity.showPageAuto(MainActivity.PAGE_TYPE_1);
				return true;
			default:
				return false;
		}
	}

	/** 游戏已装好就打开它并开始计时，否则下载安装 */
	private void doTask(BigWheelGameTask task) {
		// The package manager returns null when the package is not installed or has no launchable
		// activity, and a null intent leads to the download path below.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(task.getGamepackagename());
		if (launch != null) {
			// This is a reference comparison, so the broadcast goes out only for the task object
			// this page itself downloaded; installing is cleared so it goes out once.
			if (task == installing) {
				// 告诉市场这个游戏是大转盘装上的
				installing = null;
				activity.sendBroadcast(new Intent("com.ralsadex.gamecenter.lotto.lib.APK_INSTALLED")
						.putExtra("packageName", task.getGamepackagename()).putExtra("gameId", task.getAtetgameid()));
			}
			playing = task;
			playStart = SystemClock.elapsedRealtime();
			activity.startActivity(launch);
			return;
		}
		final String url = StringUtil.isNotEmpty(task.getApkurlatet()) ? task.getApkurlatet() : task.getApkurlt2();
		if (StringUtil.isEmpty(url)) {
			Toast.makeText(activity, "暂时无法下载该游戏！", Toast.LENGTH_LONG).show();
			return;
		}
		// Set on the main thread before the worker starts, so a second Enter cannot begin a
		// parallel download.
		handling = true;
		installing = task;
		Toast.makeText(activity, "正在下载" + task.getGamename() + "，请稍候", Toast.LENGTH_SHORT).show();
		final File apk = new File(activity.getFilesDir(), task.getGamepackagename() + ".apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread; the handler gets the file on success or null on
				// failure, and the rest of the flow resumes on the main looper.
				taskHandler.obtainMessage(MSG_DOWNLOADED, HttpUtil.download(url, apk) ? apk : null).sendToTarget();
			}
		}).start();
	}

	private void onDownloaded(File apk) {
		if (apk == null) {
			handling = false;
			Toast.makeText(activity, "游戏下载失败，请稍后再试！", Toast.LENGTH_LONG).show();
			return;
		}
		InstallApkHelper.getInstance().install(activity, installing.getGamepackagename(), apk.getPath(),
				new InstallApkHelper.InstallCallback() {
					@Override
					public void onInstallApkError(String apkPackageName, InstallApkHelper.ErrorCode errorCode) {
						handling = false;
						// UnknowApp: 系统的安装界面已打开，装好后再按确定打开游戏
						if (errorCode != InstallApkHelper.ErrorCode.UnknowApp) {
							Toast.makeText(activity, "游戏安装失败，请稍后再试！", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onInstallApkStart(String apkPackageName, String installerPackageName) {
					}

					@Override
					public void onInstallApkComplete(String apkPackageName, int returnCode) {
						// The return code travels as arg1, and the MSG_INSTALLED branch counts
						// only 1 as success; posting through the handler moves the outcome to the
						// main looper.
						taskHandler.obtainMessage(MSG_INSTALLED, returnCode, 0).sendToTarget();
					}
				});
	}

	/** 从任务的游戏回来：玩满任务时长才提交任务 */
	public void onGameReturn() {
		if (playing == null) {
			return;
		}
		BigWheelGameTask task = playing;
		// playing is cleared before the time check, so a second return without a new launch does
		// nothing, and a session that was too short must be played again from the start.
		playing = null;
		// Minutes become milliseconds: a gametimes of 5 needs 300000 ms, so returning after 4 min
		// 59 s only shows the toast.
		if (SystemClock.elapsedRealtime() - playStart < task.getGametimes() * 60000L) {
			Toast.makeText(activity, "需玩满" + task.getGametimes() + "分钟才算完成任务！", Toast.LENGTH_LONG).show();
			return;
		}
		handling = true;
		activity.postRequestWithParams(MainActivity.handleTaskUrl, "bigwheelgametaskid", task.getId(), taskHandler);
	}

	private void onTaskResult(String body) {
		handling = false;
		BigWheelGamePlayerPlayTimes playTimes = null;
		try {
			// Gson reports parse errors as RuntimeExceptions, so a malformed body ends in the same
			// failure toast as a null one.
			playTimes = body == null ? null : new Gson().fromJson(body, BigWheelGamePlayerPlayTimes.class);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (playTimes == null) {
			Toast.makeText(activity, "任务提交失败，请稍后再试！", Toast.LENGTH_LONG).show();
			return;
		}
		// The server's count and task result list replace the local ones before PAGE_TYPE_3 is
		// shown.
		activity.getPlayTimes().setPlaytimes(playTimes.getPlaytimes());
		activity.getPlayTimes().setBigwheelgametaskpalyedresultlist(playTimes.getBigwheelgametaskpalyedresultlist());
		activity.showPageAuto(MainActivity.PAGE_TYPE_3);
	}
}
