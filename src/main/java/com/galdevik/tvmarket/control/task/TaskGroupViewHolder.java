/*
 * Holds one check-in task row: a title, a subtitle, a horizontal list of TaskLabel items and an
 * action button. bindTask sets the button's text, background and click listener from the task's
 * state. A click runs the same network, login and state checks as ManyTaskClickListener. A task in
 * standby is handed to the activity's requestTaskReward. Focus and key listeners keep the focused
 * row near the middle of the owning list and limit how fast up presses move focus.
 */
package com.galdevik.tvmarket.control.task;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.task.CheckInTask;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.model.task.TaskType;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CustomToast;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.List;

final class TaskGroupViewHolder extends BaseViewHolder
        implements android.view.View.OnClickListener,
                   android.view.View.OnFocusChangeListener,
                   android.view.View.OnKeyListener
{

    /**
     * The task from the last bindTask; onClick reads its state, so a click before any bind fails.
     */
    private CheckInTask task;
    final TaskAdapter owner;
    private Button actionButton;
    private TextView titleView;
    private TextView subtitleView;
    private TaskListAdapter adapter;
    private RecyclerView itemsView;

    public TaskGroupViewHolder(TaskAdapter taskadapter, View view)
    {
        super(view);
        owner = taskadapter;
        ViewUtils.injectViews(view);
        titleView = (TextView)view.findViewById(ViewIds.taskTitle);
        subtitleView = (TextView)view.findViewById(ViewIds.taskSubtitle);
        itemsView = (RecyclerView)view.findViewById(ViewIds.taskLabelList);
        actionButton = (Button)view.findViewById(ViewIds.taskButton);
        actionButton.setOnFocusChangeListener(this);
        actionButton.setOnKeyListener(this);
        actionButton.setOnHoverListener(new com.galdevik.tvmarket.control.home.HomeHoverHelper.HoverListener());
    }

    public final Button getActionButton()
    {
        return actionButton;
    }

    public final void bindTask(CheckInTask checkintask)
    {
        task = checkintask;
        TaskState taskstate = checkintask.getState();
        (new StringBuilder("taskState:")).append(taskstate);
        // A finished task gets the finished text and background and loses its click listener, so
        // clicks do nothing until a later bind sets one again.
        if (taskstate == TaskState.TASK_STATE_FINISH)
        {
            actionButton.setText(owner.activity.getText(Strings.taskFinishedButton));
            actionButton.setBackgroundResource(DrawableIds.taskButtonFinished);
            actionButton.setOnClickListener(null);
            return;
        }
        if (checkintask.getType().equals(TaskType.TASK_TYPE_CHECKIN_DAILY))
            actionButton.setText(owner.activity.getText(Strings.checkInButton));
        else
            actionButton.setText(owner.activity.getText(Strings.taskActionButton));
        actionButton.setBackgroundResource(DrawableIds.taskButtonNormal);
        actionButton.setOnClickListener(this);
    }

    public final void setTitle(CharSequence charsequence)
    {
        titleView.setText(charsequence);
    }

    public final void setItems(List<TaskLabel> list)
    {
        // A new horizontal layout manager and adapter are made on every call, so labels from an
        // earlier bind are fully replaced.
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(owner.activity, 0, false);
        itemsView.setLayoutManager(linearlayoutmanager);
        adapter = new TaskListAdapter(itemsView);
        itemsView.setAdapter(adapter);
        adapter.setLabels(list);
    }

    public final void setSubtitle(CharSequence charsequence)
    {
        subtitleView.setText(charsequence);
    }

    @Override
    public void onClick(View view)
    {
        TaskState taskstate = task.getState();
        if (NetworkUtils.isNetworkAvailable(owner.activity))
            if (ApiRequests.isLoggedIn())
            {
                if (taskstate == TaskState.TASK_STATE_FINISH)
                {
                    CustomToast.makeText(owner.activity, owner.activity.getText(Strings.taskFinishedHint), 0).show();
                    return;
                }
                if (taskstate == TaskState.TASK_STATE_NOT_FINISH)
                {
                    CustomToast.makeText(owner.activity, owner.activity.getText(Strings.taskNotFinishedHint), 0).show();
                    return;
                }
                if ((taskstate == TaskState.TASK_STATE_INVALID) || (taskstate == TaskState.TASK_STATE_NOT_EXIST))
                {
                    CustomToast.makeText(owner.activity, owner.activity.getText(Strings.taskUnavailableHint), 0).show();
                    return;
                }
                if (taskstate == TaskState.TASK_STATE_STANDBY)
                {
                    // The listener is removed before the reward request, so repeated presses
                    // cannot send a second request; bindTask sets it again for a task that is not
                    // finished.
                    actionButton.setOnClickListener(null);
                    // The activity keeps this holder and its button, with tab mode 1, for the
                    // request in progress; ManyTaskClickListener sets mode 2 instead.
                    owner.activity.actionButton = actionButton;
                    owner.activity.tabMode = 1;
                    owner.activity.taskView = this;
                    owner.activity.requestTaskReward(task);
                    return;
                }
                CustomToast.makeText(owner.activity, owner.activity.getText(Strings.taskUnavailableHint), 0).show();
                return;
            } else
            {
                owner.activity.showLoginDialog();
                return;
            }
        CustomToast.makeText(owner.activity, owner.activity.getText(Strings.networkUnavailableHint), 0).show();
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            int ai[] = new int[2];
            // The button's grandparent is taken as the row; its on-screen top is compared with
            // half the list's bottom edge.
            View view1 = (View)view.getParent().getParent();
            view1.getLocationOnScreen(ai);
            // The list scrolls by the difference: with a bottom of 1000 the mark is 500, so a row
            // at 700 scrolls by 200 and a row at 300 by -200; a row at exactly 500 does not
            // scroll.
            if (ai[1] > owner.recyclerView.getBottom() / 2)
                owner.recyclerView.smoothScrollBy(0, ai[1] - owner.recyclerView.getBottom() / 2);
            else
            if (ai[1] < owner.recyclerView.getBottom() / 2)
                owner.recyclerView.smoothScrollBy(0, ai[1] - owner.recyclerView.getBottom() / 2);
            // In touch mode, a tap that gives focus also counts as a click.
            if (view.isInTouchMode())
                view.performClick();
        }
    }

    // Swallows left/right presses and throttles repeated up presses to one per 400 ms.
    @Override
    public final boolean onKey(View view, int i, KeyEvent event)
    {
        // Only key-down events are inspected; action 0 is ACTION_DOWN, keys 21 and 22 are D-pad
        // left and right, and 19 is D-pad up.
        if (event.getAction() == 0)
        {
            if (i == 21 || i == 22)
                return true;
            if (i == 19)
            {
                // lastKeyTime lives on the activity, so the limit spans all rows: with an up press
                // stored at 1000 ms, one at 1300 is consumed, and one at 1450 passes and becomes
                // the new stamp.
                if (System.currentTimeMillis() - owner.activity.lastKeyTime < 400L)
                    return true;
                owner.activity.lastKeyTime = System.currentTimeMillis();
            }
        }
        return false;
    }
}
