/*
 * Gift grid that builds its own image loader instead of taking a shared one.
 */
package com.nordabex.tcltvmarket.home.adapter;

import android.content.Context;

import com.nordabex.tcltvmarket.model.entity.GiftInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

/**
 * 同一游戏的其他礼包: 礼包网格, 用自己的图片加载器
 */
public class GiftDetailAdapter extends GiftAdapter {

	public GiftDetailAdapter(Context context, Group<GiftInfo> gifts) {
		// Every instance gets a new ImageFetcher of its own.
		super(context, gifts, new ImageFetcher());
	}
}
