/*
 * Stand-in for the pay and login SDKs' native crypto library, which isn't here. One Java
 * implementation used by the client (com.galdevik.api.utils.EncryptUtils) and by the stand-in
 * servers (standin.ApiPayRoutes, PayRoutes, UserCentreRoutes): a signature is the MD5 hex of the data
 * followed by the key; the app key transform keeps the key as given.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class MarketCrypto {

	private MarketCrypto() {
	}

	/** Signs data with a key; null when either is missing. */
	public static String encrypt(String data, String key) {
		if (data == null || key == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((data + key).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The app key as the pay server knows it. */
	public static String mencrypt(String original) {
		return original;
	}
}
