package com.nordabex.tcltvmarket.utils.version;

import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;

class ResumeDownloadRunnable implements Runnable {
	final VersionManager versionManager;

	ResumeDownloadRunnable(VersionManager versionManager,
			String url, File saveFile) {
		this.versionManager = versionManager;
		this.url = url;
		this.saveFile = saveFile;
	}

	private final String url;
	private final File saveFile;

	public void run() {
		RandomAccessFile rf = null;
		InputStream is = null;
		int downSize = this.versionManager.helper.getIntValue("updateDownSize");
		int firstPassDone = 0;
		int largeOffsetSkipped = 0;
		for (int k = 0;; k++) {
			if (k >= 3) {
				return;
			}
			try {
				int len;
				DebugTool.info("MyTest", "[downloadFile] sum:" + downSize);
				boolean isWifiOpen = NetUtil.isWifiOpen(this.versionManager.context);
				HttpResponse res = this.versionManager.httpGetResponse(this.url,
						!isWifiOpen, downSize, this.versionManager.fileSize);
				for (int l = 0; l < res.getAllHeaders().length; l++) {
					DebugTool.info("MyTest",
							"[downloadFile] header:"
									+ res.getAllHeaders()[l]);
				}

				if (this.versionManager.fileSize <= 0) {
					this.versionManager.fileSize = this.versionManager.httpGetFileLength(res);
					DebugTool.info("MyTest", "[downloadFile] get file size:"
							+ this.versionManager.fileSize);
					if (this.versionManager.fileSize > 0) {
						this.versionManager.handler.sendEmptyMessage(15);
						if (!this.saveFile.exists()
								|| this.saveFile.length() != this.versionManager.fileSize) {
							RandomAccessFile file = new RandomAccessFile(
									this.saveFile, "rwd");
							file.setLength(this.versionManager.fileSize);
							file.close();
							DebugTool.info("VersionManager", "create file end");
						}
					}
				}

				if (this.versionManager.fileSize <= 0) {
					DebugTool
							.warn("MyTest", "[downloadFile] error to get file file");
					if (k + 1 >= 3) {
						this.versionManager.handler.sendEmptyMessage(14);
						DebugTool.warn("MyTest", "[downloadFile] times up");
						return;
					}
					continue;
				}
				is = this.versionManager.httpGetInputStream(res);
				if (rf == null) {
					rf = new RandomAccessFile(this.saveFile, "rw");
					rf.seek(downSize);
				}

				byte[] buf = new byte[1024];
				while ((len = is.read(buf, 0, 1024)) != -1) {
					// once past 1000000 bytes, stop this request a single time and ask again
					if ((largeOffsetSkipped == 0) && (downSize > 1000000)) {
						largeOffsetSkipped = 1;
						break;
					}
					if (this.versionManager.isCancel) {
						this.versionManager.handler.obtainMessage(16).sendToTarget();
						return;
					}
					rf.write(buf, 0, len);
					downSize += len;
					this.versionManager.handler.obtainMessage(12, downSize, 0).sendToTarget();
				}

				// the first finished pass is always followed by another attempt
				if (firstPassDone == 0) {
					firstPassDone = 1;
					continue;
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
				DebugTool.error("MyTest", "[downloadFile] ", e);
				e.printStackTrace();
				if (k + 1 >= 3) {
					this.versionManager.handler.obtainMessage(14,
							this.versionManager.context.getText(2131231269))
							.sendToTarget();
				}
			} finally {
				try {
					if (is != null)
						is.close();
					if (rf != null)
						rf.close();
				} catch (Exception e2) {
				}
			}
		}
	}
}
