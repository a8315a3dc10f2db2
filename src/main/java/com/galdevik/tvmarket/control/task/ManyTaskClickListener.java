/*
 * Handles a click on one task button inside a ManyTaskItem, using the Integer tag on the clicked
 * view as the index into item.tasks. Checks run in a fixed order: network first, then login, then
 * the task state. An offline user sees only the network hint, and a logged-out user sees only the
 * login dialog. Only a task in standby reaches the activity's requestTaskReward; every other state
 * ends in a toast.
 */
package com.galdevik.tvmarket.control.task;

import android.view.View;
import android.widget.Button;

import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.view.CustomToast;

final class ManyTaskClickListener
        implements View.OnClickListener
{
    final ManyTaskItem item;
    
    ManyTaskClickListener(ManyTaskItem manytaskitem)
    {
        item = manytaskitem;
    }

    @Override
    public final void onClick(View view)
    {
        // The button's tag must be an Integer position; a missing or non-Integer tag, or an index
        // outside item.tasks, throws here.
        int index = ((Integer)view.getTag()).intValue();
        Task task = item.tasks.get(index);
        TaskState taskstate = task.getState();
        if (NetworkUtils.isNetworkAvailable(item.getContext()))
            if (ApiRequests.isLoggedIn())
            {
                if (taskstate == TaskState.TASK_STATE_FINISH)
                {
                    CustomToast.makeText(item.getContext(), item.activity.getText(Strings.taskFinishedHint), 0).show();
                    return;
                }
                if (taskstate == TaskState.TASK_STATE_NOT_FINISH)
                {
                    CustomToast.makeText(item.getContext(), item.activity.getText(Strings.taskNotFinishedHint), 0).show();
                    return;
                }
                if ((taskstate == TaskState.TASK_STATE_INVALID) || (taskstate == TaskState.TASK_STATE_NOT_EXIST))
                {
                    CustomToast.makeText(item.getContext(), item.activity.getText(Strings.taskUnavailableHint), 0).show();
                    return;
                }
                if (taskstate == TaskState.TASK_STATE_STANDBY)
                {
                    // The clicked button and tab mode 2 are stored on the activity before the
                    // reward request; TaskGroupViewHolder sets mode 1 on the same path.
                    item.activity.actionButton = (Button)view;
                    item.activity.tabMode = 2;
                    item.activity.requestTaskReward(task);
                    return;
                }
                // Any state not matched above is treated like an invalid task.
                CustomToast.makeText(item.getContext(), item.activity.getText(Strings.taskUnavailableHint), 0).show();
                return;
            } else
            {
                // Logged out: no toast is shown, only the login prompt.
                item.activity.showLoginDialog();
                return;
            }
        CustomToast.makeText(item.getContext(), item.activity.getText(Strings.networkUnavailableHint), 0).show();
    }
}
