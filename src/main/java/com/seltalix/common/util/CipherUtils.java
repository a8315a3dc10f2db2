/*
 * Both methods MD5-hash two inputs and pass them to EncryptUtils.encryptData; empty content or an
 * exception gives "" from encrypt, and an exception gives false from verify.
 */
package com.seltalix.common.util;

import android.text.TextUtils;

import com.galdevik.api.utils.EncryptUtils;
import com.seltalix.common.crypto.Md5;

public final class CipherUtils {
	
	public static String encrypt(String object, String kek) {
		String result = "";

		if(!TextUtils.isEmpty(object)) {
			try {
				result = EncryptUtils.encryptData(Md5.hash(object), Md5.hash(kek));
				Md5.hash(object);
				Md5.hash(kek);
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		}
		
		return result;
	}
	
	public static boolean verify(String object, String signature, String kek) {
		boolean result = false;

		try {
			// The third argument is the expected output, compared ignoring case; a null result
			// throws on the call and ends in false.
			String localSignature = EncryptUtils.encryptData(Md5.hash(signature), Md5.hash(object));
			if(localSignature.equalsIgnoreCase(kek)) {
				result = true;
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }

		return result;
	}

}
