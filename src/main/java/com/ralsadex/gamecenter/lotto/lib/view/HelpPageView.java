/*
 * Help page whose loadData fills in fixed text plus MainActivity.currentTitle, so it shows
 * whatever title the last game load stored; only the Back key is handled.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.view.KeyEvent;

import com.ralsadex.gamecenter.lotto.lib.MainActivity;

/**
 * 帮助页
 */
public class HelpPageView extends BasePageView {

	public HelpPageView(MainActivity activity) {
		super(activity);
	}

	@Override
	public void loadData() {
		title.setText("帮助");
		text.setText("在转盘页按确定键抽奖，每次抽奖用掉一次机会；完成任务可以获得更多机会。\n"
				+ "抽中的奖品在“我的礼物”中查看，实物奖品请扫描二维码领取。\n活动时间：" + MainActivity.currentTitle);
		hint.setText("返回：转盘    菜单：我的礼物");
	}

	@Override
	public boolean handleKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.showPageAuto(MainActivity.PAGE_TYPE_1);
			return true;
		}
		return false;
	}
}
