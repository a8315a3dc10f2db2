/*
 * Handles the app-config request result by logging its result code and then telling the owning
 * ServerInitTask to finish initialization, whatever that code is.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.AppConfigResp;
import com.galdevik.tvmarket.model.TaskResult;

final class AppConfigCallback extends ModelCallback<AppConfigResp> {
    final ServerInitTask outer;

    AppConfigCallback(ServerInitTask outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(TaskResult<AppConfigResp> taskResult) {
        int code = taskResult.getCode();
        AppLog.logger.i("taskResult code:" + code);
        outer.finishInit();
    }
}
