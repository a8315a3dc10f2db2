/*
 * Applies a change reply to the stored user row: on success it reloads the row by the flow's user
 * id, sets the returned token, also sets the new value as user name in mode 1, saves the row and
 * reports 0; an expired key reports 1 with the server message, and anything else reports 5.
 */
package com.seltalix.auth;

import com.seltalix.callback.StatusCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.modify.ResultCallback;

final class ModifyResultHandler implements ResultCallback {

  private final StatusCallback callback;
  final ModifyAccountFlow flow;

  ModifyResultHandler(ModifyAccountFlow flow, StatusCallback callback) {
    this.flow = flow;
    this.callback = callback;
  }

  @Override
  public final void onResult(int code, String message, String token) {
    if (code == ResultCodes.SUCCESS) {
      UserInfoDao dao = new UserInfoDao(flow.context);
      LoginUserInfo info = dao.queryByUserId(flow.userId);

      if (flow.mode == 1) {
        info.setUsername(flow.newValue);
        info.setToken(token);
      }
      if (flow.mode == 0) {
        info.setToken(token);
      }

      dao.update(info);
      dao.close();
      callback.onResult(0, message);
    } else if (code == ResultCodes.PUBLIC_KEY_EXPIRED) {
      callback.onResult(1, message);
    } else {
      // The failure code itself selects the message resource.
      String msg = StringUtils.getResourceString(flow.context, code);
      callback.onResult(5, msg);
    }
  }
}
