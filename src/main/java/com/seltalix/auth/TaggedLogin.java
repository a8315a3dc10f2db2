/*
 * Used through start, which either goes straight to requestWithTag or, when no key is cached,
 * waits for PublicKeyFetchCallback to store one and call requestWithTag; TaggedLoginHandler then
 * translates the message-code reply for the caller.
 */
package com.seltalix.auth;

import android.content.Context;
import android.text.TextUtils;

import com.seltalix.callback.TextCallback;
import com.seltalix.common.util.PrefsUtils;
import com.seltalix.login.pubkey.PubKeyFetcher;
import com.seltalix.login.messagecode.MessageCodeRequest;

/**
 * Requests a message code for an account, sending the fixed tag "seltalix_tag", and fetches the
 * public key first when none is cached.
 */
public final class TaggedLogin {
  Context context;
  private String account;
  private int type;
  /**
   * Sent unchanged with every message-code request.
   */
  private String tag = "seltalix_tag";
  private String publicKey;

  public TaggedLogin(Context context, String account, int type) {
    this.context = context;
    this.account = account;
    this.type = type;
  }

  public final void start(TextCallback textCallback) {
    // A null or empty cached key triggers a fetch first.
    publicKey = PrefsUtils.getString(context, "seltalix_publickey");
    if (TextUtils.isEmpty(publicKey)) {
      PublicKeyFetchCallback callback = new PublicKeyFetchCallback(this, textCallback);
      // Current time in milliseconds as decimal text, passed to the key fetcher.
      String valueOf = Long.toString(System.currentTimeMillis());
      PubKeyFetcher pubKeyFetcher = new PubKeyFetcher(context, valueOf);
      pubKeyFetcher.requestPubKey(callback);
    } else {
      requestWithTag(textCallback);
    }
  }

  /**
   * Package-private so PublicKeyFetchCallback can resume here after caching the key.
   */
  final void requestWithTag(TextCallback textCallback) {
    MessageCodeRequest messageCodeRequest = new MessageCodeRequest(context, account, type, tag);
    TaggedLoginHandler callback = new TaggedLoginHandler(this, textCallback);
    messageCodeRequest.requestMessageCode(callback);
  }
}
