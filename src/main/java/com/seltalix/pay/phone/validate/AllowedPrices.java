package com.seltalix.pay.phone.validate;

/**
 * Amounts the phone bill pays (those of PhoneValidateConfig).
 */
public final class AllowedPrices {

	public static final String[] values = PhoneValidateConfig.supportedAmounts;
}
