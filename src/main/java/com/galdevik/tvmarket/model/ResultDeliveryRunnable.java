/*
 * Holds a RequestConfig and a TaskResult so that, when run, it passes that result to the config's
 * callback through onResult.
 */
package com.galdevik.tvmarket.model;

final class ResultDeliveryRunnable implements Runnable {
    final RequestConfig host;
    final TaskResult result;

    ResultDeliveryRunnable(final RequestConfig callback, final TaskResult taskResult) {
        host = callback;
        result = taskResult;
    }

    public void run() {
        host.getCallback().onResult(result);
    }
}
