/*
 * Prompt codes: two share the ViewIds2 success and failure ids, two name login-specific strings.
 */
package com.seltalix.login;

/**
 * 支付宝参数回调与登录结果的提示码（即提示文字的字符串资源id）。
 */
public final class MessageCodes {
	public static final int qrStatusChanged = ViewIds2.viewId46;
	public static final int showMessage = ViewIds2.viewId106;
	public static final int loginCanceled = R.string.seltalix_pay_login_canceled;
	public static final int loginFailed = R.string.seltalix_pay_login_failed;
}
