/*
 * Loads one RSA private key from a PEM stream into a static field, which sign then uses for every
 * string it is given. init must succeed before sign, or sign returns null.
 */
package com.brilavia.tools.orgss;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs the order and query strings with the merchant's RSA private key (a PKCS#8 PEM file).
 */
public class PCIKeyTool {
	private static PrivateKey sPrivateKey;

	public static void init(InputStream pem) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		// Copies the whole stream in 1024-byte chunks until read reports the end.
		while ((n = pem.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		pem.close();
		// Drops the BEGIN and END marker lines and all whitespace, leaving only the Base64 body
		// that the PKCS#8 key spec is decoded from.
		String text = out.toString("utf-8").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		try {
			sPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(text, Base64.DEFAULT)));
		} catch (Exception e) {
			// Any parse failure, such as a key that is not PKCS#8, surfaces as IOException and
			// leaves any earlier key in place.
			throw new IOException("Invalid private key", e);
		}
	}

	/**
	 * Base64 of the SHA1withRSA signature; null while no key is loaded.
	 */
	public static String sign(String src) {
		if (sPrivateKey == null || src == null) {
			return null;
		}
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(sPrivateKey);
			signature.update(src.getBytes("utf-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Failures also come back as null, so callers cannot tell them apart from a missing
			// key.
			return null;
		}
	}
}
