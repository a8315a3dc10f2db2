/*
 * The registration answer: the certificate number and private key read from the certNo and
 * privateKey elements. Both stay null when the exchange fails.
 */
package com.brilavia.interfaceVo.uploadpubkey;

import com.brilavia.base.CommonResponse;

public class UploadPubKeyResponse extends CommonResponse {
	private String certNo;
	private String privateKey;

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
}
