/*
 * Encrypts text with AES in ECB mode using PKCS5 padding. key derives a 16-byte key from the seed,
 * encrypt turns UTF-8 text into uppercase hex, and decrypt reverses that with the same seed.
 */
package com.nordabex.tcltvmarket.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密: 由种子得到 128 位密钥, 密文以十六进制文本表示; 同一种子的 encrypt 和 decrypt 互逆
 */
public class AESCryptoUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encrypt(String seed, String cleartext) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key(seed));
		// Padding rounds up to whole 16-byte blocks: 5 bytes of text give 16 bytes, or 32 hex
		// characters; exactly 16 bytes give 32 bytes, or 64 characters.
		return toHex(cipher.doFinal(cleartext.getBytes(UTF8)));
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key(seed));
		return new String(cipher.doFinal(fromHex(encrypted)), UTF8);
	}

	private static SecretKeySpec key(String seed) throws Exception {
		// The key is the first 16 bytes of the SHA-256 digest of the seed's UTF-8 bytes, which
		// gives AES-128.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF8));
		byte[] raw = new byte[16];
		System.arraycopy(digest, 0, raw, 0, 16);
		return new SecretKeySpec(raw, "AES");
	}

	private static String toHex(byte[] buf) {
		StringBuilder result = new StringBuilder(2 * buf.length);
		for (byte b : buf) {
			// Masking with 0xff turns the signed byte into 0..255, so each byte prints as exactly
			// two digits; for example, -1 gives FF.
			result.append(String.format("%02X", b & 0xff));
		}
		return result.toString();
	}

	private static byte[] fromHex(String hex) {
		int len = hex.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++) {
			// Each pair of hex digits becomes one byte, and parseInt accepts either letter case.
			result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return result;
	}
}
