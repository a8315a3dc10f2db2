package com.nordabex.tcltvmarket.utils;

import com.nordabex.tcltvmarket.app.BaseApplication;

public class ScreenZoomUtils {
	/**
	 * 宽度适配1280，获得当前比例
	 * @return 宽度缩放比例
	 */
	public static float getScreenWZoom_1280(int screenW){
		// For example, a width of 1920 gives 1920 / 1280 = 1.5.
		return screenW/1280.0F;
	}
	/**
	 * 高度适配720，获得当前比例
	 * @return 高度缩放比例
	 */
	public static float getSceennHZoom_720(int screenH){
		return screenH/720.0F;
	}
	
	/**
	 * 得到适配1280后的尺寸
	 * @param width 原始宽度
	 * @return 缩放后的宽度
	 */
	public static int transformZoomW_1208(int width){
		return (int)(width*BaseApplication.sScreenWZoom);
	}
	/**
	 * 得到适配720后的尺寸
	 * @param height 原始高度
	 * @return 缩放后的高度
	 */
	public static int transformZoomH_720(int height){
		return (int)(height*BaseApplication.sScreenHZoom);
	}
}
