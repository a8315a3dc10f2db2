/*
 * Starts an account login: the constructor keeps the context, type, nickname and account, and
 * request builds a LoginRequester from the account and type and hands its reply to a
 * SessionLoginHandler bound to this task and the caller's callback.
 */
package com.seltalix.auth;

import android.content.Context;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.login.auth.LoginRequester;

public final class AccountTask {
  String account;
  Context context;
  String nickname;
  int type;

  public AccountTask(Context context,
      int type,
      String nickname,
      String account) {
    this.context = context;
    this.type = type;
    this.account = account;
    this.nickname = nickname;
  }

  public final void request(MultiFieldCallback callback) {
    LoginRequester loginRequester = new LoginRequester(context, this.account, this.type);
    SessionLoginHandler sessionLoginHandler =
        new SessionLoginHandler(this, callback);
    loginRequester.login(sessionLoginHandler);
  }
}
