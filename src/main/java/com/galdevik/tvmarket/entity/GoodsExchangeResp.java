/*
 * Holds the reply to a goods exchange: the code and desc pair, then the userId, an orderId string,
 * an int integral and a coupon string. Every field is a plain property with no logic between
 * setter and getter.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class GoodsExchangeResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private int userId;
    private String orderId;
    /**
     * Kept as an int, so an unset value reads 0 and cannot be told apart from a real zero.
     */
    private int integral;
    private String coupon;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order; null strings appear as the word null.
        return "GoodsExchangeResp [code=" + code + ", desc=" + desc + ", userId=" + userId + ", orderId=" + orderId + ", integral=" + integral + ", coupon=" + coupon + "]";
    }
}
