/*
 * Signs and verifies strings with SHA-1 RSA, taking Base64-encoded PKCS#8 private keys and X.509
 * public keys and decoding them with this package's Base64 codec. Both methods print and swallow
 * any exception, so sign returns null and verify returns false on failure.
 */
package com.galdevik.api.pay.ui.service;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA算法签名验签
 */
public final class RsaSignature {
	
	/**
	 * 签名
	 * @param src 签名源字符串
	 * @param skey 商户私钥
	 * @return Base64 签名，失败时为 null
	 */
	public static String sign(String src, String skey) {
		
		String signStr = null;
		
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(skey));

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// 生成私钥
			PrivateKey priKey = keyFactory.generatePrivate(priPKCS8);
			
			Signature sig = Signature.getInstance("SHA1WithRSA");
			
			sig.initSign(priKey);
			// The source text is signed as UTF-8 bytes, and verify hashes the same encoding, so
			// the two stay compatible.
			sig.update(src.getBytes("UTF-8"));

	        // The raw signature bytes are returned as Base64 text, the form verify expects for its
	        // sign argument.
	        signStr = Base64.encode(sig.sign());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return signStr;
		
	}
	
	
	/**
	 * 验签
	 * @param src 签名源字符串
	 * @param sign 签名
	 * @param apiPublicKey 第三方公钥
	 * @return 签名是否有效
	 */
	public static boolean verify(String src, String sign, String apiPublicKey) {
		
		
		try {
			KeyFactory factory = KeyFactory.getInstance("RSA"); 
			
			byte[] keyBytes = Base64.decode(apiPublicKey);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			
			PublicKey publicKey = factory.generatePublic(keySpec);
			
			Signature signature = Signature.getInstance("SHA1WithRSA");
			
			signature.initVerify(publicKey);
			signature.update(src.getBytes("utf-8"));
			 
			byte[] signed = Base64.decode(sign);
			
			// A bad key, bad Base64 or a mismatched signature all end in false rather than an
			// exception.
			return signature.verify(signed);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
}
