/*
 * Reacts to connectivity broadcasts for TaskActivity by loading the task list once per connection
 * and resetting when the network disappears. The activity's initialized flag is the shared state.
 * It is set before requestTaskList, so repeated broadcasts while connected do not reload. It is
 * cleared when there is no active network, so the next connection loads again.
 */
package com.galdevik.tvmarket.control.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkStateReceiver
        extends BroadcastReceiver
{
    final TaskActivity activity;
    
    NetworkStateReceiver(TaskActivity taskactivity)
    {
        activity = taskactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        try
        {
            NetworkInfo networkinfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
            activity.logger.info("\u63A5\u6536\u7F51\u7EDC\u76D1\u542C\u5E7F\u64AD");
            // A non-null network that is neither connected nor connecting changes nothing, and
            // initialized keeps its value.
            if (networkinfo != null)
            {
                boolean flag = networkinfo.isConnectedOrConnecting();
                activity.logger.info((new StringBuilder("netBroadcastReceiver isConnect = ")).append(flag).toString());
                if (flag && !activity.initialized)
                {
                    activity.initialized = true;
                    TaskActivity taskactivity1 = activity;
                    taskactivity1.requestTaskList();
                    return;
                }
            } else
            {
                TaskActivity taskactivity = activity;
                taskactivity.initialized = false;
                activity.logger.info("\u5F53\u524D\u7F51\u7EDC\u65AD\u5F00\u4E86");
                activity.loadingView.getHandler().sendEmptyMessage(9003);
                return;
            }
        }
        catch (Exception exception)
        {
            // Any failure, such as a missing connectivity service, is only printed and the
            // broadcast is dropped.
            exception.printStackTrace();
        }
    }
}
