/*
 * Reports a failed token request to the callback with RESULT_REQUEST_ERROR and empty strings, then
 * closes the fetcher's progress dialog.
 */
package com.seltalix.pay.bank.dynnum;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.seltalix.login.Constants;

final class DynNumErrorListener implements ErrorListener
{
    /**
     * 获取动态验证码
     */
    final DynNumFetcher fetcher;
    /**
     * 回调函数
     */
    private final DynNumCallback callback;

    DynNumErrorListener(DynNumFetcher fetcher, DynNumCallback callback)
    {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        callback.onResult(Constants.RESULT_REQUEST_ERROR, "", "");
        // Dismissed after the callback returns, so the dialog is still showing while the callback
        // runs.
        this.fetcher.progress.dismiss();
    }

}
