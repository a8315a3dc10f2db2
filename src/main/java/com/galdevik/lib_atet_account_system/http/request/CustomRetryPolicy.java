package com.galdevik.lib_atet_account_system.http.request;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Volley retry policy where each retry grows the timeout by the multiplier times its current
 * value.
 */
public class CustomRetryPolicy implements RetryPolicy {
    /** The current timeout in milliseconds. */
    private int mCurrentTimeoutMs;

    /** The current retry count. */
    private int mCurrentRetryCount;

    /** The maximum number of retries. */
    private final int mMaxNumRetries;

    /**
     * With these defaults the first attempt waits 40000 ms and the single retry waits 80000 ms.
     */
    public static final int DEFAULT_TIMEOUT_MS = 40000;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    /** The backoff multiplier for the policy. */
    private final float mBackoffMultiplier;

    public CustomRetryPolicy(){
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public CustomRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount(){
        return mCurrentRetryCount;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        // Uses <=, so with a maximum of 1 the first retry is allowed and the second throws.
        return mCurrentRetryCount <= mMaxNumRetries;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error
     *            The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        System.out.println("volley retry retrycount :"+mCurrentRetryCount);
        mCurrentRetryCount++;
        System.out.println("volley retry after retrycount :"+mCurrentRetryCount);
        // With multiplier 1 the timeout doubles: 40000 becomes 80000. This grows the timeout
        // before the check, even when the error is then thrown.
        mCurrentTimeoutMs += (mCurrentTimeoutMs * mBackoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

}
