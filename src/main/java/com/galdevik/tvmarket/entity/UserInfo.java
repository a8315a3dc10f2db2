/*
 * Plain serializable bean holding one user's profile: two identifiers, user and nick names, phone,
 * icon, three int counters (balance, integral, coupon) and a token string. Every getter and setter
 * reads or writes its field directly with no checks, so nulls, empty strings and negative counters
 * pass through unchanged. Apart from field access, the only behaviour is toString, which lists
 * every field for logging or debugging.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserInfo implements AutoType, Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * userId is a primitive int, so a bean built with the no-argument constructor reports 0 here
     * rather than null.
     */
    private int userId;
    private String atetId;
    private String userName;
    private String nickName;
    private String phone;
    private String icon;
    private int balance;
    private int integral;
    private int coupon;
    private String token;

    public UserInfo() {
    }

    /**
     * Fills seven of the ten fields; atetId, nickName and token stay null until their setters run.
     * The parameter order puts integral before balance, unlike the field order, so new UserInfo(1,
     * "a", "p", "i", 5, 9, 0) yields integral 5 and balance 9, not the reverse.
     */
    public UserInfo(int userId, String userName, String phone, String icon, int integral, int balance, int coupon) {
        this.userId = userId;
        this.userName = userName;
        this.phone = phone;
        this.icon = icon;
        this.integral = integral;
        this.balance = balance;
        this.coupon = coupon;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAtetId() {
        return atetId;
    }

    public void setAtetId(String atetId) {
        this.atetId = atetId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    /** MineBindPhoneActivity's name for getPhone. */
    public String getPhoneNum() {
        return getPhone();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Joins all ten fields in declaration order; a null string field prints as the text null,
        // because string concatenation converts it.
        return "UserInfo [userId=" + userId + ", atetId=" + atetId + ", userName=" + userName + ", nickName=" + nickName + ", phone=" + phone + ", icon=" + icon + ", balance=" + balance + ", integral=" + integral + ", coupon=" + coupon + ", token=" + token + "]";
    }
}
