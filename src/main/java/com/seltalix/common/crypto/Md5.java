/*
 * Computes MD5 digests rendered as 32 uppercase hex characters; both hash overloads funnel into
 * hexHash, which gets the raw digest from digestBytes.
 */
package com.seltalix.common.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
	
	public static String hash(String content) {
		String result = null;
	    try {
	    	// A null content throws inside the try, so the method returns null.
	    	result = hexHash(content.getBytes("utf-8"));
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    return result;
	}
	
	public static String hash(byte[] bytes) {
		return hexHash(bytes);
	}

	public static String hexHash(byte[] bytes) {
		byte[] digest = digestBytes(bytes);
		StringBuilder sb = new StringBuilder(); 
        for (int i = 0; i < digest.length; i++) {
        	int nb = digest[i];
        	// Adding 256 maps a signed byte to 0..255, and the zero pad keeps two digits per byte,
        	// so -1 becomes "ff" and 10 becomes "0a" before uppercasing.
        	while(nb < 0) {
        		nb += 256;
        	}
        	if (nb < 16) {
        		sb.append("0"); 
        	}
            sb.append(Integer.toString(nb, 16));
        }
        return sb.toString().toUpperCase();
	}

	private static byte[] digestBytes(byte[] bytes) {
		byte[] result = null;
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			result = digester.digest(bytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
