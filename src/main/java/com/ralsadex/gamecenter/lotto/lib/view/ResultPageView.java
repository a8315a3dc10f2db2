/*
 * Shows the award from the most recent draw and refills its text every time the page is shown;
 * Back, centre and Enter return to PAGE_TYPE_1.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.view.KeyEvent;

import com.ralsadex.gamecenter.lotto.lib.MainActivity;
import com.ralsadex.gamecenter.lotto.lib.bean.PlayerWinningResult;

/**
 * 抽奖结果页：显示最近一次抽中的奖品
 */
public class ResultPageView extends BasePageView {

	/** 最近一次抽奖的结果 */
	static PlayerWinningResult result;

	public ResultPageView(MainActivity activity) {
		super(activity);
	}

	@Override
	public void loadData() {
		title.setText("恭喜您获得");
		// With no result yet, the text view keeps whatever it held before, and only the title and
		// hint are set.
		if (result != null) {
			text.setText(result.getSimplebigwheelgameaward().getName() + "\n"
					+ result.getSimplebigwheelgameaward().getDescription());
		}
		hint.setText("菜单：我的礼物    返回：继续抽奖");
	}

	@Override
	protected void onShow() {
		loadData();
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
