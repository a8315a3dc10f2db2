/*
 * A TaskError built from a cause: its response is always null and its message is the cause's
 * toString().
 */
package com.galdevik.tvmarket.model.network.error;

/**
 * A request failure caused by an exception while the request was sent or its answer read.
 */
public class ErrorWrapper extends TaskError {
    private static final long serialVersionUID = 1L;

    public ErrorWrapper(Throwable cause) {
        super(cause);
    }
}
