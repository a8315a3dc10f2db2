/*
 * Serializable request bean carrying three strings, a phone number, a password and a captcha; it
 * stores them as given with no validation, and any field left unset stays null.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserLoginRegisterReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String phoneNum;
    private String password;
    private String captcha;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String toString() {
        // Concatenation turns each null field into the text null, so a partly filled request still
        // prints without throwing.
        return "UserLoginRegisterReq [phoneNum=" + phoneNum + ", password=" + password + ", captcha=" + captcha + "]";
    }
}
