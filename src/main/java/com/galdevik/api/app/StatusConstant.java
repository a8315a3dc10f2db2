/*
 * A flat set of integer codes for result status, operation steps, payment and login outcomes, and
 * specific server errors, all in one namespace.
 */
package com.galdevik.api.app;

public class StatusConstant {

	public static final int SUCCESS = 0;

	public static final int FAIL = 0x0001;

	public static final int UNKNOW_STATUS = -10000;

	public static final int VERIFY_SIGN_ERROR = 4;
	
	public static final int VERIFY_CAPTCHA_ERROR = 10;

	/**
	 * OP_ codes number operation steps from 0 to 8. OP_INIT shares the value 0 with SUCCESS, so a
	 * bare int cannot tell which set it came from.
	 */
	public static final int OP_INIT = 0;

	public static final int OP_BINDING_PHONE = 1;

	public static final int OP_GET_ORDER_NO = 2;

	public static final int OP_UNICOM_PAY_WEB = 3;

	public static final int OP_GET_ORDER_NO_SMS = 4;

	public static final int OP_UNICOM_PAY_SMS = 5;

	public static final int OP_BRILAVIA_VERIFY_CARD_NUM = 6;

	public static final int OP_BRILAVIA_GET_CAPTCHA = 7;

	public static final int OP_BRILAVIA_BIND_AND_PAY = 8;
	
	public static final int UNICOM_LACK_OF_BALANCE = 3013;
	
	public static final int UNICOM_CAPTCHA_OUT_OF_DATE = 602;

	/**
	 * Payment outcomes use the 1001–1005 range and login outcomes use 2001–2003, which keeps them
	 * apart from each other.
	 */
	public static final int PAY_SUCCESS = 1001;

	public static final int PAY_FAIL = 1002;

	public static final int PAY_CANCEL = 1003;

	public static final int PAY_HANDLING = 1004;

	public static final int PAY_NETWORK_ERROR = 1005;

	public static final int LOGIN_SUCCESS = 2001;

	public static final int LOGIN_FAIL = 2002;

	public static final int LOGIN_CANCEL = 2003;
	
	public static final int BRILAVIA_NO_THIS_CARD_INFO = 501;
	
	public static final int BRILAVIA_NOT_SUPPORT_CARD = 502;
	
	public static final int SUPPORT_PAY_TYPE_NONE = 2201;
	
}
