/*
 * Read-only holder for one historical order that OrderAdapter turns into a list row; no code in
 * this class sets its fields.
 */
package com.seltalix.login.history.model;

import java.io.Serializable;

/**
 * @Description: 历史订单详情类
 */
public final class Order implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String desc;
    private String time;
    /**
     * Boxed, so it may be null; OrderAdapter unboxes it into an int.
     */
    private Integer amount;

    public final String getOrderNo() {
        return orderNo;
    }


    public final String getDesc() {
        return desc;
    }


    public final String getTime() {
        return time;
    }


    public final Integer getAmount() {
        return amount;
    }
}
