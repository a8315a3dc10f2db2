/*
 * Receives the version-check result. It hands a newer version to the checker by storing it and
 * sending message 0 to the checker's handler, and only logs the code otherwise.
 */
package com.galdevik.tvmarket.util;

import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

/**
 * Shows the version dialog of the checker when the server has a newer market.
 */
final class VersionCheckCallback extends ModelCallback<NewVersionInfoResp> {
    final UpdateChecker checker;

    VersionCheckCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResult(TaskResult<NewVersionInfoResp> result) {
        // All three must hold: code 0, data present, and a newer version flagged. Any other code,
        // or a current version, is only logged.
        if (result.getCode() == 0 && result.getData() != null && result.getData().isNewVersionExist()) {
            // Stored before the message is sent, so the handler finds the version info when it
            // processes message 0.
            checker.versionInfo = result.getData();
            checker.handler.sendEmptyMessage(0);
        } else {
            checker.logger.info("no new version, code " + result.getCode());
        }
    }
}
