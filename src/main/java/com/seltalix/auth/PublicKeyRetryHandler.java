/*
 * Handles a public-key fetch started by LoginRequest.loadKeyAndLogin: on success it caches the key
 * and continues with validateAndLogin; on failure it reports code 5 with the key-failure message
 * and no login is attempted.
 */
package com.seltalix.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.pubkey.PubKeyCallback;

final class PublicKeyRetryHandler implements PubKeyCallback {

  private final MultiFieldCallback callback;
  final LoginRequest request;

  PublicKeyRetryHandler(LoginRequest request, MultiFieldCallback callback) {
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final void onResult(int i, String s) {
    if (i == ResultCodes.SUCCESS) {
      SharedPreferences sp =
          request.context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
      SharedPreferences.Editor e = sp.edit();
      e.putString("seltalix_publickey", s);
      e.commit();
      // validateAndLogin does not fetch a key, so this path cannot request one again.
      request.validateAndLogin(callback);
    } else {
      String msg =
          StringUtils.getResourceString(request.context, ResultCodes.PUBLIC_KEY_FAILED);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
    }
  }
}
