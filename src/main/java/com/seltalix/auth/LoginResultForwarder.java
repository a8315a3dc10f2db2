/*
 * Maps a registration result onto an ErrorCallback: success becomes 0 and failure 1, each with the
 * server text, and any other code is resolved as a string resource through the owner's context and
 * sent as 5.
 */
package com.seltalix.auth;

import com.seltalix.callback.ErrorCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.register.RegisterCallback;

final class LoginResultForwarder implements RegisterCallback {
  private final ErrorCallback callback;
  final PublicKeyFetcher owner;

  LoginResultForwarder(PublicKeyFetcher publicKeyFetcher,
      ErrorCallback errorCallback) {
    this.owner = publicKeyFetcher;
    this.callback = errorCallback;
  }

  @Override
  public final void onRegisterResult(int i, String s, int i1) {
    if (i == ViewIds2.CODE_SUCCESS) {
      callback.onResult(0, s);
    } else if (i == ViewIds2.CODE_FAILURE) {
      callback.onResult(1, s);
    } else {
      String resourceString = StringUtils.getResourceString(owner.context,
          i);
      callback.onResult(5, resourceString);
    }
  }
}
