/*
 * Holds the header row of the task list: a title, a subtitle and an icon that callers show or
 * hide. hideIcon uses INVISIBLE instead of GONE, so the header keeps the icon's space and its
 * layout does not shift when the icon toggles.
 */
package com.galdevik.tvmarket.control.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

/**
 * 任务列表界面标题类
 */
final class TaskTitleViewHolder extends BaseViewHolder {
	final TaskListAdapter adapter;
	private ImageView iconView;
	private TextView subtitleView;
	private TextView titleView;

	public TaskTitleViewHolder(TaskListAdapter listAdapter, View view) {
		super(view);
		this.adapter = listAdapter;
		this.titleView = ((TextView) view.findViewById(ViewIds.headerTitle));
		this.subtitleView = ((TextView) view.findViewById(ViewIds.headerSubtitle));
		this.iconView = ((ImageView) view.findViewById(ViewIds.headerIcon));
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final void setTitle(CharSequence title) {
		this.titleView.setText(title);
	}

	public final void showIcon() {
		this.iconView.setVisibility(View.VISIBLE);
	}

	public final void hideIcon() {
		this.iconView.setVisibility(View.INVISIBLE);
	}

	public final void setSubtitle(CharSequence subtitle) {
		this.subtitleView.setText(subtitle);
	}
}
