/*
 * Shows winning results in a ViewPager, two per page. setGifts copies the caller's list and
 * refreshes the pager. instantiateItem fills one GiftPageView per page from entries 2p and 2p+1.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.gamecenter.lotto.lib.bean.PlayerWinningResult;
import com.ralsadex.gamecenter.lotto.lib.view.GiftPageView;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<PlayerWinningResult> gifts;

	public GiftPagerAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list is ignored and keeps the current data. Otherwise the entries are copied, so
	 * later changes to the caller's list do not reach the pager.
	 */
	public void setGifts(List<PlayerWinningResult> gifts) {
		if(gifts != null) {
			this.gifts = new ArrayList<PlayerWinningResult>();
			this.gifts.addAll(gifts);
			notifyDataSetChanged();
		}

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// two gifts are shown per page
	public int getCount() {
		// Rounds up for an odd count: 5 gifts give 5 / 2 + 1 = 3 pages, 4 gifts give 2.
		return gifts == null ? 0 : (gifts.size() % 2 == 0 ? (gifts.size() / 2) : (gifts.size() / 2 + 1));
	}

	public Object instantiateItem(ViewGroup container, int position) {
		GiftPageView child = new GiftPageView(context);
		child.showFirstItem(gifts.get(position * 2));
		// On the last page of an odd count only the first slot is filled.
		if(position * 2 + 1 < gifts.size()) {
			child.showSecondItem(gifts.get(position * 2 + 1));
		}
		container.addView(child);
		return child;
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
		return POSITION_NONE;
	}

}
