/*
 * Adapter for the notice list, showing each notice's title and start date. Its data is set and
 * replaced through dataChanged.
 */
package com.nordabex.tcltvmarket.home.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;

/**
 * 公告列表: 标题和发布日期
 */
public class NewsListAdapter extends BaseAdapter {

	/**
	 * Null until dataChanged is first called, and null again after dataChanged(null); getCount
	 * treats null as empty.
	 */
	private Group<NoticeInfo> notices;
	private final LayoutInflater inflater;

	public NewsListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/** 换成新的公告数据, null 表示清空 */
	public void dataChanged(Group<NoticeInfo> notices) {
		this.notices = notices;
		// Refreshes the list right away, so callers only need to hand over the new group.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_notice, parent, false);
		}
		// Each notice's startTime is formatted with the year-month-day pattern through Android's
		// DateFormat.
		NoticeInfo notice = notices.get(position);
		((TextView) convertView.findViewById(R.id.notice_item_title)).setText(notice.getTitle());
		((TextView) convertView.findViewById(R.id.notice_item_time)).setText(DateFormat.format("yyyy-MM-dd", notice.getStartTime()));
		return convertView;
	}
}
