/*
 * Holds the data for one file download: the remote URL, the local path to write to, the listener
 * to notify and an attached controller, each set and read through accessors with no checks.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.model.network.RequestListener;
import com.galdevik.tvmarket.model.network.DownloadController;

public final class DownloadTaskRequest {
    private RequestListener listener;

    private String localFilePath;

    private String fileUrl;

    /**
     * Only set and printed here; no getter reads it back.
     */
    private DownloadController downloadController;

    public final String getLocalFilePath() {
        return localFilePath;
    }

    public final void setDownloadController(DownloadController downloadController) {
        this.downloadController = downloadController;
    }

    public final void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public final void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final RequestListener getListener() {
        return listener;
    }

    @Override
    public final String toString() {
        // Every field is included, so the listener's and controller's own toString text appears
        // inside this string.
        return "DownloadTaskRequest ["
                + "listener=" + listener
                + ", localFilePath=" + localFilePath
                + ", fileUrl=" + fileUrl
                + ", downloadController=" + downloadController + "]";
    }
}
