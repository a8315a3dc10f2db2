/*
 * Pairs an int ad type with a path string; both are stored and returned unchecked and printed by
 * toString. A new object has adType 0 and a null path.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class CurrentTimeAdInfo implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int adType;
    private String path;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "CurrentTimeAdInfo [adType=" + adType + ", path=" + path + "]";
    }
}
