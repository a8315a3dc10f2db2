/*
 * Holds a key string and a boxed Long time. Because time is a Long it can be null, and unboxing it
 * into a long in calling code throws NullPointerException; toString prints null instead.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UpdateInterfaceInner implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String key;
    private Long time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "UpdateInterfaceInner [key=" + key + ", time=" + time + "]";
    }
}
