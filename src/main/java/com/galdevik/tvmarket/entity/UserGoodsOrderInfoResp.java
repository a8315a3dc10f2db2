/*
 * Holds code and desc, a long elapsedRealTime and a list of UserGoodsOrderInfo orders.
 * elapsedRealTime is stored beside the orders but never compared with their tradeTime values here,
 * and it reads 0 until set.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserGoodsOrderInfoResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private long elapsedRealTime;
    /**
     * Null until set; getData returns the same list, and toString prints each order in full
     * through UserGoodsOrderInfo.toString.
     */
    private List<UserGoodsOrderInfo> data;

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

    public long getElapsedRealTime() {
        return elapsedRealTime;
    }

    public void setElapsedRealTime(long elapsedRealTime) {
        this.elapsedRealTime = elapsedRealTime;
    }

    public List<UserGoodsOrderInfo> getData() {
        return data;
    }

    public void setData(List<UserGoodsOrderInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserGoodsOrderInfoResp [code=" + code + ", desc=" + desc + ", elapsedRealTime=" + elapsedRealTime + ", data=" + data + "]";
    }
}
