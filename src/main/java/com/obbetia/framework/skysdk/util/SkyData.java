/*
 * HashMap of string keys to string values, with a fixed serialVersionUID for Serializable.
 */
package com.obbetia.framework.skysdk.util;

import java.util.HashMap;

/**
 * 启动应用时携带的数据（键值对），以字符串形式放进 Intent 的 "SkyData"
 */
public class SkyData extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;
}
