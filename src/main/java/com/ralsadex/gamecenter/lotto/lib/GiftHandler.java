/*
 * Main-thread handler for the gift list. GiftLoadTask delivers the raw body as MSG_GIFTS; this
 * handler parses it, stores it on MyGiftActivity, and either shows the no-gift prompt or builds
 * the pager adapter.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.gamecenter.lotto.lib.bean.PlayerWinningResult;

import java.util.List;

/**
 * 奖品列表到达后显示翻页或“没有礼物”的提示
 */
class GiftHandler extends Handler {
	static final int MSG_GIFTS = 1;

	private final MyGiftActivity activity;

	GiftHandler(MyGiftActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing() || msg.what != MSG_GIFTS) {
			return;
		}
		// A null body means the request itself failed and is shown as a toast; a list that is
		// empty or cannot be parsed shows the no-gift prompt instead.
		if (msg.obj == null) {
			Toast.makeText(activity, "获取礼物失败，请稍后再试！", Toast.LENGTH_LONG).show();
			return;
		}
		List<PlayerWinningResult> gifts = null;
		try {
			gifts = new Gson().fromJson((String) msg.obj, new TypeToken<List<PlayerWinningResult>>() {
			}.getType());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		activity.gifts = gifts;
		if (gifts == null || gifts.isEmpty()) {
			activity.noGiftPrompt.setVisibility(View.VISIBLE);
			return;
		}
		activity.adapter = new GiftPagerAdapter(activity);
		activity.adapter.setGifts(gifts);
		activity.giftCount = activity.adapter.getCount();
		activity.viewPager.setAdapter(activity.adapter);
		activity.viewPager.setVisibility(View.VISIBLE);
		// The arrows are updated last, after the adapter and giftCount are in place.
		activity.updateArrows();
	}
}
