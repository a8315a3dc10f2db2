/*
 * toXml writes the six common fields, then any fields a subclass adds in putFields, each as one
 * element inside message and in insertion order. Null fields are left out, and &, < and > are
 * escaped in values.
 */
package com.brilavia.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields every gateway request carries (filled by CommonUtils.initCommonRequestData), and the XML
 * message they are sent as.
 */
public class CommonRequest {
	private String version;
	private String bizType;
	private String merchantId;
	private String partnerUserId;
	private String mebCode;
	private String certNo;

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public void setMebCode(String mebCode) {
		this.mebCode = mebCode;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	/**
	 * The request's own fields, in the order they are sent.
	 */
	protected void putFields(Map<String, String> fields) {
	}

	public String toXml() {
		// LinkedHashMap keeps insertion order, which fixes the order of the XML elements. If a
		// subclass puts a common key again, the value is replaced but the element keeps its
		// original place.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("version", version);
		fields.put("bizType", bizType);
		fields.put("merchantId", merchantId);
		fields.put("partnerUserId", partnerUserId);
		fields.put("mebCode", mebCode);
		fields.put("certNo", certNo);
		// Called after the common fields, so a subclass's new fields always follow them.
		putFields(fields);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><message>");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			// A field that was never set is left out rather than sent empty; an empty string still
			// gives an empty element.
			if (field.getValue() != null) {
				xml.append('<').append(field.getKey()).append('>')
						.append(escape(field.getValue()))
						.append("</").append(field.getKey()).append('>');
			}
		}
		return xml.append("</message>").toString();
	}

	private static String escape(String text) {
		// & is replaced first so that the entities produced by the later replacements are not
		// escaped again; for example, a<b&c gives a&lt;b&amp;c.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
