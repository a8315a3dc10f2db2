/*
 * Callback contract receiving an integer code and a status string.
 */
package com.seltalix.callback;

public interface StatusCallback {
     void onResult(int code, String status);
}
