/*
 * Callback receiving seven positional values: int, string, int, string, then three ints.
 */
package com.seltalix.callback;

public interface MultiFieldCallback {
     void onResult(int i1, String s1, int i2, String s2, int i3, int i4, int i5);
}
