package com.seltalix.callback;

import com.seltalix.login.auth.db.LoginUserInfo;

/**
 * Delivers a result code, a string and one LoginUserInfo.
 */
public interface NestedCallback {
     void onResult(int code, String s, LoginUserInfo userInfo2);
}
