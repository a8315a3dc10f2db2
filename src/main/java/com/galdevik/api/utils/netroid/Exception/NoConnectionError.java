/*
 * Network error for a missing connection, optionally wrapping the underlying cause.
 */
package com.galdevik.api.utils.netroid.Exception;

public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
