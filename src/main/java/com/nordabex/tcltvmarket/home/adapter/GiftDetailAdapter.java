package com.nordabex.tcltvmarket.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.model.entity.GiftInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

/**
 * 同一游戏的其他礼包
 */
public class GiftDetailAdapter extends BaseAdapter {

	private final Group<GiftInfo> gifts;
	private final LayoutInflater inflater;
	private final ImageFetcher imageFetcher;

	public GiftDetailAdapter(Context context, Group<GiftInfo> gifts) {
		this.gifts = gifts;
		this.inflater = LayoutInflater.from(context);
		this.imageFetcher = new ImageFetcher();
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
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
			convertView = inflater.inflate(R.layout.item_gift, parent, false);
		}
		GiftInfo gift = gifts.get(position);
		((TextView) convertView.findViewById(R.id.gift_item_name)).setText(gift.getName());
		((TextView) convertView.findViewById(R.id.gift_item_game)).setText(gift.getGameName());
		convertView.findViewById(R.id.gift_item_received).setVisibility(gift.getReceivedFlag() == 1 ? View.VISIBLE : View.GONE);
		imageFetcher.loadImage(gift.getIcon(), (ImageView) convertView.findViewById(R.id.gift_item_icon), 10f);
		return convertView;
	}
}
