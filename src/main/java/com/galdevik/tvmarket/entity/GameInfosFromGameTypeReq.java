/*
 * Carries a request for games of one type: device id, type id and user id as strings, plus
 * currentPage and pageSize as ints for paging. A new object has both paging values 0 and all
 * strings null, and toString prints all five fields.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class GameInfosFromGameTypeReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String deviceId;
    private String typeId;
    /**
     * A String here, while CollectDownCountInfo keeps userId as an int.
     */
    private String userId;
    private int currentPage;
    private int pageSize;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "GameInfosFromGameTypeReq [deviceId=" + deviceId + ", typeId=" + typeId + ", userId=" + userId + ", currentPage=" + currentPage + ", pageSize=" + pageSize + "]";
    }
}
