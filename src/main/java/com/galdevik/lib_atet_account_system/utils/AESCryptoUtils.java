/*
 * Encrypts and decrypts text with AES, PKCS5 padding and Base64 without line breaks. The key is
 * derived from the seed on each call, so the same seed always gives the same key and decrypt
 * reverses encrypt.
 */
package com.galdevik.lib_atet_account_system.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES of short texts with a key made from a seed text; the cipher text is Base64. */
public class AESCryptoUtils {

	private static SecretKeySpec key(String seed) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
		// The first 16 bytes of the SHA-256 digest make a 128-bit AES key.
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	public static String encrypt(String seed, String clearText) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key(seed));
		// E.g. a 5-byte text pads to one 16-byte block, which Base64 turns into 24 characters; a
		// 16-byte text needs two blocks and gives 44 characters.
		return Base64.encodeToString(cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key(seed));
		return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
	}
}
