package com.ralsadex.gamecenter.lotto.lib.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralsadex.gamecenter.lotto.lib.MainActivity;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGamePlayerPlayTimes;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGameTask;

/**
 * 任务页：上下选择任务，确定键提交完成的任务，换来抽奖次数
 */
public class TaskPageView extends BasePageView {

	private int selected;
	private boolean handling;

	private final Handler taskHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onTaskResult((String) msg.obj);
		}
	};

	public TaskPageView(MainActivity activity) {
		super(activity);
	}

	@Override
	public void loadData() {
		title.setText("完成任务，赢取抽奖机会");
		StringBuilder tasks = new StringBuilder();
		for (int i = 0; activity.getTask(i) != null; i++) {
			BigWheelGameTask task = activity.getTask(i);
			tasks.append(i == selected ? "> " : "  ").append(task.getGamename()).append("  ")
					.append(task.getCondition()).append('\n');
		}
		text.setText(tasks);
		hint.setText("确定：完成任务    返回：转盘");
	}

	@Override
	protected boolean isBusy() {
		return handling;
	}

	@Override
	public boolean handleKeyDown(int keyCode) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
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
					handling = true;
					activity.postRequestWithParams(MainActivity.handleTaskUrl, "bigwheelgametaskid", task.getId(),
							taskHandler);
				}
				return true;
			case KeyEvent.KEYCODE_BACK:
				activity.showPageAuto(MainActivity.PAGE_TYPE_1);
				return true;
			default:
				return false;
		}
	}

	private void onTaskResult(String body) {
		handling = false;
		BigWheelGamePlayerPlayTimes playTimes = null;
		try {
			playTimes = body == null ? null : new Gson().fromJson(body, BigWheelGamePlayerPlayTimes.class);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (playTimes == null) {
			Toast.makeText(activity, "任务提交失败，请稍后再试！", Toast.LENGTH_LONG).show();
			return;
		}
		activity.getPlayTimes().setPlaytimes(playTimes.getPlaytimes());
		activity.getPlayTimes().setBigwheelgametaskpalyedresultlist(playTimes.getBigwheelgametaskpalyedresultlist());
		activity.showPageAuto(MainActivity.PAGE_TYPE_3);
	}
}
