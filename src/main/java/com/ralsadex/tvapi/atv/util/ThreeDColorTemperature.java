/*
 * The ordinals differ from ColorTemperature: here WARM is 1 and COOL is 2.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * 3D colour temperatures, in the order of TvCustomerApi.tempreature_3d.
 */
public enum ThreeDColorTemperature {
	STANDARD, WARM, COOL
}
