/*
 * Posts the registration request and reads the reply in one pull-parser pass, taking the text of
 * the responseCode, responseMsg, certNo and privateKey elements at any depth. A transport failure
 * puts its message in responseMsg and any other failure puts a fixed message there, so a response
 * is always returned.
 */
package com.brilavia.interfaceVo.uploadpubkey;

import com.brilavia.base.BaseService;
import com.brilavia.base.CommException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UploadPubKeyService extends BaseService {

	/**
	 * Never null: a failed exchange gives a response with no code and the failure as message.
	 */
	public UploadPubKeyResponse getResponse(UploadPubKeyRequest request, String url) {
		UploadPubKeyResponse response = new UploadPubKeyResponse();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(post(request, url)));
			// Tracks the open element and is reset at each end tag, so text between elements is
			// not assigned to the field just closed.
			String tag = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlPullParser.END_TAG) {
					tag = null;
				} else if (event == XmlPullParser.TEXT) {
					if ("responseCode".equals(tag)) {
						response.setResponseCode(parser.getText());
					} else if ("responseMsg".equals(tag)) {
						response.setResponseMsg(parser.getText());
					} else if ("certNo".equals(tag)) {
						response.setCertNo(parser.getText());
					} else if ("privateKey".equals(tag)) {
						response.setPrivateKey(parser.getText());
					}
				}
			}
		} catch (CommException e) {
			response.setResponseMsg(e.getMessage());
		} catch (Exception e) {
			// Fields read before the failure stay set, so certNo may be set while privateKey is
			// still null.
			response.setResponseMsg("Response invalid xml String");
		}
		return response;
	}
}
