package com.seltalix.pay.phone.validate;

/**
 * 联通话费支付支持的金额（单位：分），与订单价格的字符串形式比较。
 */
public final class PhoneValidateConfig {

	public static final String[] supportedAmounts = { "100", "200", "400", "500", "600", "800", "1000",
			"1500", "2000", "2500", "3000" };
}
