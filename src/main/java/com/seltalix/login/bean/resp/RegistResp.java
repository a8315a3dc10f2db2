/*
 * Parses a registration answer into code, description, token and user id. A parse exception is
 * printed and null returned, and the boxed code and userId may themselves be null, so unboxing
 * them needs a check.
 */
package com.seltalix.login.bean.resp;

import com.seltalix.common.util.JsonUtils;

public class RegistResp {

    private Integer code;       // 返回码
    private String desc;        // 返回码描述
    private String token;       // 登录凭证
    private Integer userId;      // 用户ID

    public static RegistResp getInstanceFromJson(String jsonResult) {
        RegistResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, RegistResp.class);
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

    public Integer getUserId() {
        return userId;
    }
}
