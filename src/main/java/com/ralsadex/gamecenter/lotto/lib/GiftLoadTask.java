/*
 * The message is sent even when post returned null, leaving the decision about failure to
 * GiftHandler on the main thread.
 */
package com.ralsadex.gamecenter.lotto.lib;

import com.ralsadex.gamecenter.lotto.lib.util.HttpUtil;

/**
 * 取本设备抽中的奖品列表，应答正文（失败时 null）交给 GiftHandler
 */
class GiftLoadTask implements Runnable {
	private final MyGiftActivity activity;

	GiftLoadTask(MyGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String body = HttpUtil.post(MyGiftActivity.giftListUrl);
		activity.handler.obtainMessage(GiftHandler.MSG_GIFTS, body).sendToTarget();
	}
}
