/*
 * Gathers layout identifiers in one class. The 46 numbered constants, layoutId00 to layoutId45,
 * hold fixed literal values. The named fields below copy entries from the generated R.layout class
 * and are grouped into account screens and payment screens.
 */
package com.seltalix.login;

public final class LayoutIds {
	/**
	 * The numbered values are literals in no particular order, so a neighbouring name says nothing
	 * about a neighbouring value: layoutId00 is 0x7f030038, while layoutId01 is 0x7f03003e. They
	 * stay valid only while the generated resource table keeps these exact numbers.
	 */
	public static final int layoutId00 = 0x7f030038;
	public static final int layoutId01 = 0x7f03003e;
	public static final int layoutId02 = 0x7f030039;
	public static final int layoutId03 = 0x7f030058;
	public static final int layoutId04 = 0x7f030057;
	public static final int layoutId05 = 0x7f030055;
	public static final int layoutId06 = 0x7f03004d;
	public static final int layoutId07 = 0x7f030037;
	public static final int layoutId08 = 0x7f030044;
	public static final int layoutId09 = 0x7f030053;
	public static final int layoutId10 = 0x7f030065;
	public static final int layoutId11 = 0x7f030054;
	public static final int layoutId12 = 0x7f030062;
	public static final int layoutId13 = 0x7f030045;
	public static final int layoutId14 = 0x7f03004a;
	public static final int layoutId15 = 0x7f030049;
	public static final int layoutId16 = 0x7f03004e;
	public static final int layoutId17 = 0x7f030033;
	public static final int layoutId18 = 0x7f03004f;
	public static final int layoutId19 = 0x7f030064;
	public static final int layoutId20 = 0x7f030047;
	public static final int layoutId21 = 0x7f03004b;
	public static final int layoutId22 = 0x7f030050;
	public static final int layoutId23 = 0x7f03006b;
	public static final int layoutId24 = 0x7f030034;
	public static final int layoutId25 = 0x7f03003c;
	public static final int layoutId26 = 0x7f03003b;
	public static final int layoutId27 = 0x7f030068;
	public static final int layoutId28 = 0x7f030041;
	public static final int layoutId29 = 0x7f030061;
	public static final int layoutId30 = 0x7f030052;
	public static final int layoutId31 = 0x7f03003f;
	public static final int layoutId32 = 0x7f03004c;
	public static final int layoutId33 = 0x7f030051;
	public static final int layoutId34 = 0x7f030063;
	public static final int layoutId35 = 0x7f030067;
	public static final int layoutId36 = 0x7f030036;
	public static final int layoutId37 = 0x7f03003a;
	public static final int layoutId38 = 0x7f030056;
	public static final int layoutId39 = 0x7f030035;
	public static final int layoutId40 = 0x7f03003d;
	public static final int layoutId41 = 0x7f030048;
	public static final int layoutId42 = 0x7f030040;
	public static final int layoutId43 = 0x7f030069;
	public static final int layoutId44 = 0x7f030042;
	public static final int layoutId45 = 0x7f03005f;



	/* 具名布局 */
	public static final int fragment_find_password = R.layout.seltalix_fragment_find_password;
	/**
	 * Unlike the literals above, each named field copies an R.layout entry, so it follows the
	 * generated id whenever resources are rebuilt.
	 */
	public static final int fragment_reset_password = R.layout.seltalix_fragment_reset_password;
	public static final int accountRegisterFragment = R.layout.seltalix_fragment_account_register;
	public static final int activity_mobile_modify = R.layout.seltalix_activity_mobile_modify;

	/* 支付界面 */
	public static final int activityBankNum = R.layout.seltalix_activity_bank_num;
	/**
	 * Payment fields follow no single naming pattern, but every one resolves to a seltalix_
	 * prefixed layout.
	 */
	public static final int activityBindPay = R.layout.seltalix_activity_bind_pay;
	public static final int activityCreditCard = R.layout.seltalix_activity_credit_card;
	public static final int activityDebitCard = R.layout.seltalix_activity_debit_card;
	public static final int activityLicense = R.layout.seltalix_activity_pay_license;
	public static final int activityPayFlat = R.layout.seltalix_activity_pay_flat;
	public static final int atet_pay_checkout_options = R.layout.seltalix_fragment_checkout_options;
	public static final int bindPhoneFragment = R.layout.seltalix_fragment_bind_phone;
	public static final int loginPayLayout = R.layout.seltalix_fragment_login_pay;
	public static final int orderPayFragment = R.layout.seltalix_fragment_order_pay;
	/**
	 * payFragment resolves to the phone pay layout and payMethodFragment to the balance pay
	 * layout, so a field name does not always match its layout name; check the R entry before
	 * reusing one.
	 */
	public static final int payFragment = R.layout.seltalix_fragment_phone_pay;
	/**
	 * payHostLayout is backed by the pay menu layout, another case where the field name and the
	 * layout name differ.
	 */
	public static final int payHostLayout = R.layout.seltalix_fragment_pay_menu;
	public static final int payMethodFragment = R.layout.seltalix_fragment_balance_pay;
	public static final int qrCodeStatus = R.layout.seltalix_fragment_qr_status;
	public static final int waresSummary = R.layout.seltalix_fragment_wares_summary;
}
