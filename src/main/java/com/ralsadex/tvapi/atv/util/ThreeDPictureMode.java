/*
 * Two 3D picture modes: STANDARD is ordinal 0 and USER 1.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * 3D picture modes, in the order of TvCustomerApi.picturemode_3d.
 */
public enum ThreeDPictureMode {
	STANDARD, USER
}
