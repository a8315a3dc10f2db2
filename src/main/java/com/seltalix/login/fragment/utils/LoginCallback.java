/*
 * Delivers a login result code, a message and, on success, the user's details.
 */
package com.seltalix.login.fragment.utils;

public interface LoginCallback {
    void onLoginResult(int code, String msg, LoginInfo loginInfo);
}
