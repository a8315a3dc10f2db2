/*
 * Static helper with no instances: create forwards its arguments, cache flag included, to
 * ApiRequests.requestFileDownload and returns that request as it is.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.FileDownResultInfo;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;

/**
 * The download of a new version of the market.
 */
public final class UpdateDownloader {

    private UpdateDownloader() {
    }

    /** The request that downloads the version's file; the caller starts it. */
    public static TaskStarter create(Context context, ModelCallback<FileDownResultInfo> callback,
                                     NewVersionInfoResp versionInfo, boolean cache) {
        return ApiRequests.requestFileDownload(context, callback, versionInfo, cache);
    }
}
