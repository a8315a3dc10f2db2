/*
 * Sends the pay request for one order to the server. The constructor stores the context, order
 * number and user id, and reads a smart card number from system properties. requestPay builds a
 * GZpayReq from these, sends it as a JSON body in a PostJsonRequest to the URL built by
 * StringUtils.buildServerUrl, and queues it through RequestManager. The outcome reaches the
 * caller's PayCallback through OrderSuccessListener or OrderErrorListener, which read the context
 * field from this object.
 */
package com.seltalix.pay.order;

import android.content.Context;

import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.GZpayReq;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public final class GZpayOrderRequest {
    Context context;
    private String smNo;
    private final String tag = this.getClass().getSimpleName();
    private String orderNo;
    private int userId;

    public GZpayOrderRequest(Context context, String orderNo, int userId) {
        super();
        this.context = context;
        this.orderNo = orderNo;
        this.userId = userId;
        // Smart card number comes from the hidden android.os.SystemProperties API
        try {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = propertiesClass.getMethod("get", new Class[]{String.class, String.class});
            // get is static, so invoke ignores the Class passed as its receiver; the empty string
            // is the second argument handed to get.
            String smartCard = (String) getMethod.invoke(propertiesClass, new Object[]{"persist.sys.mmcp.smartcard", ""});
            smNo = smartCard;
        } catch (IllegalAccessException e) {
            smNo = "";
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            smNo = "";
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            smNo = "";
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            smNo = "";
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            smNo = "";
            e.printStackTrace();
        }
    }

    public final void requestPay(PayCallback payCallback) {
        GZpayReq req = new GZpayReq();
        req.setOrderNo(orderNo);
        req.setUserId(userId);
        req.setSm_no(smNo);
        JSONObject jsonObject = req.getJSONObject();
        String logTag = tag;
        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId97);
        PostJsonRequest request = new PostJsonRequest(1, url, jsonObject, new OrderSuccessListener(this, payCallback),
                new OrderErrorListener(this, payCallback));
        RequestManager.getInstance(context).addToRequestQueue(request);
    }
}
