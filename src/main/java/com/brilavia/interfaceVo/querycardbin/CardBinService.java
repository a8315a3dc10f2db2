/*
 * Posts the card bin query and passes the reply to CardBinPuller.xml2Object for parsing. Only a
 * transport failure is turned into a response here, with its message in responseMsg.
 */
package com.brilavia.interfaceVo.querycardbin;

import com.brilavia.base.BaseService;
import com.brilavia.base.CommException;

public class CardBinService extends BaseService {

	/**
	 * Never null: a failed exchange gives a response with no code and the failure as message.
	 */
	public CardBinResponse getResponse(CardBinRequest request, String url) {
		try {
			return CardBinPuller.xml2Object(request, post(request, url));
		} catch (CommException e) {
			CardBinResponse response = new CardBinResponse();
			response.setResponseMsg(e.getMessage());
			return response;
		}
	}
}
