/*
 * Reports any network failure of the message-code request to the caller's callback, always with
 * the same fixed message id and an empty description, whatever the error was.
 */
package com.seltalix.login.messagecode;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class MessageCodeErrorListener implements Response.ErrorListener {

    private final ResultCallback callback;

    MessageCodeErrorListener(MessageCodeRequest messageCodeRequest, ResultCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(ViewIds2.viewId11, "");
    }
}
