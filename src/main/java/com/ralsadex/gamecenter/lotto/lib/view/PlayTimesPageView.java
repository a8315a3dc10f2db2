/*
 * Shows how many tasks the user has completed and how many draws remain; Back, centre and Enter
 * all go to PAGE_TYPE_1.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.view.KeyEvent;

import com.ralsadex.gamecenter.lotto.lib.MainActivity;

/**
 * 已完成任务数和剩余抽奖次数
 */
public class PlayTimesPageView extends BasePageView {

	private int playedCount;

	/**
	 * playTimes 为 -1 时取 MainActivity 记录的次数
	 */
	public PlayTimesPageView(MainActivity activity, int playTimes) {
		super(activity);
		setPlayedCount(playTimes == -1 ? activity.getPlayedCount() : playTimes);
	}

	public int getPlayedCount() {
		return playedCount;
	}

	public void setPlayedCount(int playedCount) {
		this.playedCount = playedCount;
		title.setText("您已完成 " + playedCount + " 个任务");
		// The remaining draws are read only here, so a later change to the activity's play times
		// shows only after setPlayedCount is called again.
		text.setText("剩余抽奖次数：" + activity.getPlayTimes().getPlaytimes());
		hint.setText("确定：去抽奖    菜单：我的礼物");
	}

	@Override
	public boolean handleKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER) {
			activity.showPageAuto(MainActivity.PAGE_TYPE_1);
			return true;
		}
		return false;
	}
}
