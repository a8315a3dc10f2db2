/*
 * Holds just an int code and a desc string, stored and returned as given. Default values are code
 * 0 and desc null; toString prints them as RateGameResp [code=0, desc=null].
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class RateGameResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;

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

    @Override
    public String toString() {
        return "RateGameResp [code=" + code + ", desc=" + desc + "]";
    }
}
