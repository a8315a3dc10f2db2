/*
 * Four picture modes; USER is last, at ordinal 3.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Picture modes, in the order of TvCustomerApi.tvPqMode.
 */
public enum PictureMode {
	STANDARD, VIVID, SOFT, USER
}
