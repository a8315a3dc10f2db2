/*
 * Receives download progress and the final result for an update package and turns them into
 * messages on the activity's handler. Message 5 reports progress, 3 reports success once the file
 * path is stored on the activity, and 4 reports failure.
 */
package com.galdevik.tvmarket.control.setup;

import android.os.SystemClock;

import com.galdevik.tvmarket.entity.FileDownResultInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class FileDownloadCallback extends ModelCallback<FileDownResultInfo>{ 
    final SetupUpdateActivity activity;
    
    FileDownloadCallback(SetupUpdateActivity setupupdateactivity) {
        activity = setupupdateactivity;
    }

    @Override
    public final void onProgress(long total, long current) {
        // Integer percent of bytes received; for example, 500 of 2000 bytes gives 25.
        activity.progress = (int)(current * 100 / total);
        activity.logger.debug("fileSize:" + total + " downloadedSize:" + current + "progress:" + activity.progress);
        // 5: update the progress display, at most every 300 ms until complete
        if (((SystemClock.uptimeMillis() - activity.lastUpdateTime) > 300) && activity.progress < 100) {
            activity.lastUpdateTime = SystemClock.uptimeMillis();
            activity.handler.sendEmptyMessage(5);
        }
        else if(activity.progress == 100 ) {
            activity.handler.sendEmptyMessage(5);
        }
    }

    @Override
    public final void onResult(TaskResult<FileDownResultInfo> taskResult) {
        int code = taskResult.getCode();
        activity.logger.info("taskResult code:" + code);
        if (code == 0) {           
            FileDownResultInfo result = taskResult
            .getData();
            // The path is stored before message 3 is sent, so the handler can read it.
            activity.apkPath = result.getPath();
            activity.logger.info("filepath:" + activity.apkPath);
            // 3: download succeeded
            activity.handler.sendEmptyMessage(3);
        }
        else {
            // 4: download failed
            activity.handler.sendEmptyMessage(4);
        }
    }

}
