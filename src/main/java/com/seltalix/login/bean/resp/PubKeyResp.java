/*
 * Parses the public-key reply into a code and the key text through getInstanceFromJson, which
 * yields null instead of throwing when parsing fails. There is no desc field and no isRespVerify,
 * so callers check code and publicKey directly.
 */
package com.seltalix.login.bean.resp;

import com.seltalix.common.util.JsonUtils;

/**
 * PubKeyResp.java
 * 描述 获取公钥接口返回
 *
 */
public class PubKeyResp {

    private Integer code;       // 返回码
    private String publicKey;   // 公钥信息

    public static PubKeyResp getInstanceFromJson(String jsonResult) {
        PubKeyResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, PubKeyResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thisObj;
    }

    public Integer getCode() {
        return code;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
