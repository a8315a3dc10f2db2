/*
 * Callback contract receiving an integer code and an error string.
 */
package com.seltalix.callback;

public interface ErrorCallback {
     void onResult(int code, String error);
}
