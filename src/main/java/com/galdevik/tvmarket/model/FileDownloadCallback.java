/*
 * Reports a file download's events to CacheStore for the given RequestConfig: success adjusts the
 * file's permissions and saves a result holding the path, progress is forwarded, and an error
 * becomes a result with code -1 and an empty message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.FileDownResultInfo;
import com.galdevik.tvmarket.model.network.RequestListener;
import com.galdevik.tvmarket.model.network.error.TaskError;

import java.io.File;

final class FileDownloadCallback extends RequestListener {

    final String filePath;
    final Context context;
    final RequestConfig callback;

    FileDownloadCallback(String filePath, Context context, RequestConfig callback) {
        this.filePath = filePath;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object resultData) {
        try {
            File file = new File(filePath);
            // The chmod to 644 runs only if the file exists, and any exception is swallowed, so
            // success is reported even if permissions were not changed.
            if (file.exists()) {
                Runtime.getRuntime().exec("chmod 644 " + filePath);
            }
        } catch (Exception e) {
            // do nothing
        }
        FileDownResultInfo result = new FileDownResultInfo();
        result.setPath(filePath);

        TaskResult taskResult = TaskResult.success(result);

        CacheStore.saveResult(context, callback, taskResult);
    }

    @Override
    public final void onProgress(long totalSize, long downloadedSize) {
        // Sizes are passed on total first, in the order they arrive.
        CacheStore.notifyProgress(context, callback, totalSize, downloadedSize);
    }

    @Override
    public final void onError(TaskError error) {
        // Nothing from the TaskError reaches the saved result.
        TaskResult result = TaskResult.error(-1, "");
        CacheStore.saveResult(context, callback, result);
    }
}
