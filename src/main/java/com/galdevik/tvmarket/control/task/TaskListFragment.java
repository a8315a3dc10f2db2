/*
 * Shows one of the task activity's task lists as a vertical RecyclerView with dividers.
 * onCreateView builds the adapter and fills it from the activity's extra task list. createAdapter
 * returns that same adapter for the base fragment and for the activity's handler, which replaces
 * its tasks and scrolls to the top. Focus and scrolling helpers do nothing until the list has laid
 * out children.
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

/**
 * 任务列表界面页面
 */
public final class TaskListFragment extends BaseFragment {
	private TaskAdapter adapter;
	private RecyclerView recyclerView;//任务列表
	private TaskActivity taskActivity;//任务界面对象

	/**
	 * 创建任务列表fragment对象
	 * @return 返回list fragment对象
	 */
	public static TaskListFragment newInstance() {
		TaskListFragment fragment = new TaskListFragment();
		// An empty Bundle means getArguments() returns a bundle rather than null.
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public final RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
	}

	@Override
	public final BaseAdapter2 createAdapter() {
		// If this runs before onCreateView, the adapter is built with a null recycler view and is
		// then replaced when onCreateView runs.
		if (this.adapter == null) {
			this.adapter = new TaskAdapter(this.recyclerView, taskActivity, 1);
		}
		return this.adapter;
	}

	@Override
	public final RecyclerView.ItemDecoration createItemDecoration() {
		return new TaskDividerDecoration(this.taskActivity, DrawableIds.taskListDivider);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		taskActivity = (TaskActivity) getActivity();
		View view = LayoutInflater.from(taskActivity).inflate(ResourceIds.fragmentTaskList, container, false);
		this.recyclerView = ((RecyclerView) view.findViewById(ViewIds.taskRecyclerView));
		// A fresh adapter replaces any earlier one each time the view is created, so the one
		// returned by createAdapter always matches the current recycler view.
		this.adapter = new TaskAdapter(this.recyclerView, taskActivity, 1);
		this.recyclerView.setAdapter(this.adapter);
		adapter.setTasks(taskActivity.extraTaskList);
		return view;
	}

	@Override
	public final void focusFirstItem() {
		if ((this.recyclerView != null) && (this.recyclerView.getChildCount() > 0)) {
			// Position 0 may be scrolled out of view and have no view even when children exist;
			// the null check covers that.
			View itemView = this.recyclerView.getLayoutManager().findViewByPosition(0);
			if (itemView != null) {
				itemView.findViewById(ViewIds.taskActionButton).requestFocus();
				taskActivity.clearFocusedView(null);
			}
		}
	}

	@Override
	public final void scrollToTop() {
		if ((this.recyclerView != null) && (this.recyclerView.getChildCount() > 0)) {
			((RecyclerView)this.recyclerView).smoothScrollToPosition(0);
		}
	}

	@Override
	protected final RecyclerView getRecyclerView() {
		return this.recyclerView;
	}
}
