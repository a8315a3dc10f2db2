/*
 * Holds shared constants: preference keys and file names, the signature delimiter and rule ids,
 * binding-state ids, the network-error id, response and pay-result codes, input flags, unbind
 * codes, callback keys and card types. Server codes are held as strings, so callers compare them
 * with equals; for example, GetAcceptBankListActivity tests SUCCESS_RESPONSE against each reply's
 * code.
 */
package com.brilavia.tools;

public class FusionCode {
	/**
	 * VERSION is the only field here that is not final, so any code can reassign it while the app
	 * runs.
	 */
	public static  String VERSION = "2.0";
	public static final String BANK_LOGO_PRE_STR = "bank_";
	/**
	 * shared preference
	 */
	public static final String SHARED_PREFRENCE_CERT_NO_ID = "CertNo";
	/**
	 * Shared-preference keys for the private key, merchant id and partner user id, beside the cert
	 * number key above.
	 */
	public static final String SHARED_PREFRENCE_PRIVATE_KEY_ID = "PrivateKey";
	public static final String SHARED_PREFRENCE_MERCHANT_ID = "MerchantId";
	public static final String SHARED_PREFRENCE_PARTNER_USER_ID = "PartnerUserId";
	// 各银行名称数据库
	public static final String SHAREDPREFRENCE_FILE_BANK_NAME = "brilavia_banknames_shared";
	// 用户数据库文件名(存储私钥，merchantId,用户号等信息)
	public static final String USERF_INFO_PREFRENCE_FILE_NAME = "brilavia_userInfos_shared";
	// BankNames缓存刷新时间Id
	public static final String BANKS_NAME_LAST_REFRESH_TIME_ID = "REFRESH_TIME_ID";
	
	/**
	 * 做签名基字符串使用
	 */
	public static final String DEMILTER = "#";

	// 订单签名规则标示
	public static final String PAY_SIGN_ID = "1";
	// 查卡签名规则标示
	public static final String QUERY_CARD_SIGN_ID = "2";
	/**
	 * The no-verify value is the empty string, not null, so test it with equals or isEmpty.
	 */
	public static final String NEED_VERIFY_SIGN = "1";
	public static final String NO_NEED_VERIFY_SIGN = "";
	// 用户的绑定状态Id
	public static final int BIND_IS_BIND_ID = 0;
	/**
	 * Both binding-state pairs use 0 for bound and 1 for not bound.
	 */
	public static final int NO_BIND_IS_BIND_ID = 1;

	/**
	 * 用户绑卡状态
	 */
	public static final int VATYPE_BINDED_ID = 0;
	public static final int VATYPE_HAD_NOT_BIND_ID = 1;
	// 网络异常ID
	public static final int NET_ERROE_ID = 1110;
	/**
	 * 响应码 00:成功
	 */
	public static final String SUCCESS_RESPONSE = "00";

	/**
	 * 支付结果返回码
	 */
	// 成功
	public static final String PAY_SUCCESS = "1";
	// 未支付
	public static final String NOT_PAY = "0";
	// 失败
	public static final String PAY_FAIL = "2";
	// 支付中
	public static final String PAY_PROCESS = "3";

	/**
	 * 输入标识
	 */
	// 必须输入
	public static final String INPUT_FLIAG_REQUIRED = "1";
	// 可选
	public static final String INPUT_FLIAG_OPTIONAL = "2";
	// 无
	public static final String INPUT_FLIAG_NO_REQUIRED = "0";
	
	//解绑响应码
	public static final String UNBINDCARDSSSUCESS = "1";
	/**
	 * The unbind codes reuse the values "1" and "2", the same as PAY_SUCCESS and PAY_FAIL, so only
	 * the context of a reply tells them apart.
	 */
	public static final String UNBINDCARDSFAIL = "2";

	public static final String CALLBACK_INFO_PAY_RESULT = "payResult";
	public static final String CALLBACK_INFO_ORDER_ID = "orderId";
	/**
	 * Card types are strings; CardBinPuller copies the cardType element text unchanged, so compare
	 * that text against these values.
	 */
	public static final String CREDIT_TYPE = "1";
	public static final String DEBIT_TYPE = "2";
	
}
