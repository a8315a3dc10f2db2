/*
 * Holds code and desc, a boxed Long lastTime and a list of UpdateInterfaceInfo. lastTime has the
 * same Long type as UpdateInterfaceReq.lastTime, so a value from one can be passed to the other's
 * setter without unboxing, null included.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UpdateInterfaceResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private Long lastTime;
    /**
     * Null until set; getData returns this same list rather than a copy.
     */
    private List<UpdateInterfaceInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public List<UpdateInterfaceInfo> getData() {
        return data;
    }

    public void setData(List<UpdateInterfaceInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UpdateInterfaceResp [code=" + code + ", desc=" + desc + ", lastTime=" + lastTime + ", data=" + data + "]";
    }
}
