/*
 * Returns a list of NoticeInfo with an int code and desc string, through getters that return the
 * stored values and setters that overwrite them without checks. Until set, data is null rather
 * than an empty list, so callers iterating it must test for null.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class NoticeInfoResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private List<NoticeInfo> data;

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

    public List<NoticeInfo> getData() {
        return data;
    }

    public void setData(List<NoticeInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NoticeInfoResp [code=" + code + ", desc=" + desc + ", data=" + data + "]";
    }
}
