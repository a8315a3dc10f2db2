/*
 * Sends an account change request for one of two modes and hands the reply to ModifyResultHandler,
 * which reads this object's package-private context, userId, newValue and mode.
 */
package com.seltalix.auth;

import android.content.Context;

import com.seltalix.callback.StatusCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.modify.ModifyRequester;

public final class ModifyAccountFlow {

  Context context;
  private String oldValue;
  int userId;
  String newValue;
  int mode;

  public ModifyAccountFlow(
      Context context,
      int userId,
      String oldValue,
      String newValue,
      int type) {
    this.context = context;
    this.userId = userId;
    this.mode = type;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  public final void execute(StatusCallback callback) {
    ModifyRequester requester;
    // Mode 0 puts the two values in ModifyRequester's last two string slots, mode 1 in its first
    // two; any other mode reports code 5 without sending a request.
    if (mode == 0) {
      // Values equal ignoring case, such as "Abc" and "abc", are refused locally with code 5.
      if (oldValue.equalsIgnoreCase(newValue)) {
        String message =
            StringUtils.getResourceString(context, ResultCodes.SAME_VALUE);
        callback.onResult(5, message);
        return;
      }
      requester = new ModifyRequester(
          context, userId, "", "", oldValue, newValue, mode);
    } else if (mode == 1) {
      requester = new ModifyRequester(
          context, userId, oldValue, newValue, "", "", mode);
    } else {
      String message =
          StringUtils.getResourceString(context, ResultCodes.INVALID_MODIFY_TYPE);
      callback.onResult(5, message);
      return;
    }
    requester.sendRequest(new ModifyResultHandler(this, callback));
  }
}
