/*
 * Turns a LoginRequest reply into MultiFieldCallback results: success saves the session and
 * remembers the user id, failure clears the cached public key, and any other code becomes a
 * localized error.
 */
package com.seltalix.auth;

import android.content.SharedPreferences;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;

final class LoginResponseHandler implements LoginCallback {
  private final MultiFieldCallback callback;
  final LoginRequest owner;

  LoginResponseHandler(LoginRequest loginRequest,
      MultiFieldCallback multiFieldCallback) {
    this.owner = loginRequest;
    this.callback = multiFieldCallback;
  }

  @Override
  public final void onLoginResult(int i, LoginResp loginResp) {
    if (i == ViewIds2.CODE_SUCCESS) {
      // Saves through the owning request, then stores the user id under "seltalix_history_loger",
      // where LoginController's no-argument constructor reads it.
      owner.saveSession(loginResp);
      SharedPreferences.Editor edit = owner.context.
          getSharedPreferences("seltalix_sp", 0)
          .edit();
      edit.putInt("seltalix_history_loger", loginResp.getUserId());
      edit.commit();
      callback.onResult(0, loginResp.getDesc(),
          loginResp.getUserId(),
          loginResp.getIcon(),
          loginResp.getCoupon(),
          loginResp.getIntegral(),
          loginResp.getBalance());
    } else if (i == ViewIds2.CODE_FAILURE) {
      // Removing the key makes the next login fetch a new one; code 1 carries the server
      // description.
      SharedPreferences.Editor edit = owner.context.
          getSharedPreferences("seltalix_sp", 0).
          edit();
      edit.remove("seltalix_publickey");
      edit.commit();
      callback.onResult(1, loginResp.getDesc(),
          0, "", 0, 0, 0);
    } else {
      // Other codes are looked up as string resource ids and reported as code 5 with zeroed
      // fields.
      String resourceString = StringUtils.getResourceString(
          owner.context,
          i);
      callback.onResult(5, resourceString,
          0, "", 0, 0, 0);
    }
  }
}
