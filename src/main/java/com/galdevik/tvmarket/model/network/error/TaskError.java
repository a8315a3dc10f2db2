/*
 * The checked exception for request and download failures. Only the HttpResponse constructor sets
 * response, with the message "HTTP " plus the status, as in "HTTP 404". Every other constructor
 * leaves response null, so callers must check it before reading a body.
 */
package com.galdevik.tvmarket.model.network.error;

import com.galdevik.tvmarket.model.network.HttpResponse;

/**
 * Why a request or download failed: no connection, an HTTP error status, or a body that could not
 * be read.
 */
public class TaskError extends Exception {
    private static final long serialVersionUID = 1L;

    public final HttpResponse response;

    public TaskError() {
        response = null;
    }

    public TaskError(String message) {
        super(message);
        response = null;
    }

    public TaskError(Throwable cause) {
        super(cause);
        response = null;
    }

    public TaskError(HttpResponse response) {
        super("HTTP " + response.statusCode);
        this.response = response;
    }
}
