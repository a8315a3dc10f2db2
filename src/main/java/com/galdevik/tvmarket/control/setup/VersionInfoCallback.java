/*
 * Handles the result of a version check for the update screen. It stores the returned info on the
 * activity and sends handler message 0 or 1 along with messages to the loading view. Failures and
 * the no-network case are told apart by a network check made when the result arrives, giving 9002
 * or 9003.
 */
package com.galdevik.tvmarket.control.setup;

import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

final class VersionInfoCallback extends ModelCallback<NewVersionInfoResp> {
    final SetupUpdateActivity activity;
    
    VersionInfoCallback(SetupUpdateActivity setupupdateactivity) {
        activity = setupupdateactivity;
    }

    @Override
    public final void onResult(TaskResult<NewVersionInfoResp> taskResult) {
        int code = taskResult.getCode();
        activity.logger.info("taskResult code:" + code);
        if (code == 0) {
            // Stored before message 0 is sent, so the handler can read the new version's details.
            activity.versionInfo = taskResult.getData();
            if (activity.versionInfo.isNewVersionExist()) {
                activity.logger.info("有新版本可以升级");
                activity.logger.info(activity.versionInfo.toString());
                // 0: a new version is available
                activity.handler.sendEmptyMessage(0);
                activity.loadingView.getHandler().sendEmptyMessage(9001);
            }
            else {
                activity.logger.info("大厅已经是最新版本" );
                // An up-to-date answer with no network sends only 9003 to the loading view, not
                // message 1.
                if(NetworkUtils.isNetworkAvailable(activity)){
                    // 1: already up to date
                    activity.handler.sendEmptyMessage(1);
                    activity.loadingView.getHandler().sendEmptyMessage(9001);
                }
                else{
                    activity.loadingView.getHandler().sendEmptyMessage(9003);
                }
            }
        }
        else {
            taskResult.logError();
            // Any nonzero code is logged, then reported as 9002 if the network is up, else as
            // 9003.
            if(NetworkUtils.isNetworkAvailable(activity)){
                activity.loadingView.getHandler().sendEmptyMessage(9002);
            }
            else{
                activity.loadingView.getHandler().sendEmptyMessage(9003);
            }

        }
    }

    @Override
    public final void onMessage(String msg, boolean fromCache) {
        // Only fresh, non-cached data sends 9000 to the loading view; cached data sends nothing
        // here.
        if (!fromCache){
            activity.logger.info("no cache data");
            activity.loadingView.getHandler().sendEmptyMessage(9000);
        }
    }
}
