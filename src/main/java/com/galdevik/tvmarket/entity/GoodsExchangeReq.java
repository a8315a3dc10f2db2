/*
 * Holds the three inputs of a goods exchange: an int userId, a String goodsId and an int count.
 * Nothing checks count, so zero or negative values pass through unchanged; unset, both ints read 0
 * and goodsId reads null.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class GoodsExchangeReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int userId;
    private String goodsId;
    private int count;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "GoodsExchangeReq [userId=" + userId + ", goodsId=" + goodsId + ", count=" + count + "]";
    }
}
