/*
 * Describes one entry by uniqueId, name and subId strings plus a long updateTime, with no logic
 * beyond storing and returning each value. updateTime is a primitive long, so a missing value
 * reads 0, whereas the Long fields of UpdateInterfaceReq and UpdateInterfaceResp can be null.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class InterfaceInfo implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String uniqueId;
    private String name;
    private String subId;
    private long updateTime;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "InterfaceInfo [uniqueId=" + uniqueId + ", name=" + name + ", subId=" + subId + ", updateTime=" + updateTime + "]";
    }
}
