/*
 * Handles InitActivity's initialization result: it dismisses progress dialogs and logs the code,
 * then on code 0 continues initialization; otherwise it shows a failure toast, reports the failure
 * and finishes the activity.
 */
package com.galdevik.api.pay.ui.service;

import com.galdevik.api.utils.ProgressDialogHelper;
import com.galdevik.tvmarket.model.ApiResponse;
import com.galdevik.tvmarket.model.ModelCallback;

final class InitCallback extends ModelCallback<String> {
    final InitActivity activity;

    InitCallback(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ApiResponse.TaskResult<String> taskResult) {
        ProgressDialogHelper.getInstance().dismissAll();
        int code = taskResult.getCode();
        activity.host.report("taskResult code:" + code);
        if (code == 0) {
            activity.host.report(taskResult.getData());
            activity.onInitSuccess();
        } else {
            ProgressDialogHelper.getInstance().showToast(activity, "初始化失败...", false);
            // When no user is logged in, the pending order is reloaded before the failure path is
            // chosen.
            if (!activity.isUserLoggedIn()) {
                activity.pendingOrder = activity.getPendingOrder();
            }
            // A callback URL takes precedence and receives code 2002; otherwise error 1002 is
            // shown only if an order is pending.
            if (activity.callbackUrl != null) {
                activity.notifyPayResult(2002, "", 0);
            } else if (activity.pendingOrder != null) {
                activity.showError(1002);
            }
            activity.finish();
        }
    }
}
