/*
 * Receives the video-teaching result and logs its code to the debug log and the file log. It then
 * forwards the owner and that raw code to DataUpdateInstance.onUpdateDone.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.VideoInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

/**
 * 视频教学Callback
 */
final class VideoTeachCallback extends ModelCallback<List<VideoInfo>> {
    /**
     * The update run notified when this request finishes.
     */
    final DataUpdateInstance owner;

    VideoTeachCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final TaskResult<List<VideoInfo>> taskResult) {
        final int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【视频教学接口】更新结果:" + resultCode);
        DataUpdateInstance.onUpdateDone(this.owner, resultCode);
    }
}
