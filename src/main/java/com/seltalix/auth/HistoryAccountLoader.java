/*
 * Reads every stored login record once, at construction, closing the DAO right after, and later
 * reports that snapshot to a ListCallback.
 */
package com.seltalix.auth;

import android.content.Context;

import com.seltalix.callback.ListCallback;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;

import java.util.List;

public final class HistoryAccountLoader {
  private List<LoginUserInfo> accounts;

  public HistoryAccountLoader(Context context) {
    UserInfoDao userInfoDao = new UserInfoDao(context);
    List<LoginUserInfo> tempList = userInfoDao.queryAll();
    accounts = tempList;
    userInfoDao.close();
  }

  /**
   * Code 0 means at least one record and code 4 an empty list; the same list object is passed in
   * both cases.
   */
  public final void loadHistory(ListCallback callback) {
    if (accounts.size() > 0) {
      callback.onResult(0, accounts);
    } else {
      callback.onResult(4, accounts);
    }
  }
}
