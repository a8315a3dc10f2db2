/*
 * Holds the code and desc pair plus a giftCode string, each stored and returned as given. Nothing
 * here sets or clears giftCode according to code, so a response may carry a null or non-null
 * giftCode whatever code holds.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class ObtainUserGiftResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private String giftCode;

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

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    @Override
    public String toString() {
        return "ObtainUserGiftResp [code=" + code + ", desc=" + desc + ", giftCode=" + giftCode + "]";
    }
}
