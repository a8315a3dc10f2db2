/*
 * Holds a list of ThirdGameInfo with the code and desc pair, through accessors that assign and
 * return references unchanged. An empty list and a null list are different states here: null means
 * setData was never called or was given null.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class ThirdGameInfoResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private List<ThirdGameInfo> data;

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

    public List<ThirdGameInfo> getData() {
        return data;
    }

    public void setData(List<ThirdGameInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ThirdGameInfoResp [code=" + code + ", desc=" + desc + ", data=" + data + "]";
    }
}
