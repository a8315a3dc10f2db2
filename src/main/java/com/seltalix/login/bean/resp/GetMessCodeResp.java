/*
 * Holds the reply to the SMS verification code request, a result code and its description, built
 * from JSON by getInstanceFromJson. Callers null-check the result and then call isRespVerify
 * before trusting the fields.
 */
package com.seltalix.login.bean.resp;

import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;

import java.io.Serializable;

/**
 * GetMessCodeResp.java
 * 描述 获取短信验证码
 *
 */
public class GetMessCodeResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer code;       // 返回码
    private String desc;        // 返回码描述

    /**
     * Returns null when JsonUtils.fromJson throws. The stack trace is printed and nothing is
     * rethrown, so callers must test for null.
     */
    public static GetMessCodeResp getInstanceFromJson(String jsonResult) {
        GetMessCodeResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, GetMessCodeResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thisObj;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * True only when StringUtils.anyBlank does not report desc blank and code is set. Any non-null
     * code passes, whether it means success or error.
     */
    public boolean isRespVerify() {
        if (StringUtils.anyBlank(desc)
                || code == null) {
            return false;
        }
        return true;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
