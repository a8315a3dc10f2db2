/*
 * Login result codes, each also the string id of its message so a handler can show the code
 * directly; most reuse ViewIds2 ids shared with the other code classes.
 */
package com.seltalix.login;

/**
 * 结果码：每个结果码即其提示文字的字符串资源id。
 */
public final class ResultCodes {
	/** 请求成功 */
	public static final int SUCCESS = ViewIds2.viewId46;
	/** 服务器返回失败（带服务器描述） */
	public static final int PUBLIC_KEY_EXPIRED = ViewIds2.viewId106;
	/** 应答校验失败 */
	public static final int LOGIN_FAILED = ViewIds2.viewId73;
	/** 网络异常 */
	public static final int LOGIN_ERROR = ViewIds2.viewId11;
	/**
	 * Empty and invalid username or password each have their own message id, so input checks can
	 * report which field failed.
	 */
	public static final int USERNAME_EMPTY = ViewIds2.viewId22;
	public static final int USERNAME_INVALID = ViewIds2.viewId21;
	public static final int PASSWORD_EMPTY = ViewIds2.viewId76;
	public static final int PASSWORD_INVALID = ViewIds2.viewId61;
	public static final int LOGIN_REJECTED = R.string.seltalix_login_rejected;
	/**
	 * These two come from named ViewIds2 constants instead of numbered ones.
	 */
	public static final int NO_LOGIN_HISTORY = ViewIds2.NO_HISTORY_ACCOUNT;
	public static final int PUBLIC_KEY_FAILED = ViewIds2.PUBLIC_KEY_FAILED;
	public static final int SAME_VALUE = R.string.seltalix_same_value;
	public static final int INVALID_MODIFY_TYPE = R.string.seltalix_invalid_modify_type;
	public static final int TOKEN_LOGIN_FAILED = R.string.seltalix_token_login_failed;
}
