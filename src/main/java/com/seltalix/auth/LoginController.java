/*
 * Logs the last-used account back in with its stored token. login first makes sure a public key is
 * cached under "seltalix_publickey"; if none is, PublicKeyLoginCallback fetches and stores one and
 * then calls performLogin. performLogin loads the saved profile for userId and, with a nonzero id
 * and a token, sends a LoginRequester whose reply goes to LoginRespHandler; otherwise it answers
 * code 4. saveSession and clearPublicKey update the shared "seltalix_sp" preferences for the
 * handlers.
 */
package com.seltalix.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.PrefsUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.account.AccountUpdater;
import com.seltalix.login.auth.LoginRequester;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.pubkey.PubKeyFetcher;

public final class LoginController {
  Context context;
  int userId = 0;
  private LoginUserInfo profile;
  private String publicKey;

  public LoginController(Context context, int userId) {
    this.context = context;
    this.userId = userId;
  }

  /**
   * Takes the last logged-in user id from preferences; with none stored it stays 0, so
   * performLogin answers code 4.
   */
  public LoginController(Context context) {
    this.context = context;
    SharedPreferences sharedPreferences =
        context.getSharedPreferences("seltalix_sp", 0);
    userId = sharedPreferences.getInt("seltalix_history_loger", 0);
  }

  /**
   * Records the response's user id as the last logger so a later no-argument constructor picks it
   * up; commit writes synchronously before AccountUpdater.update runs.
   */
  final void saveSession(LoginResp resp) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences("seltalix_sp", 0).edit();
    editor.putInt("seltalix_history_loger", resp.getUserId());
    editor.commit();
    AccountUpdater.update(context, userId, resp);
  }

  static void saveUserInfo(LoginController controller, LoginResp resp) {
    controller.saveSession(resp);
  }

  static void clearLoginState(LoginController controller) {
    controller.clearPublicKey();
  }

  /**
   * Dropping the cached key makes the next login fetch a fresh one.
   */
  final void clearPublicKey() {
    SharedPreferences.Editor editor =
        context.getSharedPreferences("seltalix_sp", 0).edit();
    editor.remove("seltalix_publickey");
    editor.commit();
  }

  final void performLogin(MultiFieldCallback callback) {
    // No remembered user gives code 4 with the no-history message and the zero id.
    if (userId == 0) {
      callback.onResult(4,
          StringUtils.getResourceString(this.context, ViewIds2.NO_HISTORY_ACCOUNT),
          userId, "", 0, 0, 0);
    } else {
      Context context = this.context;
      int userId = this.userId;
      UserInfoDao userInfoDao = new UserInfoDao(context);
      LoginUserInfo queriedUserInfo;
      LoginUserInfo result;
      if (userId != 0) {
        LoginUserInfo userInfo = userInfoDao.queryByUserId(userId);
        result = userInfo;
      } else {
        result = new LoginUserInfo();
      }
      queriedUserInfo = result;
      userInfoDao.close();
      profile = queriedUserInfo;
      String token = "";
      // An exception while reading the profile leaves the token empty, so the call ends in the
      // code 4 branch below.
      try {
        // userId is replaced by the id stored in the profile.
        this.userId = profile.getUserId();
        token = profile.getToken();
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (this.userId != 0 && !TextUtils.isEmpty(token)) {
        LoginRequester loginRequester =
            new LoginRequester(this.context, token, this.userId);
        LoginRespHandler loginRespHandler =
            new LoginRespHandler(this, callback);
        loginRequester.login(loginRespHandler);
      } else {
        String resourceString = StringUtils.getResourceString(this.context,
            ViewIds2.NO_HISTORY_ACCOUNT);
        callback.onResult(4, resourceString, 0, "", 0, 0, 0);
      }
    }
  }

  public final void login(MultiFieldCallback callback) {
    publicKey = PrefsUtils.getString(context, "seltalix_publickey");
    if (TextUtils.isEmpty(publicKey)) {
      PublicKeyLoginCallback publicKeyLoginCallback =
          new PublicKeyLoginCallback(this, callback);
      // The current time in milliseconds, as decimal text, goes to the key fetcher.
      String valueOf = Long.toString(System.currentTimeMillis());
      PubKeyFetcher pubKeyFetcher =
          new PubKeyFetcher(context, valueOf);
      pubKeyFetcher.requestPubKey(publicKeyLoginCallback);
    } else {
      performLogin(callback);
    }
  }
}
