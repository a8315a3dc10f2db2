/*
 * Finishes a token login for VerifiedLoginRequest: on success it builds a LoginResp from the
 * returned user id and token, saves it through the owner, records the id for AutoLogin and reports
 * 0. An expired public key removes the cached key and reports 1; other codes report 5.
 */
package com.seltalix.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.regist.LoginCallback;

final class TokenLoginHandler implements LoginCallback {

  private final MultiFieldCallback callback;
  final VerifiedLoginRequest owner;

  TokenLoginHandler(VerifiedLoginRequest owner, MultiFieldCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResult(int i, String message, int n, String token) {
    if (i == ResultCodes.SUCCESS) {
      // The reply carries only the id and token, so coupon, integral and balance are zero and the
      // icon is empty.
      LoginResp resp = new LoginResp();
      resp.setBalance(0);
      resp.setCoupon(0);
      resp.setIcon("");
      resp.setIntegral(0);
      resp.setToken(token);
      resp.setUserId(n);

      VerifiedLoginRequest.saveUserInfo(owner, resp);

      SharedPreferences sp =
          owner.context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putInt("seltalix_history_loger", n);
      editor.commit();

      callback.onResult(0, message, n, "", 0, 0, 0);
    } else if (i == ResultCodes.PUBLIC_KEY_EXPIRED) {
      SharedPreferences s1 =
          owner.context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
      SharedPreferences.Editor e = s1.edit();
      // The key is removed from the same seltalix_sp file where the public-key handlers commit it.
      e.remove("seltalix_publickey");
      e.commit();
      callback.onResult(1, message, 0, "", 0, 0, 0);
    } else {
      String msg =
          StringUtils.getResourceString(owner.context, ResultCodes.TOKEN_LOGIN_FAILED);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
    }
  }
}
