/*
 * Stores the received bitmap on MyGiftActivity and refreshes the adapter so its pages rebind; if
 * no adapter exists yet, only the field is set.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.graphics.Bitmap;

import com.ralsadex.weixin.contentprovider.QRCallbackUtil;

/**
 * 领奖二维码到达后换掉默认二维码
 */
class QrCallback implements QRCallbackUtil.QrbmpCallback {
	private final MyGiftActivity activity;

	QrCallback(MyGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQrbmpReceived(Bitmap bitmap) {
		activity.qrBitmap = bitmap;
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
