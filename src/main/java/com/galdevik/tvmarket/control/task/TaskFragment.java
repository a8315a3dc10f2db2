/*
 * Fragment for TaskActivity's main task tab. It inflates a layout holding a RecyclerView, fills it
 * through a TaskAdapter with the activity's mainTaskList, and supplies the layout manager, divider
 * decoration and adapter through BaseFragment's factory methods. The activity and RecyclerView are
 * captured in onCreateView, so before then they are null. focusFirstItem and scrollToTop check for
 * that and do nothing.
 */
package com.galdevik.tvmarket.control.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseFragment;

public final class TaskFragment extends BaseFragment {

    private TaskActivity activity;
    private TaskAdapter adapter;
    private RecyclerView recyclerView;

    public TaskFragment() {
    }

    public static TaskFragment newInstance() {
        TaskFragment taskfragment = new TaskFragment();
        Bundle bundle = new Bundle();
        taskfragment.setArguments(bundle);
        return taskfragment;
    }

    @Override
    public final BaseAdapter2 createAdapter() {
        // Reuses the adapter from onCreateView when one exists; before that, it builds one from
        // whatever recyclerView and activity hold, which may still be null.
        if (adapter == null)
            adapter = new TaskAdapter(recyclerView, activity, 0);
        return adapter;
    }

    @Override
    public final void focusFirstItem() {
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            // findViewByPosition returns null when position 0 is not laid out, for example after
            // scrolling down, and then nothing is focused.
            View view = recyclerView.getLayoutManager().findViewByPosition(0);
            if (view != null) {
                view.findViewById(ViewIds.taskButton).requestFocus();
                activity.clearFocusedView((View) null);
            }
        }
    }

    @Override
    public final android.support.v7.widget.RecyclerView.ItemDecoration
    createItemDecoration() {
        return new TaskDividerDecoration(activity,
                DrawableIds.taskDivider);
    }

    @Override
    protected final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Orientation 1 is vertical, not reversed.
        return new LinearLayoutManager(getActivity(), 1, false);
    }

    @Override
    public final void scrollToTop() {
        if (recyclerView != null && recyclerView.getChildCount() > 0)
            recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        activity = (TaskActivity) getActivity();
        View view = LayoutInflater.from(activity).inflate(ResourceIds.taskFragment, viewgroup, false);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.taskList);
        // A fresh adapter is made on every view creation, replacing any earlier one, since it is
        // tied to this view's RecyclerView.
        adapter = new TaskAdapter(recyclerView, activity, 0);
        recyclerView.setAdapter(adapter);
        adapter.setTaskList(activity.mainTaskList);
        return view;
    }
}
