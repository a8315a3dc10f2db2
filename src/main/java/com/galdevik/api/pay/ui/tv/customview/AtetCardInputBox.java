package com.galdevik.api.pay.ui.tv.customview;

/**
 * Texts of the card input fields.
 */
public class AtetCardInputBox {
	/** What an empty expiry date field shows. */
	public static final String DATE_HINT = "MM/YY";
}
