/*
 * Shared settings of the account code: the user-centre endpoints, the result codes ATETUser maps
 * to callbacks and the kinds of empty input it reports. The server property has the same name as
 * the one in Request, so one setting redirects both.
 */
package com.galdevik.lib_atet_account_system.params;

/** Account system settings: user centre addresses, result codes and the kinds of empty input. */
public class Constant {

	public static final String URL_LOGIN = "http://user.vendor.example:25002/atetaccount/login.do";
	public static final String URL_REGISTER = "http://user.vendor.example:25002/atetaccount/register.do";
	public static final String URL_FIND_PWD = "http://user.vendor.example:25002/atetaccount/findPwd.do";

	/** Replaces the scheme, host and port of the addresses above when set. */
	public static final String SERVER_PROPERTY = "market.server";

	/** Key the stored password is encrypted with. */
	public static final String AES_KEY = "AES_KEY_PLACEHOLDER";

	/**
	 * 0 means success for all three actions. 1001 is used by login and findPwd, 1002 by login,
	 * 1003 by register and 1004 by findPwd.
	 */
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_USER_NOT_EXIST = 1001;
	public static final int CODE_PWD_WRONG = 1002;
	public static final int CODE_USER_EXIST = 1003;
	public static final int CODE_EMAIL_NOT_MATCH = 1004;

	/**
	 * Passed to someInputIsEmpte to say which field was empty.
	 */
	public enum EMPTY_INPUT_TYPE {
		EMPTY_USERNAME, EMPTY_PWD, EMPTY_REPWD, EMPTY_EMAIL
	}
}
