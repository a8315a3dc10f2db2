/*
 * Base class for a network request task. It holds the application context, the request config and
 * a TaskResult, which the RequestListener callbacks fill in. When the task finishes, it hands the
 * result to the RequestCallback if one was given, or otherwise to CacheStore.store. Error codes
 * from the server or the transport are mapped to a code and message in the result. onFinish then
 * clears all four fields, so the error setters must run before it.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.model.network.RequestListener;
import com.galdevik.tvmarket.model.network.error.TaskError;
import com.galdevik.tvmarket.model.TaskResult;

public abstract class ApiRequestTask<T, Q> extends
        RequestListener<T> {
    private AppLogger logger = AppLogger
            .getLogger(ApiRequestTask.class);

    private Context context;
    private RequestConfig request;
    public TaskResult<Q> result;
    private RequestCallback<Q> callback;

    @SuppressWarnings("unused")
    private ApiRequestTask() {
        this.result = new TaskResult<Q>();
    }

    public ApiRequestTask(Context context, RequestConfig request) {

        // Keeps the application context rather than the caller's, so a running request does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        this.request = request;
        this.result = new TaskResult<Q>();
    }

    public ApiRequestTask(Context context, RequestConfig request,
                          RequestCallback<Q> callback) {

        this.context = context.getApplicationContext();
        this.request = request;
        this.result = new TaskResult<Q>();
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (this.callback != null) {
            this.callback.onResult(request, result);
        } else {
            CacheStore.store(context, request, result);
        }
        // After delivery every field is null, including result, so no setter may run after
        // onFinish.
        context = null;
        request = null;
        result = null;
        callback = null;
    }

    /**
     * Mapping examples: codes 1 to 5 are shifted by 10, so 3 becomes 13. 1802 is kept as 1802. Any
     * other code becomes 1 when AppLog.isNumeric accepts its decimal text; if not, the raw code is
     * stored. The message is then looked up from the final code.
     */
    public final void setErrorCode(int code) {
        int mappedCode = -1;
        this.logger.debug(" code:" + code);
        if (code <= 0 || code > 5) {
            if (code != 1802) {
                if (AppLog.isNumeric(code + "")) {
                    mappedCode = 1;
                } else {
                    mappedCode = -1;
                }
            } else {
                mappedCode = 1802;
            }
        } else {
            mappedCode = code + 10;
        }
        if (mappedCode == -1) {
            this.result.setCode(code);
        } else {
            this.result.setCode(mappedCode);
        }
        result.setMessage(TaskResult.errorMessage(result.getCode()));
    }

    /** Sets the result's error code and message, as setErrorCode does. */
    public final void onError(int code) {
        setErrorCode(code);
    }

    /**
     * Another entry point that gives the same mapping as setErrorCode.
     */
    public final void onErrorCode(int code) {
        setErrorCode(code);
    }

    /**
     * Transport failures bypass the numeric mapping. TaskResult.fromError derives the code, and
     * the message lookup is the same as in setErrorCode.
     */
    @Override
    public final void onError(TaskError error) {
        super.onError(error);
        this.logger.error("error on request", error);
        this.result.setCode(TaskResult.fromError(error));
        this.result.setMessage(TaskResult.errorMessage(this.result.getCode()));
    }

}
