/*
 * Payment screen prompts and result codes, all string resource ids. Many fields are aliases of one
 * id under two naming styles, such as payTitle and atet_pay_checkout, so changing one string
 * resource changes every alias at once.
 */
package com.seltalix.login;

/**
 * 支付界面的提示文字与结果码（结果码即提示文字的字符串资源id，与ViewIds2一致）。
 */
public final class StringIds {
	/* 结果码 */
	public static final int resultSuccess = ViewIds2.viewId46;
	/**
	 * success, validationPassed and the bank-card query success all equal resultSuccess, so a
	 * comparison against any of them matches the same code.
	 */
	public static final int success = ViewIds2.viewId46;
	public static final int validationPassed = ViewIds2.viewId46;
	public static final int atet_pay_query_bank_card_success = ViewIds2.viewId46;
	public static final int resultFailed = ViewIds2.viewId106;
	/**
	 * customMessage shares resultFailed's id, so the two cannot be told apart by value.
	 */
	public static final int customMessage = ViewIds2.viewId106;

	/* 提示文字 */
	public static final int agreementUnchecked = R.string.seltalix_pay_agreement_unchecked;
	public static final int atet_pay_checkout = R.string.seltalix_pay_checkout;
	/**
	 * MobilePayActivity uses payTitle for the toolbar title and for both drawer toggle
	 * descriptions.
	 */
	public static final int payTitle = R.string.seltalix_pay_checkout;
	public static final int atet_pay_get_params_failed = R.string.seltalix_pay_params_failed;
	public static final int atet_pay_insufficient_balance = R.string.seltalix_pay_balance_low;
	/**
	 * balanceInsufficient and atet_pay_insufficient_balance are one string, as are the two
	 * no-network names below.
	 */
	public static final int balanceInsufficient = R.string.seltalix_pay_balance_low;
	public static final int atet_pay_no_available_network = R.string.seltalix_pay_no_network;
	public static final int networkUnavailable = R.string.seltalix_pay_no_network;
	public static final int atet_pay_not_support = R.string.seltalix_pay_not_supported;
	public static final int atet_pay_phone_not_support = R.string.seltalix_pay_phone_not_supported;
	public static final int atet_pay_query_bank_card = R.string.seltalix_pay_querying_cards;
	public static final int atet_pay_recharge_balance = R.string.seltalix_pay_recharge_balance;
	public static final int atet_pay_wares_name = R.string.seltalix_pay_wares_name;
	public static final int bankPayTitle = R.string.seltalix_pay_bank_title;
	public static final int bindNumberInvalid = R.string.seltalix_pay_bound_phone_invalid;
	public static final int bindPhoneFormat = R.string.seltalix_pay_bound_phone_format;
	public static final int cardNumberLengthError = R.string.seltalix_pay_card_length;
	public static final int confirmDialogTitle = R.string.seltalix_pay_dialog_title;
	public static final int confirmDialogMessage = R.string.seltalix_pay_logout_confirm;
	/**
	 * The confirm dialog buttons reuse the ok and cancel strings of the exit dialog.
	 */
	public static final int confirmDialogPositive = R.string.seltalix_pay_ok;
	public static final int confirmDialogNegative = R.string.seltalix_pay_cancel;
	public static final int creditCardTitle = R.string.seltalix_pay_credit_title;
	public static final int cvvLengthError = R.string.seltalix_pay_cvv_length;
	/**
	 * MobilePayActivity.showExitDialog uses the title, message, confirm and cancel names; the left
	 * and right button names are further aliases of the same ok and cancel strings.
	 */
	public static final int exitDialogTitle = R.string.seltalix_pay_exit_title;
	public static final int exitDialogMessage = R.string.seltalix_pay_exit_message;
	public static final int exitDialogConfirm = R.string.seltalix_pay_ok;
	public static final int exitDialogCancel = R.string.seltalix_pay_cancel;
	public static final int exitDialogLeftButton = R.string.seltalix_pay_ok;
	public static final int exitDialogRightButton = R.string.seltalix_pay_cancel;
	public static final int expiryLengthError = R.string.seltalix_pay_expiry_length;
	public static final int holderNameEmpty = R.string.seltalix_pay_holder_empty;
	public static final int icon_upload_no_card = R.string.seltalix_pay_no_sd_card;
	/**
	 * sdCardUnavailable and icon_upload_no_card are the same string.
	 */
	public static final int sdCardUnavailable = R.string.seltalix_pay_no_sd_card;
	public static final int loading = R.string.seltalix_pay_loading;
	public static final int loginCanceled = R.string.seltalix_pay_login_canceled;
	public static final int loginError = R.string.seltalix_pay_login_failed;
	/**
	 * loginError and loginFailed are the same string, also used by MessageCodes and ResIds.
	 */
	public static final int loginFailed = R.string.seltalix_pay_login_failed;
	public static final int noCardToPay = R.string.seltalix_pay_no_card;
	public static final int optionDialogTitle = R.string.seltalix_pay_dialog_title;
	/**
	 * The icon choice dialog: positive takes the picture from the album, negative takes a photo.
	 */
	public static final int optionDialogMessage = R.string.seltalix_pay_icon_choose;
	public static final int optionDialogPositive = R.string.seltalix_pay_from_album;
	public static final int optionDialogNegative = R.string.seltalix_pay_take_photo;
	public static final int pay_summary_amount = R.string.seltalix_price_format;
	/**
	 * priceFormat is the same format string as pay_summary_amount.
	 */
	public static final int priceFormat = R.string.seltalix_price_format;
	public static final int pay_summary_nologin = R.string.seltalix_pay_not_logged_in;
	public static final int payingProgress = R.string.seltalix_pay_paying;
	public static final int rechargeSuccess = R.string.seltalix_pay_recharge_done;
	public static final int smsCodeSent = R.string.seltalix_pay_code_sent;
	public static final int submitText = R.string.seltalix_pay_get_code;
}
