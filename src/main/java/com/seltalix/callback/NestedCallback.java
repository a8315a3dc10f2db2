package com.seltalix.callback;

import com.seltalix.login.auth.db.UserInfo2;

/**
 * Delivers a result code, a string and one UserInfo2.
 */
public interface NestedCallback {
     void onResult(int code, String s, UserInfo2 userInfo2);
}
