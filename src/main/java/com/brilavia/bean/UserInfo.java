/*
 * A plain holder for the user's identity fields and issued key, with no checks. The key's
 * accessors are getUserPrivateKeyPrivateKey and setUserPrivateKeyPrivateKey rather than a
 * getPrivateKey pair.
 */
package com.brilavia.bean;

/**
 * The paying user as the gateway knows him: partner user and merchant, and the certificate number
 * and private key the gateway issued.
 */
public class UserInfo {
	private String partnerUserId;
	private String merchantId;
	private String certNo;
	private String privateKey;

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getUserPrivateKeyPrivateKey() {
		return privateKey;
	}

	public void setUserPrivateKeyPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
}
