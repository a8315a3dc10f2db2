/*
 * Nine 3D-to-2D modes plus a final COUNT; COUNT must stay last so that its ordinal, 9, equals the
 * number of real modes.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * 3D to 2D modes, in the order of TvCustomerApi.MODE_3D2D_FOR_NEW (COUNT: the number of modes).
 */
public enum EnumThreeDVideo3DTo2D {
	E_ThreeD_Video_3DTO2D_NONE, E_ThreeD_Video_3DTO2D_SIDE_BY_SIDE, E_ThreeD_Video_3DTO2D_TOP_BOTTOM, E_ThreeD_Video_3DTO2D_FRAME_PACKING, E_ThreeD_Video_3DTO2D_LINE_ALTERNATIVE, E_ThreeD_Video_3DTO2D_AUTO, E_ThreeD_Video_3DTO2D_CHECK_BOARD, E_ThreeD_Video_3DTO2D_PIXEL_ALTERNATIVE, E_ThreeD_Video_3DTO2D_FRAME_ALTERNATIVE, E_ThreeD_Video_3DTO2D_COUNT
}
