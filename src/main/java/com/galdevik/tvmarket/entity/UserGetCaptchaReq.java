/*
 * Holds a phoneNum string and an int type. Neither is checked: phoneNum is kept exactly as given,
 * with no format check, including null or empty, and type accepts any int, reading 0 when never
 * set.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserGetCaptchaReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String phoneNum;
    private int type;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UserGetCaptchaReq [phoneNum=" + phoneNum + ", type=" + type + "]";
    }
}
