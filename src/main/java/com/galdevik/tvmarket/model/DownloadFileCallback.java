/*
 * Turns the events of one file download into task results that CacheStore saves under the
 * request's config. On success the result holds the local path from the DownloadFileReq carried in
 * the config, not the data passed to onSuccess. Progress updates are passed straight through.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.DownloadFileReq;
import com.galdevik.tvmarket.entity.FileDownResultInfo;
import com.galdevik.tvmarket.model.network.RequestListener;
import com.galdevik.tvmarket.model.network.error.TaskError;

/**
 * 下载文件回调操作
 */
final class DownloadFileCallback extends RequestListener {

    final RequestConfig callback;
    final Context context;
    DownloadFileCallback(RequestConfig config ,Context context) {
        this.callback = config;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object data) {
        // The config's data must be a DownloadFileReq, or this cast throws.
        DownloadFileReq request = (DownloadFileReq) callback.getData();
        TaskResult result ;
        FileDownResultInfo respData = new FileDownResultInfo();
        respData.setPath(request.getLocalPath());
        result = TaskResult.success(respData);
        CacheStore.save(context,callback,result);
    }

    @Override
    public final void onProgress(long progress, long max) {
        CacheStore.saveProgress(context,callback,progress,max);
    }

    @Override
    public final void onError(TaskError error) {
        TaskResult result ;
        // Every failure is saved as code -1 with an empty message. The TaskError details are not
        // passed on.
        result = TaskResult.error(-1,"");
        CacheStore.save(context,callback,result);
    }
}
