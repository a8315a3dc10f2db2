/*
 * Shows the game's rule text under a fixed title and hint; only Back is consumed, and it goes to
 * PAGE_TYPE_1.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.view.KeyEvent;

import com.ralsadex.gamecenter.lotto.lib.MainActivity;

/**
 * 活动规则页
 */
public class RulesPageView extends BasePageView {

	public RulesPageView(MainActivity activity) {
		super(activity);
	}

	@Override
	public void loadData() {
		title.setText("活动规则");
		text.setText(activity.getGame().getRule());
		hint.setText("返回：转盘    菜单：我的礼物");
	}

	@Override
	public boolean handleKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.showPageAuto(MainActivity.PAGE_TYPE_1);
			return true;
		}
		// Every other key, Menu included, is returned unhandled to the caller.
		return false;
	}
}
