/*
 * Holds an int code and a long time, with no desc unlike the other responses. time is a primitive
 * long, so a missing value reads 0; nothing here converts or interprets its unit.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class SyncTimeResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private long time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SyncTimeResp [code=" + code + ", time=" + time + "]";
    }
}
