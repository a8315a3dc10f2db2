package com.seltalix.callback;

import com.seltalix.login.auth.db.LoginUserInfo;

import java.util.List;

/**
 * Delivers a result code together with a list of LoginUserInfo entries.
 */
public interface ListCallback {
     void onResult(int code, List<LoginUserInfo> list);
}
