/*
 * Binds a group of comments one per row, showing only each comment's content text. setGroup
 * replaces a null group with an empty one and refreshes, so the adapter always holds a group for
 * getView to read.
 */
package com.nordabex.tcltvmarket.control.land.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.adapter.BaseImgGroupAdapter;
import com.nordabex.tcltvmarket.model.entity.Comment;
import com.nordabex.tcltvmarket.model.entity.Group;

/**
 *  LandCommentAdapter<br>
 *  游戏主题评论Adapter
 * 
 */
public class LandCommentAdapter extends BaseImgGroupAdapter<Comment> {

	private Context context;

	public LandCommentAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder hold = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_game_comment, null);
			hold = new CommentViewHolder(this);
			// tvFirst and tvSecond are looked up but not written in getView.
			hold.tvFirst = (TextView) convertView.findViewById(R.id.tv_first_comment);
			hold.tvSecond = (TextView) convertView.findViewById(R.id.tv_second_comment);
			hold.tvContent = (TextView) convertView.findViewById(R.id.tv_content_comment);
			convertView.setTag(hold);
		} else {
			hold = (CommentViewHolder) convertView.getTag();
		}
		// The position indexes the group directly, one comment per row.
		Comment comment = group.get(position);
		hold.tvContent.setText(comment.getCommContent());
		return convertView;
	}

	@Override
	public void setGroup(Group<Comment> group) {
		// A null argument becomes a fresh empty group, so the list clears instead of failing on a
		// later read.
		if (null == group)
			this.group = new Group<Comment>();
		else
			this.group = group;

		// Refreshes on every call, including when the same group is passed again after it was
		// changed.
		notifyDataSetChanged();
	}

	/** 一条评论 */
	private static class CommentViewHolder {
		final LandCommentAdapter adapter;
		TextView tvFirst;
		TextView tvSecond;
		TextView tvContent;

		CommentViewHolder(LandCommentAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
