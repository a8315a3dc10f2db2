/*
 * Carries a result code, message and payload from model tasks to their callbacks. Every success
 * factory, whatever its name, ends in success(data) and ignores the context, and failure ends in
 * error. fromError and errorMessage turn a transport error into a code and then a code into
 * display text, and handleError logs the code with its message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.model.network.error.SignatureError;
import com.galdevik.tvmarket.model.network.error.TaskError;

/**
 * The outcome of one model request as the callbacks receive it: code 0 with data on success, or
 * an error code with a message.
 */
public class TaskResult<T> {

    /** The request could not reach the server. */
    public static final int CODE_NETWORK = 1;
    /** The response did not carry a valid signature. */
    public static final int CODE_SIGNATURE = 1801;

    /**
     * -1 marks a result built with new and never given a code, so it is neither a success nor one
     * of the error codes above.
     */
    private int code = -1;
    private String message;
    private T data;

    public static <T> TaskResult<T> success(T data) {
        TaskResult<T> result = new TaskResult<T>();
        // 0 is the success code, and message stays null.
        result.code = 0;
        result.data = data;
        return result;
    }

    /** A success carrying the data; the context is not needed for it. */
    public static <T> TaskResult<T> success(Context context, T data) {
        return success(data);
    }

    public static <T> TaskResult<T> create(Context context, T data) {
        return success(data);
    }

    public static <T> TaskResult<T> wrap(Context context, T data) {
        return success(data);
    }

    public static <T> TaskResult<T> of(Context context, T data) {
        return success(data);
    }

    public static <T> TaskResult<T> fromList(Context context, T data) {
        return success(data);
    }

    public static <T> TaskResult<T> fromCache(Context context, T data) {
        return success(data);
    }

    public static <T> TaskResult<T> fromTaskList(Context context, T data) {
        return success(data);
    }

    /** A failure with its code and message, as error makes it. */
    public static <T> TaskResult<T> failure(int code, String message) {
        return error(code, message);
    }

    public static <T> TaskResult<T> error(int code, String message) {
        TaskResult<T> result = new TaskResult<T>();
        result.code = code;
        // data stays null on a failure, so getData returns null for it.
        result.message = message;
        return result;
    }

    /** Logs a failed result's code and message. */
    public void handleError() {
        com.galdevik.logging.AppLogger.getLogger(TaskResult.class).warn("code:" + code + " " + message);
    }

    /** The callbacks' name for handleError. */
    public void logError() {
        handleError();
    }

    /** The result code for a failed transport. */
    public static int fromError(TaskError error) {
        // A SignatureError maps to 1801. Every other error maps to 1, and so does null, because
        // instanceof is false for null.
        return error instanceof SignatureError ? CODE_SIGNATURE : CODE_NETWORK;
    }

    /** The message shown for a result code. */
    public static String errorMessage(int code) {
        // Formats the errorDesc resource with the code as its argument, so BaseApplication's
        // context must already be set. For example, a SignatureError becomes 1801 through
        // fromError, and that number is then formatted into the text.
        return BaseApplication.getContext().getString(com.galdevik.tvmarket.Layouts.errorDesc, code);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** TaskResultCallback's name for getData. */
    public T getResult() {
        return getData();
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so a large payload gives a long string.
        return "TaskResult [code=" + code + ", message=" + message + ", data=" + data + "]";
    }
}
