/*
 * Handles a goods exchange reply: code 0 stores the response as the result and updates the
 * logged-in user's integral and coupons, caching them with the balance; any other code sets the
 * error code and uses the reply's description as the message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.GoodsExchangeResp;
import com.galdevik.tvmarket.entity.UserInfo;

/**
 * 兑换商品返回回调。
 */
final class GoodsExchangeCallback extends ApiRequestTask {


    GoodsExchangeCallback(Context context, RequestConfig task,
                          RequestCallback callback) {
        super(context, task, callback);
    }

    @Override
    public final void onSuccess(Object respData) {
        GoodsExchangeResp respDataObj = (GoodsExchangeResp) respData ;
        AppLog.logger.log(respDataObj.toString());
        int code = respDataObj.getCode();
        if(code == 0){
            result.setCode(0);
            result.setData(respDataObj);

            UserInfo userInfo = BaseApplication.currentUser;

            // With no logged-in user, only the task result is set.
            if (userInfo!=null) {
                userInfo.setIntegral(respDataObj.getIntegral());

                // The user's current coupon count is kept unless the reply carries a non-empty
                // string of digits only, e.g. "12" gives 12, while "" or "1.5" keeps the old
                // value.
                int coupon = userInfo.getCoupon();
                String couponStr = respDataObj.getCoupon();
                if (!TextUtils.isEmpty(couponStr) && TextUtils.isDigitsOnly(couponStr)) {
                    coupon = Integer.parseInt(respDataObj.getCoupon());
                }
                //缓存我的余额
                CacheStore.saveUser(userInfo, userInfo.getBalance(), respDataObj.getIntegral(), coupon);
            }
        }else{
            setErrorCode(code);
            result.setMessage(respDataObj.getDesc());
        }
    }
}
