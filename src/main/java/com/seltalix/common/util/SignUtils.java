/*
 * Passes key, data and signature unchanged to CipherUtils.verify for checking.
 */
package com.seltalix.common.util;

public final class SignUtils {

	/** 用密钥校验数据的签名 */
	public static boolean verify(String key, String data, String sign) {
		return CipherUtils.verify(key, data, sign);
	}

}
