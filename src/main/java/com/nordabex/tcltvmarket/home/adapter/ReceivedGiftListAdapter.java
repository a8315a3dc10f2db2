/*
 * Adapter for the list of gifts the user has received, showing each gift code and the day it was
 * received. Data arrives through dataChanged, which also refreshes the list.
 */
package com.nordabex.tcltvmarket.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.UserGiftInfo;
import com.nordabex.tcltvmarket.utils.DateTimeUtilitis;

/**
 * 已领取的礼包: 礼包码和领取时间
 */
public class ReceivedGiftListAdapter extends BaseAdapter {

	/**
	 * Starts as an empty group, and dataChanged replaces null with an empty group. The field is
	 * therefore never null, and getCount needs no null check.
	 */
	private Group<UserGiftInfo> gifts = new Group<UserGiftInfo>();
	private final LayoutInflater inflater;

	public ReceivedGiftListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void dataChanged(Group<UserGiftInfo> gifts) {
		this.gifts = gifts == null ? new Group<UserGiftInfo>() : gifts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// This is always a real size; an empty group shows no rows.
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_received_gift, parent, false);
		}
		// receiveTime is turned into text with the year-month-day pattern by
		// DateTimeUtilitis.transferLongToDate.
		UserGiftInfo gift = gifts.get(position);
		((TextView) convertView.findViewById(R.id.received_gift_code)).setText(gift.getGiftCode());
		((TextView) convertView.findViewById(R.id.received_gift_time))
				.setText(DateTimeUtilitis.transferLongToDate("yyyy-MM-dd", gift.getReceiveTime()));
		return convertView;
	}
}
