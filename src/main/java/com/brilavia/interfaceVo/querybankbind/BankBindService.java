/*
 * Sends the binding query and parses the reply in one pass of an XmlPullParser. Each bank or card
 * start tag becomes a CardInfo built from its attributes, and the text of responseCode or
 * responseMsg fills the common fields. Any failure ends up in responseMsg.
 */
package com.brilavia.interfaceVo.querybankbind;

import com.brilavia.base.BaseService;
import com.brilavia.base.CommException;
import com.brilavia.bean.CardInfo;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BankBindService extends BaseService {

	/**
	 * Never null: a failed exchange gives a response with no code and the failure as message.
	 */
	public BankBindResponse getResponse(BankBindRequest request, String url) {
		BankBindResponse response = new BankBindResponse();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(post(request, url)));
			// Name of the open element whose text may be read; it is cleared at each end tag, so
			// text that follows an element is never taken as that element's value.
			String tag = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
					// Matched by name at any depth, so where the element sits in the XML does not
					// matter.
					if ("bank".equals(tag) || "card".equals(tag)) {
						CardInfo card = new CardInfo();
						card.setCardBankId(parser.getAttributeValue(null, "bankId"));
						card.setBankName(parser.getAttributeValue(null, "bankName"));
						card.setCardType(parser.getAttributeValue(null, "cardType"));
						card.setCardId(parser.getAttributeValue(null, "cardId"));
						("bank".equals(tag) ? response.getAcceptBanks() : response.getBindCards()).add(card);
					}
				} else if (event == XmlPullParser.END_TAG) {
					tag = null;
				} else if (event == XmlPullParser.TEXT) {
					// Whitespace between elements also arrives as TEXT, but only while tag is null
					// or names a container, so it is ignored.
					if ("responseCode".equals(tag)) {
						response.setResponseCode(parser.getText());
					} else if ("responseMsg".equals(tag)) {
						response.setResponseMsg(parser.getText());
					}
				}
			}
		} catch (CommException e) {
			// The code stays null after a transport failure, which tells this case apart from a
			// code sent by the gateway.
			response.setResponseMsg(e.getMessage());
		} catch (Exception e) {
			// Parser errors and any other exception give this fixed message; bank and card entries
			// parsed before the error are kept.
			response.setResponseMsg("Response invalid xml String");
		}
		return response;
	}
}
