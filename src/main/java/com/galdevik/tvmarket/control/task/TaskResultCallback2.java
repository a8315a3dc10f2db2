/*
 * Receives the result of a user-info request for TaskActivity: code 0 logs the returned UserInfo,
 * and any other code logs the message.
 */
package com.galdevik.tvmarket.control.task;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

final class TaskResultCallback2
        extends ModelCallback<UserInfo>
{
    final TaskActivity activity;
    
    TaskResultCallback2(TaskActivity taskactivity)
    {
        activity = taskactivity;
    }

    @Override
    public final void onResult(TaskResult<UserInfo> taskresult)
    {
        int i = taskresult.getCode();
        activity.logger.debug((new StringBuilder("taskResult code:")).append(i).toString());
        if (i == 0)
        {
            UserInfo userinfo = (UserInfo)taskresult.getData();
            activity.logger.debug(userinfo);
        } else
        {
            activity.logger.error(taskresult.getMessage());
        }
        // Both messages are sent whatever the code, so the loading view and the activity's handler
        // are notified on success and on failure alike.
        activity.loadingView.getHandler().sendEmptyMessage(9001);
        activity.handler.sendEmptyMessage(8);
    }
}
