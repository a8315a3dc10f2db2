/*
 * Turns a byte count written as text into megabytes with one decimal, e.g. "1572864" gives 1.5;
 * null or non-numeric text gives 0.
 */
package com.nordabex.tcltvmarket.utils;

/**
 * 字符串转换
 */
public class StringTool {

	/** 以字节计的大小换算为 MB, 保留一位小数; 不是数字时返回 0 */
	public static float StringToFloat(String size) {
		try {
			float bytes = Float.parseFloat(size.trim());
			return Math.round(bytes / 1024f / 1024f * 10f) / 10f;
		} catch (Exception e) {
			return 0f;
		}
	}
}
