/*
 * Checks the token response's signature with the fetcher's key, maps the response to a success,
 * failure or signature-error result for the callback, and dismisses the fetcher's progress dialog.
 */
package com.seltalix.pay.bank.dynnum;

import com.android.volley.Response.Listener;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.Constants;
import com.seltalix.pay.bean.resp.GetDynNumResp;

import org.json.JSONObject;

final class DynNumSuccessListener implements Listener<JSONObject>
{
    /**
     * 获取动态验证码
     */
    final DynNumFetcher fetcher;
    /**
     * 回调函数
     */
    private final DynNumCallback callback;

    DynNumSuccessListener(DynNumFetcher fetcher, DynNumCallback callback)
    {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        String responseString = response.toString();

        // The data and sign fields are checked before the code or token is read.
        GetDynNumResp resp = GetDynNumResp.getInstanceFromJson(responseString);

        // 验证返回报文

        if(CipherUtils.verify(fetcher.signKey, resp.getData(), resp.getSign()))
        {

            // A nonzero code means the server reported a failure, and its description is passed on
            // with an empty token.
            if (resp.getCode().intValue() != 0)
            {
                callback.onResult(Constants.RESULT_FAILURE, resp.getDesc(), "");
            }
            else
            {
                callback.onResult(Constants.RESULT_SUCCESS, resp.getDesc(), resp.getToken());
            }
        }
        else
        {
            // 返回签名验证错误
            callback.onResult(Constants.RESULT_SIGN_ERROR, "", "");
        }

        // Reached after any of the three results, once the callback has returned.
        this.fetcher.progress.dismiss();
    }

}
