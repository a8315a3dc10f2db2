/*
 * Parses a JSON reply with Gson into a Group of the element class given at construction. Decoding
 * and parsing failures of any kind are turned into a ParseError response instead of being thrown.
 */
package com.galdevik.api.utils.netroid.request;

import com.galdevik.api.entity.AutoType;
import com.galdevik.api.entity.Group;
import com.galdevik.api.utils.netroid.Exception.ParseError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.NetworkResponse;
import com.galdevik.api.utils.netroid.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;

public class GsonArrayRequest<T extends AutoType> extends JsonRequest<Group<T>> {
	/**
	 * Element class of the Group; it is a raw Class, so nothing checks that it matches T.
	 */
	private Class mClazz;
	
    public GsonArrayRequest(int method, String url, String jsonRequest, Class clazz, Listener<Group<T>> listener){
        super(method, url, jsonRequest, listener);
        mClazz = clazz;
    }

    // method 1 is POST
    public GsonArrayRequest(String url, String jsonRequest, Class clazz, Listener<Group<T>> listener){
    	this(1, url, jsonRequest,clazz,listener);
        
    }
    
    @Override
    protected Response<Group<T>> parseNetworkResponse(NetworkResponse response) {
    	Response<Group<T>> result;
    	try {
    		// Decodes with the reply's own charset; an unknown charset name throws
    		// UnsupportedEncodingException.
    		String jsonString = new String(response.data,response.charset);
    		Gson gson = new Gson();
        	
            // The element class given to the constructor gives Gson the generic Group type.
            Group<T> group = gson.fromJson(jsonString, TypeToken.getParameterized(Group.class, mClazz).getType());
            result = Response.success(group,response);
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
        	// Also catches Gson syntax and type-mapping failures, so the method returns an error
        	// Response instead of throwing.
        	result = Response.error(new ParseError(e));
        }
        
        return result;
    }
}
