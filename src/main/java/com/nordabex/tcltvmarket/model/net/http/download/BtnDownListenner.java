package com.nordabex.tcltvmarket.model.net.http.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 详情页下载按钮的下载状态接收器: 把下载状态交给回调
 */
public class BtnDownListenner extends BroadcastReceiver {

	/** 下载状态回调 */
	public interface OnDownloadStateListener {
		void onDownloadState(String fileId, int percent, int state);
	}

	private final Object owner;

	public BtnDownListenner(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (owner instanceof OnDownloadStateListener) {
			((OnDownloadStateListener) owner).onDownloadState(intent.getStringExtra(ApkDownListenner.EXTRA_FILE_ID),
					intent.getIntExtra(ApkDownListenner.EXTRA_PERCENT, -1), intent.getIntExtra(ApkDownListenner.EXTRA_STATE, 0));
		}
	}
}
