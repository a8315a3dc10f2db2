package com.galdevik.api.utils.netroid.request;

import com.galdevik.api.utils.netroid.Exception.ParseError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.NetworkResponse;
import com.galdevik.api.utils.netroid.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an optional JSONObject and parses the reply as one JSONObject.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * Creates a new request.
     * @param method the HTTP method to use
     * @param url URL to fetch the JSON at
     * @param jsonRequest A {@link JSONObject} to post with the request. Null is allowed and
     *   indicates no parameters will be posted along with request.
     * @param listener Listener to receive the JSON response
     */
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
            Listener<JSONObject> listener) {
        // A null jsonRequest sends no body; otherwise its string form is sent.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener);
    }

    /**
     * Constructor which uses method 0 (<code>GET</code>) if <code>jsonRequest</code> is
     * <code>null</code>, method 1 (<code>POST</code>) otherwise.
     * @see #JsonObjectRequest(int, String, JSONObject, Listener)
     */
    public JsonObjectRequest(String url, JSONObject jsonRequest, 
            Listener<JSONObject> listener) {
        // A null jsonRequest selects method 0 (GET), anything else method 1 (POST), so GET never
        // carries a body.
        this(jsonRequest == null ? 0 : 1, url, jsonRequest,
                 listener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
    	try {
    		String jsonString = new String(response.data,response.charset);
    		// A body that is not a JSON object, such as an array, throws JSONException and is
    		// reported as a ParseError.
    		result = Response.success(new JSONObject(jsonString),response);
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
        	result = Response.error(new ParseError(je));
        }
        
        return result;
    }

}
