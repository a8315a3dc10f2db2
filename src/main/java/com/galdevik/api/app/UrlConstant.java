/*
 * Fixed endpoint addresses for two servers: an interface service on port 25001 and a payment
 * platform on port 25000. Each full URL repeats one of the relative path constants as its path
 * prefix.
 */
package com.galdevik.api.app;

public class UrlConstant {

	/**
	 * Path prefix shared by the endpoints on port 25001. The full URLs spell it out again instead
	 * of building on this constant, so changing it alone does not change them.
	 */
	public static final String GAME_RELATIVE_PATH = "/atetinterface";

	public static final String GET_SUPPORTED_PAY_TYPE = "http://interface.vendor.example:25001/atetinterface/paymethod.do";
	
	public static final String GET_DEVICE_ID = "http://interface.vendor.example:25001/atetinterface/deviceid.do";

	/**
	 * Path prefix used by every payment endpoint on port 25000. As above, the URLs below hold
	 * their own copy of it.
	 */
	public static final String RELATIVE_PATH = "/atetpayplatform";

	public static final String GET_ORDER_NO = "http://pay.vendor.example:25000/atetpayplatform/generateOrderNo.do";

	public static final String ALIPAY_NOTIFY = "http://pay.vendor.example:25000/atetpayplatform/alipayNotify.do";

	public static final String UNICOM_PAY = "http://pay.vendor.example:25000/atetpayplatform/unicompay.do";

	public static final String CAPTCHA_REQUEST = "http://pay.vendor.example:25000/atetpayplatform/getCheckCode.do";

	public static final String CAPTCHA_VERIFY = "http://pay.vendor.example:25000/atetpayplatform/verifyCheckCode.do";

	public static final String CONFIRM_PAY_ORDER = "http://pay.vendor.example:25000/atetpayplatform/confirmOrder.do";

	public static final String QUERY_ORDER = "http://pay.vendor.example:25000/atetpayplatform/cpQueryOrder.do";

	public static final String BRILAVIA_PAY = "http://pay.vendor.example:25000/atetpayplatform/quickPayment.do";

	public static final String BRILAVIA_VERIFY_CARD_NUM = "http://pay.vendor.example:25000/atetpayplatform/queryCardInfo.do";

	public static final String BRILAVIA_GET_CAPTCHA = "http://pay.vendor.example:25000/atetpayplatform/getDynNum.do";

	public static final String BRILAVIA_BIND_AND_PAY = "http://pay.vendor.example:25000/atetpayplatform/firstQuickPayment.do";
	
	public static final String QUICK_MONEY_NOTIFY = "http://pay.vendor.example:25000/atetpayplatform/quickMoneyNotify.do";
	
	public static final String CHECK_PAY_POINT = "http://pay.vendor.example:25000/atetpayplatform/verifyPayPoint.do";

}
