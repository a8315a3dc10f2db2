/*
 * Receives a registration reply as two int and String pairs; LoginErrorListener fills the second
 * pair with 0 and an empty string.
 */
package com.seltalix.login.regist;

public interface LoginCallback {
    void onResult(int i, String str, int i2, String str2);
}
