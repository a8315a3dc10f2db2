/*
 * Formats a double with two decimals, e.g. 0.5 as "0.50".
 */
package com.nordabex.tcltvmarket.utils;

import java.text.DecimalFormat;

public class DigitalUtil {

/**
* 
* 保留两位小数
* @param d 双精度
*/

public static String saveTwoDecimal(double d){
	DecimalFormat df = new DecimalFormat("#.00");
	// The pattern "#.00" drops the leading zero below 1, so "0" is prefixed.
	if (d < 1) {
		return "0" + df.format(d);
	}else {
		return df.format(d);
	}
}
}
