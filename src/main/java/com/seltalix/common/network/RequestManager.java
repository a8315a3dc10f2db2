/*
 * Keeps one shared Volley request queue and sends every request through it with the same retry
 * policy. The first getInstance call builds the manager, stores its context in a static field and
 * creates the queue from that context's application context. Later calls return the same instance
 * and ignore their argument.
 */
package com.seltalix.common.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Request Manage
 */
public final class RequestManager {

    private static RequestManager instance = null;
    private static Context appContext;
    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public final RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public final <T> void addToRequestQueue(Request<T> req) {
        // The timeout is 30,000 ms, with zero retries and a zero backoff multiplier, so each
        // request gets one attempt.
        req.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000, // Socket TimeOut
                0, // retry times
                0.0F));// time factor
        getRequestQueue().add(req);
    }

    public final void cancelAll(String tag) {
        getRequestQueue().cancelAll(tag);
    }

    public final void cancelAll2(String tag) {
        cancelAll(tag);
    }

}
