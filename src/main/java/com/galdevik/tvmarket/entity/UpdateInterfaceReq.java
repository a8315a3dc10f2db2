/*
 * Holds one boxed Long lastTime, so the request can carry null as distinct from 0. Callers
 * unboxing getLastTime must handle null first.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UpdateInterfaceReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        return "UpdateInterfaceReq [lastTime=" + lastTime + "]";
    }
}
