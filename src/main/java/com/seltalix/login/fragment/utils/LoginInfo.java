/*
 * Serializable holder for the logged-in user's details passed to LoginCallback: coupon, point and
 * balance counts, a status, a token, an icon and a nickname. The user id has no field of its own.
 * setUserId and setStatus write the same field, so whichever is called last wins.
 */
package com.seltalix.login.fragment.utils;

import java.io.Serializable;

/**
 * 登录信息
 */
public final class LoginInfo implements Serializable {
    /**
     * A fixed version keeps serialized instances readable across builds for as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private              int  coupon;//优惠券数量
    private              int  integral;//积分
    private              int  balance;
    /**
     * Shared by the user-id and status accessors; JavaScriptUtils fills it through setUserId.
     */
    private              int  status;
    private String token;
    private String icon;
    private String nickName;

    public final int getCoupon() {
        return coupon;
    }

    public final int getIntegral() {
        return integral;
    }

    public final int getBalance() {
        return balance;
    }

    /** The user id is kept in status, as the login session fills it. */
    public final int getUserId() {
        return status;
    }

    public final void setUserId(int userId) {
        this.status = userId;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final void setBalance(int balance) {
        this.balance = balance;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIntegral(int integral) {
        this.integral = integral;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }
}
