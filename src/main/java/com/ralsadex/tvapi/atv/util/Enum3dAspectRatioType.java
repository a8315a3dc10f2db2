/*
 * Three 3D output aspect choices, with ordinals 0 to 2 in the listed order.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * 3D output aspect, in the order of TvCustomerApi.disMode_3D.
 */
public enum Enum3dAspectRatioType {
	E_3D_ASPECTRATIO_FULL, E_3D_ASPECTRATIO_AUTO, E_3D_ASPECTRATIO_CENTER
}
