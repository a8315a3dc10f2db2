/*
 * Receives download progress and the final result for an UpdatePanel. It stores the percentage and
 * file path on the panel and signals its handler: 5 to redraw progress, 3 on success, 4 on
 * failure.
 */
package com.galdevik.tvmarket.view;

import com.galdevik.tvmarket.model.TaskResult;
import android.os.SystemClock;

import com.galdevik.tvmarket.entity.FileDownResultInfo;
import com.galdevik.tvmarket.model.ModelCallback;

final class DownloadCallback extends ModelCallback<FileDownResultInfo> {

    final UpdatePanel owner;
    
    DownloadCallback(UpdatePanel de) {
        owner = de;
    }
    
    @Override
    public final void onProgress(long totalSize, long downSize) {
        // Integer percentage, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25; a totalSize of zero
        // throws ArithmeticException.
        owner.slideIndex = (int) (100 * downSize / totalSize);
        
        // 每300毫秒最多刷新一次进度，下载完成时总是刷新
        if((SystemClock.uptimeMillis() - owner.startTime > 300) && owner.slideIndex < 100) {
            owner.startTime = SystemClock.uptimeMillis();
            owner.handler.sendEmptyMessage(5);
        }else if(owner.slideIndex == 100) {
            owner.handler.sendEmptyMessage(5);
        }
    }

    @Override
    public final void onResult(TaskResult<FileDownResultInfo> result) {
        // Only code 0 counts as success; the path is stored before message 3 so the handler can
        // read it.
        if(result.getCode() == 0) {                
            FileDownResultInfo resultInfo = result.getData();
            owner.downloadPath = resultInfo.getPath();

            owner.handler.sendEmptyMessage(3);
        } else {
            owner.handler.sendEmptyMessage(4);
        }
    }
}
