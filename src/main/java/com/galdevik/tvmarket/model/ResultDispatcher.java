/*
 * Routes a finished TaskResult back into a CachedDataTask. On code 0 the data passes through
 * convert and is delivered with no error. Any other code delivers a new error with the same code
 * and message, and null data.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.model.TaskResult;

final class ResultDispatcher implements RequestCallback {

    final CachedDataTask delegate;

    ResultDispatcher(CachedDataTask delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(RequestConfig req, TaskResult result) {
        if (result.getCode() == 0) {
            delegate.deliver(null, delegate.convert(result.getData()));
        } else {
            // A new error result is built, so only the code and message travel to deliver.
            TaskResult error = TaskResult.error(result.getCode(), result.getMessage());
            delegate.deliver(error, null);
        }
    }

}
