/*
 * Checks for an app update on a background thread. It builds the request JSON through
 * UpdateManager, wraps it in one UpdateRequest, and tries each configured endpoint in order until
 * execute returns a parsed UpdateInfo. When an update is reported, it first calls the owner's
 * listener if set, then saves the info, handles it and passes its response to notifyResult. Every
 * other outcome, including no endpoint answering, no update or any exception, ends in notifyResult
 * with null.
 */
package com.solvefen;

import android.content.Context;

import com.sdk.core.SdkConstants;

import common.net.RequestExecutor;
import common.net.SdkLog;

import org.json.JSONObject;

/**
 * 检测更新任务
 */

public final class UpdateChecker extends RequestExecutor implements
        Runnable {

    Context context;
    /*final fields*/
    final UpdateManager owner;

    public UpdateChecker(UpdateManager owner, Context context){
        this.owner = owner;
        // Stores the application context rather than the one passed in, for use on the worker
        // thread.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void run() {
        try {
            JSONObject info = UpdateManager.buildRequestJson(owner, context);
            final UpdateRequest request = new UpdateRequest(owner, info);
            UpdateInfo updateInfo = null;
            // try each endpoint until one returns a result
            for (String tag : SdkConstants.UPDATE_ENDPOINTS) {
                // The same request object is reused for every attempt; only its URL changes per
                // endpoint.
                request.setUrl(tag);
                updateInfo = execute(request, UpdateInfo.class);
                if (updateInfo != null) {
                    break;
                }
            }
            if (updateInfo == null) { //no response
                UpdateManager.notifyResult(owner, null);
                return;
            }

            if (updateInfo.hasUpdate) {
                if (owner.progressListener != null) {
                    owner.progressListener.onProgress(updateInfo.versionCode, updateInfo.updateType);
                }
                UpdateManager.saveUpdateInfo(owner, context, updateInfo);
                UpdateManager.handleUpdateInfo(owner, context, updateInfo);
                UpdateManager.notifyResult(owner, updateInfo.response);
            } else {// 无更新
                UpdateManager.notifyResult(owner, null);
            }
        } catch (Exception e) {
        	UpdateManager.notifyResult(owner, null);
            SdkLog.error("MobclickAgent", "reques update error", e);
        }

    }
}
