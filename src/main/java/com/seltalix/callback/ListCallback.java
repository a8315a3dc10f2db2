package com.seltalix.callback;

import com.seltalix.login.auth.db.UserInfo2;

import java.util.List;

/**
 * Delivers a result code together with a list of UserInfo2 entries.
 */
public interface ListCallback {
     void onResult(int code, List<UserInfo2> list);
}
