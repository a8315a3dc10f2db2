/*
 * Models the reply of the third-party QR-page login: a code and description, the token, user id,
 * nickname, avatar and the coupon, balance and integral counts. getInstanceFromJson parses it and
 * returns null when parsing throws. isRespVerify is the completeness check callers run first. It
 * demands a different set of fields than LoginResp: nickname and the account totals rather than
 * desc.
 */
package com.seltalix.login.bean.resp;

import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;

/**
 * WechatLoginResp.java
 * 描述 第三方微信登录接口返回
 *
 */
public class WechatLoginResp {

    private Integer code;       // 返回码
    private String desc;        // 返回码描述
    private String token;       // 登录凭证
    private Integer userId;     // 用户ID
    private String nickName;    // 用户昵称
    private String icon;        // 头像地址
    private Integer coupon;      // 代金券
    private Integer balance;     // 余额
    private Integer integral;    // 积分

    /**
     * Exceptions from JsonUtils.fromJson are printed and swallowed, and the caller gets null.
     */
    public static WechatLoginResp getInstanceFromJson(String jsonResult) {
        WechatLoginResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, WechatLoginResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thisObj;
    }


    public Integer getBalance() {
        return balance;
    }

    public Integer getCode() {
        return code;
    }

    public Integer getCoupon() {
        return coupon;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getIntegral() {
        return integral;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Unboxes the Integer field, so calling this while userId is null throws NullPointerException.
     * Call it only after isRespVerify returned true.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Requires a non-blank nickName and non-null balance, integral, code and userId. Desc, token,
     * icon and coupon are not checked and may be null.
     */
    public boolean isRespVerify() {
        if (StringUtils.anyBlank(nickName)
                || balance == null
                || integral == null
                || code == null
                || userId == null) {
            return false;
        }
        return true;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setCode(Integer code) {
        this.code = code;
    }


    public void setCoupon(Integer coupon) {
        this.coupon = coupon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public void setIntegral(Integer integral) {
        this.integral = integral;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Of the two overloads, an int argument binds to this one and an Integer argument to the next.
     * Both store into the same boxed field.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
