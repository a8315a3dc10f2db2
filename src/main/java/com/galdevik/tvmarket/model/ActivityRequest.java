/*
 * Forwards all four arguments unchanged to ApiRequests.requestCaptcha and returns the starter it
 * makes. The class has no state and cannot be instantiated.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.UserGetCaptchaReq;

/**
 * Creates the task that asks the user centre to send a captcha to the request's phone.
 */
public final class ActivityRequest {

    private ActivityRequest() {
    }

    public static TaskStarter create(Context context, ModelCallback<Void> callback, UserGetCaptchaReq request, boolean cache) {
        return ApiRequests.requestCaptcha(context, callback, request, cache);
    }
}
