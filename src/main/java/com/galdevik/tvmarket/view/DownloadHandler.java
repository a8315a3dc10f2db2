/*
 * Runs on the handler's thread and writes the `UpdatePanel` fields directly. Message 2 both resets
 * the progress state and starts the download, and message 3 posts `DelayedFocusRunnable` 500 ms
 * later. Message 0 reads `owner.versionInfo`, so that field must be set before 0 is sent.
 */
package com.galdevik.tvmarket.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 版本更新对话框的消息：0 显示新版本，2 开始下载，3 下载完成后安装，4 下载失败，5 下载进度，
 * 6 安装成功，7 安装失败，9 已打开系统安装界面
 */
final class DownloadHandler extends Handler {

	final UpdatePanel owner;

	DownloadHandler(UpdatePanel panel) {
		owner = panel;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.titleView.setText("发现新版本 " + owner.versionInfo.getVersionName());
			owner.messageView.setText(owner.versionInfo.getRemark());
			owner.frameContainer.setVisibility(View.INVISIBLE);
			owner.statusView.setText("");
			break;
		case 2:
			owner.confirmButton.setVisibility(View.INVISIBLE);
			owner.frameContainer.setVisibility(View.VISIBLE);
			owner.progressBar.setProgress(0);
			owner.slideIndex = 0;
			owner.slideDirection = 0;
			// Pixels per percent; a bar 600 px wide gives 6.0. The width is read when the message
			// arrives, so a bar not yet laid out gives 0.
			owner.slideUnit = owner.progressBar.getWidth() / 100.0F;
			owner.statusView.setText("正在下载...");
			owner.spinner.start();
			UpdatePanel.startDownload(owner, owner.versionInfo);
			break;
		case 3:
			owner.progressBar.setProgress(100);
			owner.statusView.setText("下载完成，正在安装...");
			postDelayed(new DelayedFocusRunnable(this), 500L);
			break;
		case 4:
			owner.spinner.stop();
			// The confirm button is shown and focused again so a single press on the remote
			// retries.
			owner.statusView.setText("下载失败，请按确定重试");
			owner.confirmButton.setVisibility(View.VISIBLE);
			owner.confirmButton.requestFocus();
			break;
		case 5:
			// Shows `owner.slideIndex` rather than a value carried in the message, so `slideIndex`
			// must be updated before 5 is sent.
			owner.progressBar.setProgress(owner.slideIndex);
			owner.progressText.setText(owner.slideIndex + "%");
			UpdatePanel.resetProgressTextSlide(owner);
			break;
		case 6:
			owner.spinner.stop();
			owner.statusView.setText("安装成功");
			break;
		case 7:
			owner.spinner.stop();
			owner.statusView.setText("安装失败，请按确定重试");
			owner.confirmButton.setVisibility(View.VISIBLE);
			owner.confirmButton.requestFocus();
			break;
		case 9:
			owner.spinner.stop();
			owner.statusView.setText("请在系统安装界面完成安装");
			break;
		default:
			break;
		}
	}
}
