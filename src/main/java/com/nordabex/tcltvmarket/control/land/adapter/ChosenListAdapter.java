/*
 * Shows chosen games two per list row, binding each pair of consecutive items to two rounded
 * images and reporting taps through a callback. dataChanged swaps in a new group and refreshes the
 * list. getView cuts the group into pairs and tags each bound image with its absolute index. The
 * shared click listener turns that tag back into an item and passes it to the callback set through
 * setImgOnClick. ivFirst and ivThird are looked up but never bound.
 */
package com.nordabex.tcltvmarket.control.land.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.adapter.BaseImgGroupAdapter;
import com.nordabex.tcltvmarket.model.entity.ChosenGameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;

/**
 * ClassName : ChosenListAdapter<br>
 * Function : 精选的listview数据适配器<br>
 * 
 */
public class ChosenListAdapter extends BaseImgGroupAdapter<ChosenGameInfo> {

	/**
	 * One listener serves every row; it finds the tapped item from the view's tag, not from the
	 * row position.
	 */
	private View.OnClickListener clickListener = new ChosenClickListener(this);

	/**
	 * Stays null until setImgOnClick is called, and while it is null, taps are ignored.
	 */
	ChosenImgClick imgClickListener;

	public ChosenListAdapter(Context context) {
		super(context);
	}

	public void dataChanged(Group<ChosenGameInfo> group) {
		setGroup(group);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Each row holds two items, so the division rounds down: 5 items give 2 rows, and the
		// fifth item is never shown.
		return group.size() / 2;
	}

	@Override
	public long getItemId(int position) {
		return group.size() / 2;
	}

   
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChosenViewHolder holder = null;
		if (convertView == null) {
			holder = new ChosenViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_chosen, null);
			holder.ivSecond = (ImageView) convertView.findViewById(R.id.iv_second);
			holder.ivFourth = (ImageView) convertView.findViewById(R.id.iv_fourth);
			holder.ivFirst = (ImageView) convertView.findViewById(R.id.iv_first);
			holder.ivThird = (ImageView) convertView.findViewById(R.id.iv_third);
			convertView.setTag(holder);
		} else {
			holder = (ChosenViewHolder) convertView.getTag();
		}
		// Row 3 covers indices 6 and 7, since the subList end is exclusive.
		List<ChosenGameInfo> games = group.subList(position * 2, position * 2 + 2);
		// Tags are reset on every bind, not only when the view is inflated, because a recycled
		// view still carries the indices of its previous row.
		holder.ivSecond.setTag(position * 2);
		holder.ivFourth.setTag(position * 2 + 1);
		holder.ivSecond.setOnClickListener(clickListener);
		holder.ivFourth.setOnClickListener(clickListener);
		setImageSize(348, 240);
		bindRoundImg(games.get(0).getMiddlePhoto(), holder.ivSecond, 10.0f);
		bindRoundImg(games.get(1).getMiddlePhoto(), holder.ivFourth, 10.0f);

		return convertView;
	}

	public void setImgOnClick(ChosenImgClick imgClick) {
		imgClickListener = imgClick;
	}

	/**
	 * ClassName : ChosenImgClick<br>
	 * Function : ChosenImage点击监听回调事件<br>
	 *
	 */
	public interface ChosenImgClick {
		/** 图片被点击的回调方法 **/
		void onImgClick(Object object);

	}

	/** 一行两张精选图 */
	private static class ChosenViewHolder {
		final ChosenListAdapter adapter;
		ImageView ivFirst;
		ImageView ivSecond;
		ImageView ivThird;
		ImageView ivFourth;

		ChosenViewHolder(ChosenListAdapter adapter) {
			this.adapter = adapter;
		}
	}

	/** 点击精选图: 回调它在列表里的位置 */
	private static class ChosenClickListener implements View.OnClickListener {
		private final ChosenListAdapter adapter;

		ChosenClickListener(ChosenListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			if (adapter.imgClickListener != null) {
				int index = (Integer) v.getTag();
				// An index at or past the group's end reaches the callback as null instead of
				// throwing.
				adapter.imgClickListener.onImgClick(index < adapter.group.size() ? adapter.group.get(index) : null);
			}
		}
	}
}
