/*
 * Turns a password-login result into callback codes: success saves the user row and reports 0 with
 * the owner's user id and the response's icon, coupon, integral and balance; an expired public key
 * reports 1; every other case reports 5 with a resource message. Expired key, LOGIN_FAILED and
 * unknown codes clear the owner's login state first, while LOGIN_ERROR leaves it.
 */
package com.seltalix.auth;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;

final class LoginRespHandler implements LoginCallback {

  private final MultiFieldCallback callback;
  final LoginController owner;

  LoginRespHandler(LoginController owner, MultiFieldCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onLoginResult(int i, LoginResp resp) {
    if (i == ResultCodes.SUCCESS) {
      int l = resp.getCoupon();
      int n = resp.getIntegral();
      String s = resp.getIcon();
      int n1 = resp.getBalance();
      LoginController.saveUserInfo(owner, resp);
      callback.onResult(0, resp.getDesc(), owner.userId, s, l, n, n1);
    } else if (i == ResultCodes.PUBLIC_KEY_EXPIRED) {
      LoginController.clearLoginState(owner);
      callback.onResult(1, resp.getDesc(), 0, "", 0, 0, 0);
    } else if (i == ResultCodes.LOGIN_FAILED) {
      LoginController.clearLoginState(owner);
      // LOGIN_FAILED shows the LOGIN_REJECTED text, while LOGIN_ERROR and unknown codes show the
      // LOGIN_FAILED text.
      String msg = StringUtils.getResourceString(owner.context, ResultCodes.LOGIN_REJECTED);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
    } else if (i == ResultCodes.LOGIN_ERROR) {
      String msg = StringUtils.getResourceString(owner.context, ResultCodes.LOGIN_FAILED);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
    } else {
      LoginController.clearLoginState(owner);
      String msg = StringUtils.getResourceString(owner.context, ResultCodes.LOGIN_FAILED);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
    }
  }
}
