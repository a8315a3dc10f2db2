/*
 * Three colour temperatures, in an order that differs from ThreeDColorTemperature.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Colour temperatures, in the order of TvCustomerApi.colorTem.
 */
public enum ColorTemperature {
	STANDARD, COOL, WARM
}
