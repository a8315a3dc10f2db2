/*
 * Only page selection matters; the scroll-progress and scroll-state callbacks are empty, so the
 * arrows change once per completed page change rather than during a drag.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.support.v4.view.ViewPager;

/**
 * 翻页后更新左右箭头
 */
class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
	private final MyGiftActivity activity;

	GiftPageChangeListener(MyGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateArrows();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
