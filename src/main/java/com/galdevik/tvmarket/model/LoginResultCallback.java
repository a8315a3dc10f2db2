/*
 * Handles the login result for ServerInitTask. Code 0 and codes 11002 and 11003 clear the
 * request's phone number, and any other code logs the message. In every case it opens the owner's
 * gate so the blocked init thread can go on.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.TaskResult;

final class LoginResultCallback extends ModelCallback<UserInfo> {
    final ServerInitTask owner;

    final UserLoginRegisterReq request;

    LoginResultCallback(
            ServerInitTask owner,
            UserLoginRegisterReq request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onResult(TaskResult<UserInfo> taskResult) {
        int resultCode = taskResult.getCode();
        AppLog.logger.debug("taskResult code:" + resultCode);
        if (resultCode == 0) {
            UserInfo content = taskResult.getData();
            AppLog.logger.debug(content);
            // ServerInitTask reads getPhoneNum after its wait, so a null there marks these codes.
            request.setPhoneNum(null);
        } else if (resultCode == 11002
                || resultCode == 11003) {
            request.setPhoneNum(null);
        } else {
            AppLog.logger.error(taskResult.getMessage());
        }
        // Releases the waiting ServerInitTask.
        owner.gate.open();
    }
}
