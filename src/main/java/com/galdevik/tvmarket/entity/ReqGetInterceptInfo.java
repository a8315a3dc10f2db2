/*
 * Holds a single long minTime, the only request field. As a primitive it reads 0 until set, and
 * setMinTime takes negative values unchanged.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class ReqGetInterceptInfo implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private long minTime;

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    @Override
    public String toString() {
        return "ReqGetInterceptInfo [minTime=" + minTime + "]";
    }
}
