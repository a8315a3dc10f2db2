/*
 * Groups integer and string codes into nested holder classes: pay-type codes, device types, string
 * keys and string ids for supported pay types.
 */
package com.galdevik.api.app;

public class Constant {
	
	public static class PayType {

		public static final int UNICOM_PAY = 0;

		public static final int ALIAPY = 1;
		
		public static final int QUICK_PAY = 2;
		
		public static final int TENCENT_PAY = 3;
		
	}

	public static class DeviceType {

		public static final int TV = 1;

		public static final int PHONE = 2;

	}

	public static class KEY {
		public static final String LoginInfo = "LoginInfo";
		public static final String PayParams = "PayParams";
		public static final String PayId = "PayId";
		public static final String LoginParams = "LoginParams";
	}
	
	/**
	 * These string ids are separate from the integer PayType codes above, and the two numbering
	 * schemes do not match.
	 */
	public static class SupportPayType {
		public static final String QUICK_PAY = "1001";
		public static final String UNICOM_PAY = "1002";
		public static final String ALIAPY = "1003";
	}

}
