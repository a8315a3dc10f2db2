/*
 * Derives a 16-byte AES key from the MD5 digest of the public key's UTF-8 bytes, encrypts the
 * local key's UTF-8 bytes with it and returns the Base64 text; every failure is thrown to the
 * caller.
 */
package com.seltalix.common.crypto;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用服务器下发的公钥加密本地密钥（时间戳），结果作为之后请求签名的密钥。
 */
public final class KeyCipher {

	public static String encrypt(String publicKey, String localKey) throws Exception {
		byte[] keyBytes = MessageDigest.getInstance("MD5").digest(publicKey.getBytes("utf-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
		return Base64Codec.encode(cipher.doFinal(localKey.getBytes("utf-8")));
	}
}
