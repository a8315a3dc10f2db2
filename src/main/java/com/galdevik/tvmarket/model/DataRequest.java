/*
 * Holds no state and cannot be instantiated; create passes all four arguments unchanged to
 * RequestConfig.create and returns what it builds.
 */
package com.galdevik.tvmarket.model;

/**
 * Builds the config of a data request, as RequestConfig.create does.
 */
public final class DataRequest {

    private DataRequest() {
    }

    public static RequestConfig create(int reqCode, ModelCallback callback, Object data, boolean isMainCallback) {
        return RequestConfig.create(reqCode, callback, data, isMainCallback);
    }
}
