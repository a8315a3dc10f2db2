/*
 * Payment request constants, all Android resource ids: result codes, endpoint addresses and prompt
 * texts. Several names hold one id, so a result compared with == cannot tell such aliases apart.
 */
package com.seltalix.login;

/**
 * 支付请求的接口地址、提示文字与结果码（结果码即提示文字的字符串资源id，与ViewIds2一致）。
 */
public final class ResIds {
	/* 结果码 */
	public static final int success = ViewIds2.viewId46;
	/**
	 * Same value as success, so either name matches a successful answer.
	 */
	public static final int codeSuccess = ViewIds2.viewId46;
	public static final int requestFailed = ViewIds2.viewId106;
	public static final int orderSignError = ViewIds2.viewId73;
	/**
	 * Same value as orderSignError, so an order sign failure and a phone pay sign failure cannot
	 * be told apart by code.
	 */
	public static final int phonePaySignError = ViewIds2.viewId73;
	public static final int networkError = ViewIds2.viewId11;
	public static final int orderParamError = R.string.seltalix_pay_order_params;

	/* 接口地址 */
	public static final int payModeUrl = R.string.seltalix_api_pay_mode;
	/**
	 * Endpoint addresses are kept as string resource ids, not literal URLs.
	 */
	public static final int orderUrl = R.string.seltalix_api_order;
	public static final int phonePayUrl = R.string.seltalix_api_phone_pay;

	/* 提示文字 */
	public static final int phoneEmpty = R.string.seltalix_pay_phone_empty;
	public static final int phoneLengthError = R.string.seltalix_pay_phone_length;
	public static final int phoneFormatError = R.string.seltalix_pay_phone_format;
	public static final int codeEmpty = R.string.seltalix_pay_code_empty;
	public static final int codeLengthError = R.string.seltalix_code_too_short;
	public static final int exitTitle = R.string.seltalix_pay_exit_title;
	public static final int exitMessage = R.string.seltalix_pay_exit_message;
	/**
	 * The left button takes the ok string and the right the cancel string, the same ids StringIds
	 * uses for its exit dialog.
	 */
	public static final int exitLeftButton = R.string.seltalix_pay_ok;
	public static final int exitRightButton = R.string.seltalix_pay_cancel;
	public static final int tipLoading = R.string.seltalix_pay_loading;
	public static final int tipLoginFailed = R.string.seltalix_pay_login_failed;
	public static final int tipLoginFirst = R.string.seltalix_pay_login_first;
	public static final int tipUnsupportedPay = R.string.seltalix_pay_not_supported;
}
