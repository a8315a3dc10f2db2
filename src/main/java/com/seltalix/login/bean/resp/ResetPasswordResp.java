/*
 * Holds the password-reset reply: a code, its description, the new login token and the user id.
 * getInstanceFromJson parses it from JSON and returns null on any parse exception.
 */
package com.seltalix.login.bean.resp;

import android.text.TextUtils;

import com.seltalix.common.util.JsonUtils;

/**
 * ResetPasswordResp.java
 * 描述 重置密码返回
 *
 */
public class ResetPasswordResp {

    private Integer code;       // 返回码
    private String desc;        // 返回码描述
    private String token;       // 登录凭证
    /**
     * This field is primitive, so a reply without a user id reads as 0 rather than null, and
     * isRespVerify cannot detect the gap.
     */
    private int userId;      // 用户ID

    public static ResetPasswordResp getInstanceFromJson(String jsonResult) {
        ResetPasswordResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, ResetPasswordResp.class);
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

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Uses Android TextUtils.isEmpty, which rejects only a null or zero-length desc, so a desc of
     * only spaces still passes. Token and userId are not checked.
     */
    public boolean isRespVerify() {
        if (TextUtils.isEmpty(desc) ||
                code == null) {
            return false;
        }
        return true;
    }

    public void setCode(Integer obj) {
        code = obj;
    }

    public void setDesc(String obj) {
        desc = obj;
    }

    public void setToken(String obj) {
        token = obj;
    }

    public void setUserId(int obj) {
        userId = obj;
    }

}
