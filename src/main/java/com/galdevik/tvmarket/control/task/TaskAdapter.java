/*
 * Feeds a RecyclerView of task rows of three kinds, chosen by each TaskItemInfo's getPosition
 * value: 0 for a single task, 1 for a check-in task with seven day labels, and 2 for a row holding
 * several tasks. setItems, or either of its two aliases, replaces the adapter's own list and
 * refreshes. getItemViewType turns the kind into a TaskItemType ordinal, and onCreateViewHolder
 * builds the matching holder. onBindViewHolder fills that holder and wires D-pad focus on the
 * row's action button.
 */
package com.galdevik.tvmarket.control.task;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.StringArrays;
import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.model.task.CheckInTask;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskType;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class TaskAdapter extends BaseAdapter2
{
    TaskActivity activity;
    /**
     * Column index given by the screen: it picks which tab receives upward focus from the first
     * row (0 or 1; other values set none) and is passed to each many-task row through setColumn.
     */
    private int focusSide;
    /**
     * Adapter-owned list that starts empty and is never reassigned here; setItems copies
     * references into it, so later changes to the caller's list are not seen until setItems runs
     * again.
     */
    private List<TaskItemInfo> items = new ArrayList();
    RecyclerView recyclerView;
    /**
     * Scratch list reused for every check-in bind: it is cleared and refilled each time, and the
     * same instance is handed to the holder's setItems.
     */
    private List<TaskLabel> subTasks = new ArrayList();
    
    public TaskAdapter(RecyclerView paramRecyclerView, TaskActivity paramTaskActivity, int paramInt)
    {
        this.recyclerView = paramRecyclerView;
        this.activity = paramTaskActivity;
        this.focusSide = paramInt;
    }
    
    @Override
    public int getItemCount()
    {
        return this.items == null ? 0 : this.items.size();
    }
    
    @Override
    public int getItemViewType(int paramInt)
    {
        // The kind code from getPosition, not the adapter index, decides the view type; codes
        // outside 0 to 2 fall back to the superclass type, and onCreateViewHolder returns null for
        // any type that is not one of the three ordinals.
        TaskItemInfo localTaskItemInfo = (TaskItemInfo)this.items.get(paramInt);
        int i;
        if (localTaskItemInfo.getPosition() == 0) {
            i = TaskItemType.ITEM_TYPE_SINGLE.ordinal();
        } else if (localTaskItemInfo.getPosition() == 1) {
            i = TaskItemType.ITEM_TYPE_CHECKIN.ordinal();
        } else if (localTaskItemInfo.getPosition() == 2) {
            i = TaskItemType.ITEM_TYPE_MANY.ordinal();
        } else {
            i = super.getItemViewType(paramInt);
        }
        return i;
    }
    
    /* The task screens' names for setItems. */
    public void setTasks(List<TaskItemInfo> paramList)
    {
        setItems(paramList);
    }

    public void setTaskList(List<TaskItemInfo> paramList)
    {
        setItems(paramList);
    }

    /**
     * Clears and refills the owned list, then requests a full refresh; the list passed must be
     * non-null, because ArrayList.addAll throws NullPointerException on null, and that would
     * happen after the clear.
     */
    public void setItems(List<TaskItemInfo> paramList)
    {
        this.items.clear();
        this.items.addAll(paramList);
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
        // The casts below rely on onCreateViewHolder having built the holder class that matches
        // this row's kind code; a mismatch throws ClassCastException.
        BaseViewHolder localBaseViewHolder = (BaseViewHolder)paramViewHolder;
        TaskItemInfo localTaskItemInfo = (TaskItemInfo)this.items.get(paramInt);
        Button localButton;
        if (localTaskItemInfo.getPosition() == 0)
        {
            Task localTask2 = localTaskItemInfo.getTaskModel();
            TaskActionViewHolder localTaskActionViewHolder = (TaskActionViewHolder)localBaseViewHolder;
            localTaskActionViewHolder.bindTask(localTask2);
            localTaskActionViewHolder.setTitle(localTask2.getTitle());
            localTaskActionViewHolder.setSubtitle(localTask2.getSubtitle());
            localTaskActionViewHolder.setExtra(localTask2.getExtra());
            localButton = localTaskActionViewHolder.getActionButton();
            // The button's tag records the row's adapter index, so the row can be found again from
            // the button alone.
            localButton.setTag(Integer.valueOf(paramInt));
        }
        else if (localTaskItemInfo.getPosition() == 1)
        {
            // The model of a kind 1 row must be a CheckInTask, or this cast throws.
            CheckInTask localCheckInTask = (CheckInTask)localTaskItemInfo.getTaskModel();
            TaskGroupViewHolder localTaskGroupViewHolder = (TaskGroupViewHolder)localBaseViewHolder;
            localTaskGroupViewHolder.bindTask(localCheckInTask);
            localTaskGroupViewHolder.setTitle(localCheckInTask.getTitle());
            localTaskGroupViewHolder.setSubtitle(localCheckInTask.getSubtitle());
            this.subTasks.clear();
            // Suffix appended to every day label, so day 3's entry shows getDayLabel(3) followed
            // by this text.
            String str = this.activity.getText(Strings.checkin_value_suffix).toString();
            // Daily check-ins and market-login tasks differ only in which string array supplies
            // the seven headings; any other type leaves subTasks empty, so the holder gets an
            // empty list, and getType must not return null.
            if (localCheckInTask.getType().equals(TaskType.TASK_TYPE_CHECKIN_DAILY))
            {
                // Headings are read by index 0 to 6 while days are numbered 1 to 7, so heading i
                // pairs with day i + 1; the array needs at least seven entries or this throws
                // ArrayIndexOutOfBoundsException.
                String[] arrayOfString2 = this.activity.getResources().getStringArray(StringArrays.checkin_daily_labels);
                this.subTasks.add(new TaskLabel(arrayOfString2[0], localCheckInTask.getDayLabel(1) + str, 1, localCheckInTask.isDayHighlighted(1)));
                this.subTasks.add(new TaskLabel(arrayOfString2[1], localCheckInTask.getDayLabel(2) + str, 1, localCheckInTask.isDayHighlighted(2)));
                this.subTasks.add(new TaskLabel(arrayOfString2[2], localCheckInTask.getDayLabel(3) + str, 1, localCheckInTask.isDayHighlighted(3)));
                this.subTasks.add(new TaskLabel(arrayOfString2[3], localCheckInTask.getDayLabel(4) + str, 1, localCheckInTask.isDayHighlighted(4)));
                this.subTasks.add(new TaskLabel(arrayOfString2[4], localCheckInTask.getDayLabel(5) + str, 1, localCheckInTask.isDayHighlighted(5)));
                this.subTasks.add(new TaskLabel(arrayOfString2[5], localCheckInTask.getDayLabel(6) + str, 1, localCheckInTask.isDayHighlighted(6)));
                this.subTasks.add(new TaskLabel(arrayOfString2[6], localCheckInTask.getDayLabel(7) + str, 1, localCheckInTask.isDayHighlighted(7)));
            }
            else if (localCheckInTask.getType().equals(TaskType.TASK_TYPE_MARKET_LOGIN))
            {
                // Same pairing as the daily branch with the market-login headings: for example,
                // entry 2 goes with getDayLabel(3) and isDayHighlighted(3).
                String[] arrayOfString1 = this.activity.getResources().getStringArray(StringArrays.market_login_labels);
                this.subTasks.add(new TaskLabel(arrayOfString1[0], localCheckInTask.getDayLabel(1) + str, 1, localCheckInTask.isDayHighlighted(1)));
                this.subTasks.add(new TaskLabel(arrayOfString1[1], localCheckInTask.getDayLabel(2) + str, 1, localCheckInTask.isDayHighlighted(2)));
                this.subTasks.add(new TaskLabel(arrayOfString1[2], localCheckInTask.getDayLabel(3) + str, 1, localCheckInTask.isDayHighlighted(3)));
                this.subTasks.add(new TaskLabel(arrayOfString1[3], localCheckInTask.getDayLabel(4) + str, 1, localCheckInTask.isDayHighlighted(4)));
                this.subTasks.add(new TaskLabel(arrayOfString1[4], localCheckInTask.getDayLabel(5) + str, 1, localCheckInTask.isDayHighlighted(5)));
                this.subTasks.add(new TaskLabel(arrayOfString1[5], localCheckInTask.getDayLabel(6) + str, 1, localCheckInTask.isDayHighlighted(6)));
                this.subTasks.add(new TaskLabel(arrayOfString1[6], localCheckInTask.getDayLabel(7) + str, 1, localCheckInTask.isDayHighlighted(7)));
            }
            localTaskGroupViewHolder.setItems(this.subTasks);
            localButton = localTaskGroupViewHolder.getActionButton();
            localButton.setTag(Integer.valueOf(paramInt));
        }
        else
        {
            if (localTaskItemInfo.getPosition() == 2)
            {
                Task localTask = localTaskItemInfo.getTaskModel();
                // For kind 2 the row is the holder's itemView itself, created in
                // onCreateViewHolder as a ManyTaskItem; it gets the column and its own adapter
                // index, which setDisableFocusUp receives.
                ManyTaskItem localManyTaskItem = (ManyTaskItem)((TaskSubViewHolder)localBaseViewHolder).itemView;
                localManyTaskItem.setTitle(localTask.getTitle());
                localManyTaskItem.setTasks(localTask.getTasks());
                localManyTaskItem.setColumn(this.focusSide);
                localManyTaskItem.setDisableFocusUp(paramInt);
            }
            // Many-task rows and rows with an unknown kind have no action button here, so the
            // focus wiring below is skipped for them.
            localButton = null;
        }
        if (localButton != null)
        {
            // The first row hands upward focus to the view above the list for this side.
            if (paramInt == 0) {
                switch (this.focusSide)
                {
                case 0: 
                    localButton.setNextFocusUpId(ViewIds.tab_first);
                    break;
                case 1: 
                    localButton.setNextFocusUpId(ViewIds.tab_second);
                    break;
                default:
                    break;
                }
            } else {
                // -1 is View.NO_ID, which hands the choice back to the default focus search; it
                // also clears a value left on a recycled button.
                localButton.setNextFocusUpId(-1);
            }
            // On the last row, down points at the button itself so D-pad down stays put; with five
            // items that is index 4, and with a single item index 0 gets both the first-row and
            // the last-row rule.
            if (paramInt == -1 + getItemCount()) {
                localButton.setNextFocusDownId(localButton.getId());
            } else {
                localButton.setNextFocusDownId(-1);
            }
            // Left also points at the button itself, so D-pad left never moves focus off it.
            localButton.setNextFocusLeftId(localButton.getId());
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        BaseViewHolder localObject1;
        if (paramInt == TaskItemType.ITEM_TYPE_SINGLE.ordinal())
        {
            // Single and check-in rows are inflated from layouts without attaching to the parent,
            // as RecyclerView requires; the many-task row is a view built in code with the
            // activity as its context.
            View localObject2 = LayoutInflater.from(paramViewGroup.getContext()).inflate(Layouts.task_item_single, paramViewGroup, false);
            localObject1 = new TaskActionViewHolder(this, localObject2);
        }
        else if (paramInt == TaskItemType.ITEM_TYPE_CHECKIN.ordinal())
        {
            View localObject2 = LayoutInflater.from(paramViewGroup.getContext()).inflate(Layouts.task_item_checkin, paramViewGroup, false);
            localObject1 = new TaskGroupViewHolder(this, localObject2);
        }
        else if (paramInt == TaskItemType.ITEM_TYPE_MANY.ordinal())
        {
            ManyTaskItem localManyTaskItem = new ManyTaskItem(this.activity);
            localObject1 = new TaskSubViewHolder(this, localManyTaskItem);
        }
        else
        {
            // Any other view type yields no holder.
            localObject1 = null;
        }
        return localObject1;
    }
}
