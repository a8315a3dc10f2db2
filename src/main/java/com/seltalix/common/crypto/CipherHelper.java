/*
 * Hashes both content and key to uppercase hex MD5 through the inherited hash and passes them to
 * EncryptUtils.encryptData; empty content or any exception yields "".
 */
package com.seltalix.common.crypto;

import android.text.TextUtils;

import com.galdevik.api.utils.EncryptUtils;

public final class CipherHelper extends Md5 {

	public final static String encrypt(String content, String key) {
		String result = "";
		if(!TextUtils.isEmpty(content)) {
	         
	        try {
	        	result = EncryptUtils.encryptData(hash(content), hash(key));
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		}
	    return result;
	}

}
