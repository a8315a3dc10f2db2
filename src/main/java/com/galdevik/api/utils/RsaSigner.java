/*
 * Signature check that forwards to RsaSignature.verify and returns its answer.
 */
package com.galdevik.api.utils;

import com.galdevik.api.pay.ui.service.RsaSignature;

/**
 * Checks an RSA signature with a public key (RsaSignature).
 */
public final class RsaSigner {

	public static boolean verify(String src, String sign, String publicKey) {
		return RsaSignature.verify(src, sign, publicKey);
	}
}
