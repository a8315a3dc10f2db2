/*
 * Holds a reply whose payload is a single GoodsLeftCountInfo object rather than a list, beside the
 * usual code and desc. The nested static class carries its own code, a goodsId and an int surplus,
 * so the outer and inner code fields are separate values that can differ.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class GoodsLeftCountResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private GoodsLeftCountInfo data;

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

    public GoodsLeftCountInfo getData() {
        return data;
    }

    public void setData(GoodsLeftCountInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GoodsLeftCountResp [code=" + code + ", desc=" + desc + ", data=" + data + "]";
    }

    /**
     * Static nested, so it can be created and filled without an outer instance; like the outer
     * class it implements AutoType and Serializable with its own serialVersionUID.
     */
    public static class GoodsLeftCountInfo implements AutoType, Serializable {

        private static final long serialVersionUID = 1L;
        private int code;
        private String goodsId;
        /**
         * Plain int with no lower bound enforced; unset it reads 0.
         */
        private int surplus;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        @Override
        public String toString() {
            return "GoodsLeftCountInfo [code=" + code + ", goodsId=" + goodsId + ", surplus=" + surplus + "]";
        }
    }
}
