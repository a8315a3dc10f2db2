/*
 * Converts a message-code reply for TaggedLogin into a TextCallback result: success gives 0 with
 * the server text, and failure and every other code give 5.
 */
package com.seltalix.auth;

import com.seltalix.callback.TextCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.messagecode.ResultCallback;

final class TaggedLoginHandler implements ResultCallback {
  private final TextCallback callback;
  final TaggedLogin owner;

  TaggedLoginHandler(TaggedLogin tagLogin,
      TextCallback textCallback) {
    this.owner = tagLogin;
    this.callback = textCallback;
  }

  @Override
  public final void onResult(int i, String s) {
    if (i == ViewIds2.CODE_SUCCESS) {
      callback.onResult(0, s);
    } else if (i == ViewIds2.CODE_FAILURE) {
      callback.onResult(5, s);
    } else {
      // Codes other than success and failure are looked up as string resource ids.
      String resourceString = StringUtils.getResourceString(owner.context,
          i);
      callback.onResult(5, resourceString);
    }
  }
}
