/*
 * Names a file transfer: the url to read from and the localPath to write to, both plain strings
 * that nothing here checks, with toString printing both.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class DownloadFileReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String url;
    private String localPath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "DownloadFileReq [url=" + url + ", localPath=" + localPath + "]";
    }
}
