/*
 * Restores the last signed-in user from local storage: the constructor reads the stored user id,
 * and startAutoLogin reports through the callback either code 4 when no id was stored or code 0
 * with the user row loaded from the database.
 */
package com.seltalix.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalix.callback.NestedCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;

public final class AutoLogin {

  private LoginUserInfo userRecord;
  private int userId;
  private Context context;

  public AutoLogin(Context context) {
    this.context = context;
    SharedPreferences sp =
        context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
    // 0 is both the default for a missing key and the value startAutoLogin treats as no login
    // history.
    userId = sp.getInt("seltalix_history_loger", 0);
  }

  public final void startAutoLogin(NestedCallback resultCallback) {
    if (userId == 0) {
      String message =
          StringUtils.getResourceString(context, ResultCodes.NO_LOGIN_HISTORY);
      resultCallback.onResult(4, message, null);
    } else {
      UserInfoDao dao = new UserInfoDao(context);
      userRecord = dao.queryByUserId(userId);
      dao.close();
      String message =
          StringUtils.getResourceString(context, ResultCodes.SUCCESS);
      resultCallback.onResult(0, message, userRecord);
    }
  }
}
