/*
 * Login constants, all resource ids; four result codes share ViewIds2 ids with the other code
 * classes, while the sign error has its own string, and both login endpoints are string resources
 * too.
 */
package com.seltalix.login;

/**
 * 登录接口地址与结果码（结果码即提示文字的字符串资源id）。
 */
public final class LoginConstants {
	public static final int RESULT_SUCCESS = ViewIds2.viewId46;
	public static final int RESULT_FAILED = ViewIds2.viewId106;
	public static final int RESULT_VERIFY_FAILED = ViewIds2.viewId73;
	public static final int RESULT_NETWORK_ERROR = ViewIds2.viewId11;
	public static final int RESULT_SIGN_ERROR = R.string.seltalix_sign_error;
	/** 密码登录与token登录同一接口 */
	public static final int m2m_login = ViewIds2.viewId115;
	/** 短信验证码登录接口 */
	public static final int m2m_regist = R.string.seltalix_api_code_login;
}
