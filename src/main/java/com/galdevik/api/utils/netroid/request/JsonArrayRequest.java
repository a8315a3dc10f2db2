/*
 * Fetches a JSON array: the request uses method 0 with no body, and the reply is decoded with its
 * charset and parsed into an org.json JSONArray. Malformed text or an unknown charset becomes a
 * ParseError response.
 */
package com.galdevik.api.utils.netroid.request;

import com.galdevik.api.utils.netroid.Exception.ParseError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.NetworkResponse;
import com.galdevik.api.utils.netroid.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {
    /**
     * Creates a new request (method 0, GET).
     * @param url URL to fetch the JSON at
     * @param listener Listener to receive the JSON response
     */
    public JsonArrayRequest(String url, Listener<JSONArray> listener) {
        super(0, url, null, listener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
    	Response<JSONArray> result;
    	try {
    		String jsonString = new String(response.data,response.charset);
    		// The JSONArray constructor throws JSONException unless the text is a JSON array, so a
    		// reply holding a JSON object fails here too.
    		result = Response.success(new JSONArray(jsonString),response);
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
        	result = Response.error(new ParseError(je));
        }
        
        return result;
    }
}
