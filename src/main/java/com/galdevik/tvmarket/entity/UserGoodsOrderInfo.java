/*
 * Describes one goods order: orderId and goodsName, the recipient's name, phone and address, an
 * express string, an int price, an int state and a long tradeTime. The class only stores these
 * values; it holds no rule between state and the other fields.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserGoodsOrderInfo implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String orderId;
    private String goodsName;
    private String name;
    private String phone;
    private String address;
    private String express;
    /**
     * An int, so unset reads 0; nothing checks sign or range.
     */
    private int price;
    /**
     * Kept as a raw int; what each value stands for is not defined here.
     */
    private int state;
    /**
     * Primitive long, 0 until set; no unit conversion happens here.
     */
    private long tradeTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    @Override
    public String toString() {
        // Prints all nine fields, including name, phone and address.
        return "UserGoodsOrderInfo [orderId=" + orderId + ", goodsName=" + goodsName + ", name=" + name + ", phone=" + phone + ", address=" + address + ", express=" + express + ", price=" + price + ", state=" + state + ", tradeTime=" + tradeTime + "]";
    }
}
