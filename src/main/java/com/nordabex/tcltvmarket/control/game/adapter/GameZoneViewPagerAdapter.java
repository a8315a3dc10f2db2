/*
 * Pager adapter over a fixed list of prepared page views. instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, isViewFromObject matches pages
 * by identity, and destroyItem removes the view again.
 */
package com.nordabex.tcltvmarket.control.game.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameZoneViewPagerAdapter extends PagerAdapter {

	/**
	 * 子view
	 */
	private List<View> views;
	
	public GameZoneViewPagerAdapter(List<View> views) {
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (views == null) {
			this.views = new ArrayList<View>();
		} else {
			this.views = views;
		}
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int,
	 * java.lang.Object)
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);// 删除页卡
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		return views.size();
	}
	
	public List<View> getListChildView() {
		return views;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		try {
			((ViewPager) container).addView(views.get(position));// 添加页卡
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If adding fails, for example because the view still has a parent, the exception is only
		// printed and the view is still returned as the key.
		return views.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
	 * java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
