/*
 * Three aspect choices whose ordinals 0, 1 and 2 must keep their order.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Aspect ratios, in the order of TvCustomerApi.disMode.
 */
public enum AspectRatio {
	NORMAL, RATIO_16X9, RATIO_4X3
}
