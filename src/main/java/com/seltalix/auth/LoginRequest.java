/*
 * Runs a password login: loadKeyAndLogin makes sure a public key is cached, fetching one first
 * when absent, then validateAndLogin checks the input and starts LoginManager. After a fetch,
 * PublicKeyRetryHandler stores the key and calls validateAndLogin itself. Each failed check is
 * reported as code 5 with zeroed fields, and saveSession writes a successful result to the user
 * table.
 */
package com.seltalix.auth;

import android.content.Context;
import android.text.TextUtils;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.PrefsUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginManager;
import com.seltalix.login.pubkey.PubKeyFetcher;

public final class LoginRequest {

  /**
   * Package-private so the handlers in this package can read the user name and context.
   */
  String userName;
  Context context;
  private String password;
  private String publicKey;

  public LoginRequest(Context context, String userName, String password) {
    this.context = context;
    this.userName = userName;
    this.password = password;
  }

  final void saveSession(LoginResp resp) {
    saveUserInfo(this, resp);
  }

  // Inserts or updates the stored user row for this user name with the login result.
  static void saveUserInfo(LoginRequest request, LoginResp resp) {
    int userId = resp.getUserId();
    String token = resp.getToken();
    String icon = resp.getIcon();
    int coupon = resp.getCoupon();
    int integral = resp.getIntegral();
    int balance = resp.getBalance();

    UserInfoDao dao = new UserInfoDao(request.context);
    // The row is looked up by user name, not id, and a result with a null user id is treated as no
    // stored row yet.
    LoginUserInfo info = dao.queryByUsername(request.userName);

    if (info.getUserId() == null) {
      info.setUserId(userId);
      info.setToken(token);
      info.setIcon(icon);
      info.setIntegral(integral);
      info.setCoupon(coupon);
      info.setBalance(balance);
      info.setUsername(request.userName);
      dao.insert(info);
    } else {
      // An existing row keeps its stored user id; only the session fields and the name are
      // overwritten.
      info.setToken(token);
      info.setIcon(icon);
      info.setIntegral(integral);
      info.setBalance(balance);
      info.setCoupon(coupon);
      info.setUsername(request.userName);
      dao.update(info);
    }
    dao.close();
  }

  final void validateAndLogin(MultiFieldCallback callback) {
    // Only the first failing check reports, and the flag then keeps LoginManager from running; a
    // null user name or password throws at isEmpty instead of being reported.
    boolean isValid = true;

    String userName = this.userName;
    String password = this.password;

    if (userName.isEmpty()) {
      String msg =
          StringUtils.getResourceString(context, ResultCodes.USERNAME_EMPTY);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
      isValid = false;
    } else if (!StringUtils.isUsernameLengthValid(userName)) {
      String msg =
          StringUtils.getResourceString(context, ResultCodes.USERNAME_INVALID);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
      isValid = false;
    } else if (password.isEmpty()) {
      String msg =
          StringUtils.getResourceString(context, ResultCodes.PASSWORD_EMPTY);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
      isValid = false;
    } else if (!StringUtils.isNicknameLengthValid(password)) {
      String msg =
          StringUtils.getResourceString(context, ResultCodes.PASSWORD_INVALID);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
      isValid = false;
    }

    if (isValid) {
      LoginManager mgr = new LoginManager(userName, this.password, context);
      mgr.login(new LoginResponseHandler(this, callback));
    }
  }

  public final void loadKeyAndLogin(MultiFieldCallback callback) {
    // Only whether this value is empty matters here; the key itself is not handed to
    // validateAndLogin.
    publicKey = PrefsUtils.getString(context, "seltalix_publickey");

    if (TextUtils.isEmpty(publicKey)) {
      String t = Long.toString(System.currentTimeMillis());
      PubKeyFetcher fetcher = new PubKeyFetcher(context, t);
      // No login starts here: the handler stores the fetched key and calls validateAndLogin, or
      // reports code 5 if the fetch fails.
      fetcher.requestPubKey(new PublicKeyRetryHandler(this, callback));
    } else {
      validateAndLogin(callback);
    }
  }
}
