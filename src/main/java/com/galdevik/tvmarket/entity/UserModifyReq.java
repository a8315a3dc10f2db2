/*
 * Serializable request bean pairing an int userId with four strings: old password, new password,
 * new phone and captcha. It only stores values and never checks which combination is filled, so a
 * caller can set just the fields a given change needs and leave the rest null.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserModifyReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so an unset request carries 0 rather than null; code reading it cannot tell
     * "not set" from an id of 0.
     */
    private int userId;
    private String oldPassword;
    private String newPassword;
    private String newPhone;
    private String captcha;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String toString() {
        // Lists all five fields in declaration order; unset strings appear as null and an unset
        // userId as 0.
        return "UserModifyReq [userId=" + userId + ", oldPassword=" + oldPassword + ", newPassword=" + newPassword + ", newPhone=" + newPhone + ", captcha=" + captcha + "]";
    }
}
