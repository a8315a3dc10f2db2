/*
 * Runs a Request over some transport and returns the raw Apache HttpResponse, with I/O and
 * authentication failures thrown as separate exceptions.
 */
package com.galdevik.api.utils.netroid.stack;

import com.galdevik.api.utils.netroid.Exception.AuthFailureError;
import com.galdevik.api.utils.netroid.Request;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface HttpStack {
    public HttpResponse performRequest(Request<?> request) throws IOException,
            AuthFailureError;

}
