/*
 * Holds a userId and a giftPackageid, both strings, with accessors whose names follow the field
 * spelling giftPackageid with a lower-case i. Bean-based mappers therefore see a property named
 * giftPackageid; renaming the getter or setter changes that name.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class ObtainUserGiftReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String userId;
    private String giftPackageid;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGiftPackageid() {
        return giftPackageid;
    }

    public void setGiftPackageid(String giftPackageid) {
        this.giftPackageid = giftPackageid;
    }

    @Override
    public String toString() {
        return "ObtainUserGiftReq [userId=" + userId + ", giftPackageid=" + giftPackageid + "]";
    }
}
