/*
 * Bare row holder for TaskAdapter with no data binding or listeners; it only keeps the adapter and
 * runs view injection.
 */
package com.galdevik.tvmarket.control.task;

import android.view.View;

import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

final class TaskSubViewHolder extends BaseViewHolder
{

    final TaskAdapter listAdapter;

    public TaskSubViewHolder(TaskAdapter taskadapter, View view)
    {
        super(view);
        listAdapter = taskadapter;
        ViewUtils.injectViews(view);
    }
}
