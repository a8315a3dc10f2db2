package com.nordabex.tcltvmarket.utils.version;

import com.nordabex.tcltvmarket.utils.NetUtil;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;

class DownloadRunnable implements Runnable {
	final VersionManager versionManager;

	DownloadRunnable(VersionManager versionManager, String url) {
		this.versionManager = versionManager;
		this.url = url;
	}

	private final String url;

	public void run() {
		FileOutputStream fos = null;
		InputStream is = null;
		int downSize = 0;
		for (int i = 0;; i++) {
			if (i >= 3) {
				return;
			}
			try {
				int len;
				boolean isNetWorkConfigOpen = NetUtil
						.isWifiOpen(this.versionManager.context);
				HttpResponse res = this.versionManager.httpGetResponse(this.url,
						!isNetWorkConfigOpen, downSize, this.versionManager.fileSize);

				if (this.versionManager.fileSize <= 0) {
					this.versionManager.fileSize = this.versionManager.httpGetFileLength(res);
					if (this.versionManager.fileSize > 0)
						this.versionManager.handler.sendEmptyMessage(15);
				}
				if (this.versionManager.fileSize <= 0) {
					if (i + 1 >= 3) {
						this.versionManager.handler.sendEmptyMessage(14);
						return;
					}
					continue;
				}
				is = this.versionManager.httpGetInputStream(res);
				fos = this.versionManager.context
						.openFileOutput(VersionManager.localFileName, 1);
				byte[] buf = new byte[1024];
				while ((len = is.read(buf, 0, buf.length)) != -1) {
					if (this.versionManager.isCancel) {
						this.versionManager.handler.obtainMessage(16).sendToTarget();
						return;
					}
					fos.write(buf, 0, len);
					downSize += len;
					this.versionManager.handler.obtainMessage(12, downSize, 0).sendToTarget();
				}
				if (downSize == this.versionManager.fileSize) {
					this.versionManager.handler.sendEmptyMessage(13);
				} else {
					this.versionManager.handler.obtainMessage(14,
							this.versionManager.context.getText(2131231268))
							.sendToTarget();
				}
				return;
			} catch (Exception e) {
				if (this.versionManager.isCancel) {
					return;
				}
				e.printStackTrace();
				if (i + 1 >= 3) {
					this.versionManager.handler.obtainMessage(14,
							this.versionManager.context.getText(2131231269))
							.sendToTarget();
				}
			} finally {
				try {
					if (fos != null)
						fos.close();
					if (is != null)
						is.close();
				} catch (Exception e2) {
				}
			}
		}
	}
}
