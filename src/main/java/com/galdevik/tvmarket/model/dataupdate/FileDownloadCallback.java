/*
 * Handles an APK download. Progress is only logged. On a zero result code with a non-empty file
 * path, it asks the owner to install that file under this app's own package name. The owner's
 * completion is reported from here only when installApk returned false.
 */
package com.galdevik.tvmarket.model.dataupdate;

import android.text.TextUtils;

import com.galdevik.tvmarket.entity.FileDownResultInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 文件下载Callback
 */
final class FileDownloadCallback extends ModelCallback<FileDownResultInfo> {
    final DataUpdateInstance owner;

    FileDownloadCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onProgress(final long fileSize, final long downloadedSize) {
        Logs.app.info("fileSize:" + fileSize + " downloadedSize:" + downloadedSize);
    }

    @Override
    public final void onResult(final TaskResult<FileDownResultInfo> taskResult) {
        final int resultCode;
        boolean installApkResult;
        FileDownResultInfo apkResultInfo;
        String apkPath;
        // Stays false on a non-zero code, an empty path, or when installApk returns false. Each of
        // these leads to onUpdateDone with the original result code, which is 0 when only the
        // install step returned false.
        installApkResult = false;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        if (resultCode == 0) {
            apkResultInfo = taskResult.getData();
            apkPath = apkResultInfo.getPath();
            Logs.app.debug(apkPath);
            if (!TextUtils.isEmpty(apkPath)) {
                installApkResult = this.owner.installApk(this.owner.service.context, apkPath, this.owner.service.context.getPackageName());
            }
        }

        // Only finish here when no install was started
        if (!installApkResult) {
            DataUpdateInstance.onUpdateDone(this.owner, resultCode);
        }
    }
}
