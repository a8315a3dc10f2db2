/*
 * Hands the input unchanged to IdCardChecker.validate, so its messages and rules, including the
 * null and 15-digit handling, apply here.
 */
package com.seltalix.pay.bank.cardformat;

import com.seltalix.pay.bank.util.IdCardChecker;

/**
 * 借记卡界面第二栏的校验：返回错误提示，通过时返回空字符串。
 * 这一栏装的是持卡人身份证号（输入过滤是 IdCardWatcher，DynNumFetcher 把它作 holderId 发出，
 * 手机号在第三栏由 InputValidator.checkAccount 校验），所以按身份证号校验，与信用卡界面同一规则。
 */
public final class PhoneChecker {

	public static String validate(String phone) {
		return IdCardChecker.validate(phone);
	}
}
