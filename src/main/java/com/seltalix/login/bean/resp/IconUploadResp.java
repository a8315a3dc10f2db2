/*
 * Carries the avatar upload reply: a code, its description and the address of the uploaded image,
 * all filled from JSON by getInstanceFromJson. It has no isRespVerify, so callers test code and
 * address themselves.
 */
package com.seltalix.login.bean.resp;

import com.seltalix.common.util.JsonUtils;

public class IconUploadResp {
    /**
     * 头像上传
     */

    private Integer code;       // 返回码
    private String desc;        // 返回码描述
    private String address;     // 头像地址

    /**
     * Any exception from JsonUtils.fromJson is printed and swallowed, and the result is then null.
     */
    public static IconUploadResp getInstanceFromJson(String jsonResult) {
        IconUploadResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, IconUploadResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thisObj;
    }

    public String getAddress() {
        return address;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
