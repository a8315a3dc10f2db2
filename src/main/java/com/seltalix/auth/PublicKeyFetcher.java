/*
 * Ensures a public key is cached before submitting through RegisterManager: prepareAndLogin reads
 * the stored key and either calls doLogin directly or first requests a key with
 * VerifiedLoginCallback as the handler. doLogin passes the RegisterManager result on through
 * LoginResultForwarder.
 */
package com.seltalix.auth;

import android.content.Context;
import android.text.TextUtils;

import com.seltalix.callback.ErrorCallback;
import com.seltalix.common.util.PrefsUtils;
import com.seltalix.login.pubkey.PubKeyFetcher;
import com.seltalix.login.register.RegisterManager;

public final class PublicKeyFetcher {

  private String userName;
  private String password;
  Context context;
  private String publicKey;

  public PublicKeyFetcher(Context context, String userName, String password) {
    this.context = context;
    this.password = password;
    this.userName = userName;
  }

  final void doLogin(ErrorCallback errorCallback) {
    RegisterManager registerManager = new RegisterManager(context, password, userName);
    registerManager.submitRegister(new LoginResultForwarder(this, errorCallback));
  }

  public final void prepareAndLogin(ErrorCallback callback) {
    publicKey = PrefsUtils.getString(context, "seltalix_publickey");

    if (TextUtils.isEmpty(publicKey)) {
      // The current time in milliseconds, as a decimal string, is passed to the key request.
      String t = Long.toString(System.currentTimeMillis());
      PubKeyFetcher fetcher = new PubKeyFetcher(context, t);
      fetcher.requestPubKey(new VerifiedLoginCallback(this, callback));
    } else {
      doLogin(callback);
    }
  }
}
