/*
 * Static clock helper with no instances; currentTime only reads CacheStore2.currentTimeMillis.
 */
package com.galdevik.tvmarket.model;

/**
 * The market's clock.
 */
final class TimeUtil {

    private TimeUtil() {
    }

    /** The current time by the server's clock. */
    static long currentTime() {
        return CacheStore2.currentTimeMillis();
    }
}
