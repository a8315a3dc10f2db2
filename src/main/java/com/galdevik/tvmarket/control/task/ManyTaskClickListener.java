package com.galdevik.tvmarket.control.task;

import android.view.View;
import android.widget.Button;

import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.view.CustomToast;

/**
 * Click handler for one task row inside a many-task item; the clicked row's index in item.tasks is
 * read from the view's tag.
 */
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
        // The tag must be an Integer index into item.tasks; a missing tag or an index out of range
        // throws here.
        int i = ((Integer)view.getTag()).intValue();
        Task task = (Task)item.tasks.get(i);
        TaskState taskstate = task.getState();
        // Checks run in order: network first, then login, then task state, so an offline click
        // only ever shows the network hint.
        if (NetworkUtils.isNetworkAvailable(item.getContext()))
            if (ApiRequests.isLoggedIn())
            {
                if (taskstate == TaskState.TASK_STATE_FINISH)
                {
                    android.content.Context context1 = item.getContext();
                    TaskActivity taskactivity2 = item.activity;
                    CharSequence charsequence2 = taskactivity2.getText(Strings.taskFinishedHint);
                    CustomToast.makeText(context1, charsequence2, 0).show();
                    return;
                }
                if (taskstate == TaskState.TASK_STATE_NOT_FINISH)
                {
                    android.content.Context context = item.getContext();
                    TaskActivity taskactivity1 = item.activity;
                    CharSequence charsequence1 = taskactivity1.getText(Strings.taskNotFinishedHint);
                    CustomToast.makeText(context, charsequence1, 0).show();
                    return;
                }
                if ((taskstate == TaskState.TASK_STATE_INVALID) || (taskstate == TaskState.TASK_STATE_NOT_EXIST))
                {
                    android.content.Context context2 = item.getContext();
                    TaskActivity taskactivity = item.activity;
                    CharSequence charsequence = taskactivity.getText(Strings.taskUnavailableHint);
                    CustomToast.makeText(context2, charsequence, 0).show();
                    return;
                }
                // Only a standby task requests a reward; the button is stored and tabMode set to 2
                // first so the activity can update this button when the reward result arrives.
                if (taskstate == TaskState.TASK_STATE_STANDBY)
                {
                    TaskActivity taskactivity3 = item.activity;
                    taskactivity3.actionButton = ((Button)view);
                    item.activity.tabMode = 2;
                    item.activity.requestTaskReward(task);
                    return;
                }
                // Any state not handled above is reported as unavailable.
                android.content.Context context5 = item.getContext();
                TaskActivity taskactivity5 = item.activity;
                CharSequence charsequence5 = taskactivity5.getText(Strings.taskUnavailableHint);
                CustomToast.makeText(context5, charsequence5, 0).show();
                return;
            } else
            {
                // Logged out: no toast is shown, only the login prompt.
                item.activity.showLoginDialog();
                return;
            }
        android.content.Context context6 = item.getContext();
        TaskActivity taskactivity6 = item.activity;
        CharSequence charsequence6 = taskactivity6.getText(Strings.networkUnavailableHint);
        CustomToast.makeText(context6, charsequence6, 0).show();
    }
}
