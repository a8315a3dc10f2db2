/*
 * Models the account login reply: a result code and description, plus the token, user id, avatar
 * address and the coupon, balance and integral counts. getInstanceFromJson turns the raw JSON
 * string into an instance. isRespVerify is the gate callers use before reading the session fields.
 * Every number is boxed, so a key missing from the JSON stays null rather than 0.
 */
package com.seltalix.login.bean.resp;

import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;

/**
 * LoginResp.java
 * 描述 登录接口返回
 *
 */
public class LoginResp {

    private Integer code;       // 返回码
    private String desc;        // 返回码描述
    private String token;       // 登录凭证
    private Integer userId;      // 用户ID
    private String icon;        // 头像地址
    private Integer coupon;      // 代金券
    private Integer balance;     // 余额
    private Integer integral;    // 积分

    /**
     * Null means the parse threw. The stack trace is printed and nothing is rethrown, so every
     * caller has to null-check.
     */
    public static LoginResp getInstanceFromJson(String jsonResult) {
        LoginResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, LoginResp.class);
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

    public String getToken() {
        return token;
    }


    public Integer getUserId() {
        return userId;
    }

    /**
     * Checks only desc and code. Token, userId and the money fields may still be null when this
     * returns true, so read them with a null check.
     */
    public boolean isRespVerify() {
        if (StringUtils.anyBlank(desc)
                || code == null) {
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


    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
