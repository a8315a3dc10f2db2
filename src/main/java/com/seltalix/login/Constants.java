/*
 * Bank-card payment constants; the result codes share ViewIds2 string ids with the other result
 * code classes, so any code can be shown directly as its message.
 */
package com.seltalix.login;

/**
 * 银行卡支付的接口地址与结果码（结果码即提示文字的字符串资源id，与ViewIds2一致）。
 */
public final class Constants {
	public static final int RESULT_SUCCESS = ViewIds2.viewId46;
	public static final int RESULT_FAILURE = ViewIds2.viewId106;
	public static final int RESULT_SIGN_ERROR = ViewIds2.viewId73;
	public static final int RESULT_REQUEST_ERROR = ViewIds2.viewId11;
	public static final int PROGRESS_MESSAGE = R.string.seltalix_pay_loading;
	public static final int BANKLIST_URL = R.string.seltalix_api_bank_list;
	public static final int DYN_NUM_URL = R.string.seltalix_api_dyn_num;
}
