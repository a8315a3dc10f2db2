/*
 * Parses a response XML string with a pull parser into a CardBinResponse, copying the text of the
 * responseCode, responseMsg, bankId and cardType elements into it. The loop walks parser events
 * one at a time. The name of the last start tag is held in a local, so each text event goes to the
 * field of the element that encloses it, and an end tag clears that name. Any failure becomes a
 * CommException, and the reader is closed on every path.
 */
package com.brilavia.interfaceVo.querycardbin;

import com.brilavia.base.CommException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CardBinPuller {
	
	/**
	 * The response is created on the START_DOCUMENT event, which the parser reports first. A null
	 * xml makes the StringReader constructor throw, and that error is wrapped in CommException
	 * like any parse error.
	 */
	public static CardBinResponse xml2Object(CardBinRequest request,String xml) throws CommException{
		CardBinResponse response = null;
		XmlPullParser parser;
		StringReader reader = null;
		String tag = null;
		try {
			parser = XmlPullParserFactory.newInstance().newPullParser();
			reader = new StringReader(xml);
			parser.setInput(reader);
			int event = parser.getEventType();  
			while (XmlPullParser.END_DOCUMENT != event) {  
                switch (event) {
                case XmlPullParser.START_DOCUMENT:  
                    response = new CardBinResponse();
                    break;  
                case XmlPullParser.START_TAG:
                	tag = parser.getName();
                    break;
                case XmlPullParser.TEXT:  
                    String text = parser.getText();
                    if("responseCode".equals(tag)){
                    	response.setResponseCode(text);
                    	// Code 96 gets a fixed retry message. A responseMsg element that comes
                    	// later in the document replaces it, because each field is set as its text
                    	// is read.
                    	if(text.equals("96")){
                    		response.setResponseMsg("对不起，系统故障请重试！");
                    	}
                    } else if("responseMsg".equals(tag)){
                    	response.setResponseMsg(text);
                    } else if("bankId".equals(tag)){
                    	response.setBankId(text);
                    } else if("cardType".equals(tag)){
                    	response.setCardType(text);
                    }
                    break;
                case XmlPullParser.END_TAG:
                	String str = parser.getName();
                	// Text after an end tag (whitespace between elements) belongs to no field.
                	tag = null;
                	if("message".equals(str)){
                		break;
                	}
                	break; 
                }
                // Once next() returns END_DOCUMENT, the loop stops and the built response is
                // returned.
                event = parser.next();
            }
			return response;
		} catch (Exception e) {
			throw new CommException("Response invalid xml String");
		}finally{
			// Closing is best effort: an error from close is swallowed, so it cannot replace the
			// returned result or the CommException.
			try {
				if(reader!=null){
					reader.close();
				}
			} catch (Exception e) {
			}
		}	
	}
	
}
