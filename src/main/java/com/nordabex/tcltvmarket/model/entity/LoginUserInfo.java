/*
 * Holds a user profile: nickname, numeric id, login name, contact strings, name, sex, birthday,
 * address and age, each behind a getter and setter with no checks. UserInfoAfterRegister declares
 * exactly the same twelve fields and types. UserUpdateInfo has the same fields except userId and
 * loginName, so values can be copied field by field between these classes.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "LoginUserInfo")
public class LoginUserInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String nickName;
	/**
	 * Integer rather than int, so null can mark an absent id. Unboxing a null value into an int,
	 * for example by passing it to GiftInfo.setUserId, throws NullPointerException.
	 */
	private Integer userId;
	private String loginName;
	private String email;
	private String phone;
	private String chineseName;
	/**
	 * Boxed like age, so it is null until set; no range or code values are enforced.
	 */
	private Integer sex;
	/**
	 * Kept as a free-form string; nothing parses or checks its format, and age is never derived
	 * from it.
	 */
	private String birthday;
	private String address;
	private String qq;
	private String wechat;
	private Integer age;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}
}
