/*
 * Callback contract receiving an integer code and a text string.
 */
package com.seltalix.callback;

public interface TextCallback {
     void onResult(int code, String text);
}
