/*
 * Holds either a result with its response, or an error. The constructor is private, so the two
 * factories are the only way to build one.
 */
package com.galdevik.tvmarket.model.network;

import com.galdevik.tvmarket.model.network.error.TaskError;

/**
 * The parsed outcome of a request: its result, or the error that stopped it.
 */
public class Result2<T> {
    public final T result;
    public final TaskError error;
    public final HttpResponse response;

    private Result2(T result, TaskError error, HttpResponse response) {
        this.result = result;
        this.error = error;
        this.response = response;
    }

    public static <T> Result2<T> success(T result, HttpResponse response) {
        return new Result2<T>(result, null, response);
    }

    public static <T> Result2<T> error(TaskError error) {
        return new Result2<T>(null, error, null);
    }

    public boolean isSuccess() {
        // The error field alone decides, so success(null, response) counts as success and so would
        // error(null).
        return error == null;
    }
}
