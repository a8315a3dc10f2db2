/*
 * Central table of int identifiers: 151 numbered literals, viewId00 to viewId150, then named
 * aliases for result codes, input-check messages, progress and title text, endpoints and payment
 * messages. Apart from requestCancelled, the result-code names alias four numbered literals, so
 * any alias in a group compares equal to the rest. LoginCallback, for example, treats ret equal to
 * viewId46 as success and otherwise hands ret to StringUtils.getResourceString, so one value acts
 * as both code and text lookup. The remaining aliases copy generated R.string ids, several of them
 * sharing one string.
 */
package com.seltalix.login;

public final class ViewIds2 {
	/**
	 * The numbered values are fixed literals in no value order; for example, viewId00 is
	 * 0x7f0b0096 and viewId01 is 0x7f0b00ef. Unlike the R-based fields below, they match the
	 * resource table only while it keeps these exact numbers.
	 */
	public static final int viewId00 = 0x7f0b0096;
	public static final int viewId01 = 0x7f0b00ef;
	public static final int viewId02 = 0x7f0b0040;
	public static final int viewId03 = 0x7f0b0062;
	public static final int viewId04 = 0x7f0b002f;
	public static final int viewId05 = 0x7f0b0021;
	public static final int viewId06 = 0x7f0b00f1;
	public static final int viewId07 = 0x7f0b0088;
	public static final int viewId08 = 0x7f0b0039;
	public static final int viewId09 = 0x7f0b0095;
	public static final int viewId10 = 0x7f0b0107;
	/**
	 * viewId11 backs the network-error group below: RESULT_NETWORK_ERROR, networkError and
	 * error_fail.
	 */
	public static final int viewId11 = 0x7f0b0101;
	public static final int viewId12 = 0x7f0b0106;
	public static final int viewId13 = 0x7f0b009c;
	public static final int viewId14 = 0x7f0b0077;
	public static final int viewId15 = 0x7f0b0026;
	public static final int viewId16 = 0x7f0b0041;
	public static final int viewId17 = 0x7f0b0098;
	public static final int viewId18 = 0x7f0b0036;
	public static final int viewId19 = 0x7f0b0108;
	public static final int viewId20 = 0x7f0b0020;
	public static final int viewId21 = 0x7f0b0057;
	public static final int viewId22 = 0x7f0b0103;
	public static final int viewId23 = 0x7f0b0105;
	public static final int viewId24 = 0x7f0b010e;
	public static final int viewId25 = 0x7f0b002e;
	public static final int viewId26 = 0x7f0b0066;
	public static final int viewId27 = 0x7f0b00ee;
	public static final int viewId28 = 0x7f0b00f0;
	public static final int viewId29 = 0x7f0b00b9;
	public static final int viewId30 = 0x7f0b0112;
	public static final int viewId31 = 0x7f0b0078;
	public static final int viewId32 = 0x7f0b00ba;
	public static final int viewId33 = 0x7f0b00a3;
	public static final int viewId34 = 0x7f0b003b;
	public static final int viewId35 = 0x7f0b0092;
	public static final int viewId36 = 0x7f0b00b5;
	public static final int viewId37 = 0x7f0b00df;
	public static final int viewId38 = 0x7f0b002d;
	public static final int viewId39 = 0x7f0b0055;
	public static final int viewId40 = 0x7f0b0027;
	public static final int viewId41 = 0x7f0b0042;
	public static final int viewId42 = 0x7f0b0025;
	public static final int viewId43 = 0x7f0b00e9;
	public static final int viewId44 = 0x7f0b0031;
	public static final int viewId45 = 0x7f0b00f3;
	/**
	 * viewId46 is the success value, and eight names below alias it: six in the result-code block
	 * plus paySuccess and resultOk. Changing this literal changes all of them and the success
	 * check in LoginCallback.
	 */
	public static final int viewId46 = 0x7f0b0100;
	public static final int viewId47 = 0x7f0b003a;
	public static final int viewId48 = 0x7f0b0070;
	public static final int viewId49 = 0x7f0b00dc;
	public static final int viewId50 = 0x7f0b010f;
	public static final int viewId51 = 0x7f0b00bb;
	public static final int viewId52 = 0x7f0b0023;
	public static final int viewId53 = 0x7f0b00d4;
	public static final int viewId54 = 0x7f0b00a0;
	public static final int viewId55 = 0x7f0b004a;
	public static final int viewId56 = 0x7f0b0053;
	public static final int viewId57 = 0x7f0b00c9;
	public static final int viewId58 = 0x7f0b00a4;
	public static final int viewId59 = 0x7f0b0037;
	public static final int viewId60 = 0x7f0b004b;
	/**
	 * viewId61, viewId84, viewId100 and viewId110 back INVALID_PASSWORD, INVALID_PHONE,
	 * INVALID_VERIFY_CODE and EMPTY_INPUT below.
	 */
	public static final int viewId61 = 0x7f0b0054;
	public static final int viewId62 = 0x7f0b0024;
	public static final int viewId63 = 0x7f0b00d2;
	public static final int viewId64 = 0x7f0b0113;
	public static final int viewId65 = 0x7f0b0102;
	public static final int viewId66 = 0x7f0b002a;
	public static final int viewId67 = 0x7f0b00d0;
	public static final int viewId68 = 0x7f0b00fb;
	public static final int viewId69 = 0x7f0b003e;
	public static final int viewId70 = 0x7f0b00ed;
	public static final int viewId71 = 0x7f0b00cb;
	public static final int viewId72 = 0x7f0b0110;
	/**
	 * viewId73 backs six names below, from RESULT_INVALID_RESPONSE to signVerifyFailed.
	 */
	public static final int viewId73 = 0x7f0b00fc;
	public static final int viewId74 = 0x7f0b00ea;
	public static final int viewId75 = 0x7f0b00bc;
	public static final int viewId76 = 0x7f0b0058;
	public static final int viewId77 = 0x7f0b0029;
	public static final int viewId78 = 0x7f0b00f7;
	public static final int viewId79 = 0x7f0b0033;
	public static final int viewId80 = 0x7f0b007d;
	public static final int viewId81 = 0x7f0b00fd;
	public static final int viewId82 = 0x7f0b0083;
	public static final int viewId83 = 0x7f0b0035;
	public static final int viewId84 = 0x7f0b0056;
	public static final int viewId85 = 0x7f0b007f;
	public static final int viewId86 = 0x7f0b001f;
	public static final int viewId87 = 0x7f0b0030;
	public static final int viewId88 = 0x7f0b0059;
	public static final int viewId89 = 0x7f0b0045;
	public static final int viewId90 = 0x7f0b00c8;
	public static final int viewId91 = 0x7f0b0109;
	public static final int viewId92 = 0x7f0b00a5;
	public static final int viewId93 = 0x7f0b00f8;
	public static final int viewId94 = 0x7f0b0061;
	public static final int viewId95 = 0x7f0b0081;
	public static final int viewId96 = 0x7f0b0071;
	public static final int viewId97 = 0x7f0b0038;
	public static final int viewId98 = 0x7f0b0028;
	public static final int viewId99 = 0x7f0b0087;
	public static final int viewId100 = 0x7f0b006b;
	public static final int viewId101 = 0x7f0b0072;
	public static final int viewId102 = 0x7f0b00d9;
	public static final int viewId103 = 0x7f0b002c;
	public static final int viewId104 = 0x7f0b00db;
	public static final int viewId105 = 0x7f0b00f2;
	/**
	 * viewId106 backs ten failure names below: six with the login result codes and four in the
	 * payment block.
	 */
	public static final int viewId106 = 0x7f0b00dd;
	public static final int viewId107 = 0x7f0b00ff;
	public static final int viewId108 = 0x7f0b003d;
	public static final int viewId109 = 0x7f0b0043;
	public static final int viewId110 = 0x7f0b006a;
	public static final int viewId111 = 0x7f0b006d;
	public static final int viewId112 = 0x7f0b00f9;
	public static final int viewId113 = 0x7f0b0082;
	public static final int viewId114 = 0x7f0b005c;
	public static final int viewId115 = 0x7f0b001e;
	public static final int viewId116 = 0x7f0b010a;
	public static final int viewId117 = 0x7f0b003f;
	public static final int viewId118 = 0x7f0b0032;
	public static final int viewId119 = 0x7f0b00d8;
	public static final int viewId120 = 0x7f0b00f4;
	public static final int viewId121 = 0x7f0b0051;
	public static final int viewId122 = 0x7f0b004c;
	public static final int viewId123 = 0x7f0b001d;
	public static final int viewId124 = 0x7f0b0093;
	public static final int viewId125 = 0x7f0b00c2;
	public static final int viewId126 = 0x7f0b007a;
	public static final int viewId127 = 0x7f0b0067;
	public static final int viewId128 = 0x7f0b0022;
	public static final int viewId129 = 0x7f0b003c;
	public static final int viewId130 = 0x7f0b00da;
	public static final int viewId131 = 0x7f0b0052;
	public static final int viewId132 = 0x7f0b0034;
	public static final int viewId133 = 0x7f0b00bd;
	public static final int viewId134 = 0x7f0b00c5;
	public static final int viewId135 = 0x7f0b006e;
	public static final int viewId136 = 0x7f0b007e;
	public static final int viewId137 = 0x7f0b0049;
	public static final int viewId138 = 0x7f0b0044;
	public static final int viewId139 = 0x7f0b00d7;
	public static final int viewId140 = 0x7f0b010d;
	public static final int viewId141 = 0x7f0b0094;
	public static final int viewId142 = 0x7f0b00b7;
	public static final int viewId143 = 0x7f0b009b;
	public static final int viewId144 = 0x7f0b009f;
	public static final int viewId145 = 0x7f0b0111;
	public static final int viewId146 = 0x7f0b005f;
	public static final int viewId147 = 0x7f0b00fa;
	public static final int viewId148 = 0x7f0b0104;
	public static final int viewId149 = 0x7f0b008e;
	public static final int viewId150 = 0x7f0b00c6;



	/* 结果码：即提示文字的字符串资源id */
	public static final int CODE_SUCCESS = viewId46;
	/**
	 * All six success names are the same compile-time constant, so a switch cannot list two of
	 * them as separate cases; duplicate case labels do not compile.
	 */
	public static final int RESULT_SUCCESS = viewId46;
	public static final int resultSuccess = viewId46;
	public static final int requestSuccess = viewId46;
	public static final int result_success = viewId46;
	public static final int success = viewId46;
	/**
	 * The failure aliases all point at viewId106, and error_change_password_fail is one of them,
	 * so a failed password change cannot be told apart by value from any other failure in this
	 * group.
	 */
	public static final int CODE_FAILURE = viewId106;
	public static final int RESULT_FAILURE = viewId106;
	public static final int requestFailed = viewId106;
	public static final int resultServerMessage = viewId106;
	public static final int result_server_desc = viewId106;
	public static final int error_change_password_fail = viewId106;
	/**
	 * result_login_failure and error_sign_fail share viewId73 with RESULT_INVALID_RESPONSE, not
	 * viewId106, so a check against CODE_FAILURE does not catch them.
	 */
	public static final int RESULT_INVALID_RESPONSE = viewId73;
	public static final int responseInvalid = viewId73;
	public static final int resultKeyInvalid = viewId73;
	public static final int result_login_failure = viewId73;
	public static final int error_sign_fail = viewId73;
	/**
	 * error_fail resolves to the network-error value viewId11, not to viewId106, so it compares
	 * equal to networkError and unequal to CODE_FAILURE.
	 */
	public static final int RESULT_NETWORK_ERROR = viewId11;
	public static final int networkError = viewId11;
	public static final int error_fail = viewId11;
	/**
	 * requestCancelled is the one result code taken from R.string rather than a numbered literal,
	 * so it tracks the generated id.
	 */
	public static final int requestCancelled = R.string.seltalix_request_cancelled;

	/* 输入检查提示 */
	public static final int EMPTY_INPUT = viewId110;
	/**
	 * These four checks reuse numbered literals; the rest of this block copies R.string entries.
	 */
	public static final int INVALID_PHONE = viewId84;
	public static final int INVALID_VERIFY_CODE = viewId100;
	public static final int INVALID_PASSWORD = viewId61;
	public static final int NO_HISTORY_ACCOUNT = R.string.seltalix_no_history_account;
	public static final int PUBLIC_KEY_FAILED = R.string.seltalix_public_key_failed;
	public static final int PROGRESS_UPLOAD_ICON = R.string.seltalix_uploading_icon;
	public static final int loginProgressText = R.string.seltalix_logging_in;
	/**
	 * findPasswordProgressText and layout_loading share the same loading string.
	 */
	public static final int findPasswordProgressText = R.string.seltalix_loading;
	public static final int layout_loading = R.string.seltalix_loading;
	/**
	 * networkUnavailable, layout_connect_fail and toast_network_error share one string id, which
	 * is tied to R.string rather than to viewId11 behind networkError, so do not swap one network
	 * name for the other without checking both values.
	 */
	public static final int networkUnavailable = R.string.seltalix_network_unavailable;
	public static final int layout_connect_fail = R.string.seltalix_network_unavailable;
	public static final int toast_network_error = R.string.seltalix_network_unavailable;
	public static final int codeSent = R.string.seltalix_code_sent;
	/**
	 * resetPasswordSuccess and layout_operation_success resolve to the same reset-password success
	 * string.
	 */
	public static final int resetPasswordSuccess = R.string.seltalix_reset_password_success;
	public static final int layout_operation_success = R.string.seltalix_reset_password_success;
	public static final int layout_back_to_login = R.string.seltalix_back_to_login;
	public static final int forgetPasswordTitle = R.string.seltalix_forget_password;
	public static final int phoneLoginTitle = R.string.seltalix_phone_login;
	public static final int sendCodeText = R.string.seltalix_send_code;
	/**
	 * webTitle, focusedHint and unfocusedHint all copy the agreement string, so the focused and
	 * unfocused hints carry identical ids.
	 */
	public static final int webTitle = R.string.seltalix_agreement;
	public static final int focusedHint = R.string.seltalix_agreement;
	public static final int unfocusedHint = R.string.seltalix_agreement;
	public static final int modify_pwd = R.string.seltalix_modify_password;
	public static final int toast_input_pwd = R.string.seltalix_input_password;
	public static final int toast_input_confirmpwd = R.string.seltalix_password_mismatch;
	public static final int toast_newpwd_too_short = R.string.seltalix_password_too_short;
	public static final int toast_newpwd_equals_oldpwd = R.string.seltalix_password_unchanged;

	/* 接口地址 */
	public static final int API_PUB_KEY = R.string.seltalix_api_pub_key;
	/**
	 * Like API_PUB_KEY, these fields hold string resource ids rather than address text, so resolve
	 * them with getString before use.
	 */
	public static final int API_UPLOAD_ICON = R.string.seltalix_api_upload_icon;
	public static final int modify_api = R.string.seltalix_api_modify;
	public static final int registUrl = R.string.seltalix_api_regist;


	/* 支付：结果码与提示文字 */
	public static final int paySuccess = viewId46;
	/**
	 * Payment success reuses viewId46, so a payment success and a login success carry the same
	 * int.
	 */
	public static final int resultOk = viewId46;
	/**
	 * The four payment failure names are all viewId106, the same value as CODE_FAILURE.
	 */
	public static final int payFailed = viewId106;
	public static final int payFailure = viewId106;
	public static final int resultFail = viewId106;
	public static final int resultFailed = viewId106;
	/**
	 * signVerifyFailed shares viewId73 with error_sign_fail and the other invalid-response names.
	 */
	public static final int signVerifyFailed = viewId73;
	/**
	 * cardNumberEmpty copies the card holder empty string, so the field name and the string name
	 * differ.
	 */
	public static final int cardNumberEmpty = R.string.seltalix_pay_card_holder_empty;
	public static final int codeSentTip = R.string.seltalix_pay_code_sent;
	public static final int debitCardTitle = R.string.seltalix_pay_debit_title;
	public static final int licenseTitle = R.string.seltalix_pay_license_title;
	public static final int loadingTip = R.string.seltalix_pay_loading;
	public static final int orderQueryTip = R.string.seltalix_pay_order_query_tip;
	public static final int payErrorText = R.string.seltalix_pay_error;
	public static final int payProgressText = R.string.seltalix_pay_paying;
	/**
	 * getCodeUrl and verifyCodeUrl hold string resource ids like the endpoints above, so each
	 * needs a getString lookup to yield the address.
	 */
	public static final int getCodeUrl = R.string.seltalix_api_phone_code;
	public static final int verifyCodeUrl = R.string.seltalix_api_phone_verify;
}
