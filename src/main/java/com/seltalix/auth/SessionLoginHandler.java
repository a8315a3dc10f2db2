/*
 * Finishes a login for AccountTask: on success it writes the user row for the owner's nickname,
 * records owner.type as the last user id that AutoLogin reads back, and reports 0 with the
 * response's icon, coupon, integral and balance. Any other result reports 5 with an empty message
 * and zeroed fields.
 */
package com.seltalix.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;

final class SessionLoginHandler implements LoginCallback {

  private final MultiFieldCallback callback;
  final AccountTask owner;

  SessionLoginHandler(AccountTask owner, MultiFieldCallback callback) {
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

      UserInfoDao dao = new UserInfoDao(owner.context);
      LoginUserInfo info = dao.queryByUsername(owner.nickname);

      // A new row gets owner.type as user id, owner.account as token and the integral; an existing
      // row only gets token, icon and name, and coupon and balance are stored in neither case.
      if (info.getUserId() == null) {
        info.setUserId(owner.type);
        info.setToken(owner.account);
        info.setIcon(s);
        info.setIntegral(n);
        info.setUsername(owner.nickname);
        dao.insert(info);
      } else {
        info.setToken(owner.account);
        info.setIcon(s);
        info.setUsername(owner.nickname);
        dao.update(info);
      }
      dao.close();

      SharedPreferences sp =
          owner.context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
      SharedPreferences.Editor e = sp.edit();
      e.putInt("seltalix_history_loger", owner.type);
      e.commit();

      callback.onResult(0, resp.getDesc(), owner.type, s, l, n, n1);
    } else {
      callback.onResult(5, "", 0, "", 0, 0, 0);
    }
  }
}
