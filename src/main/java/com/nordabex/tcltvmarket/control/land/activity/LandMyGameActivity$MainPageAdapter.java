package com.nordabex.tcltvmarket.control.land.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 主页面ViewPager的Adapter
 */
public class LandMyGameActivity$MainPageAdapter extends PagerAdapter {

	/**
	 * Page adapter for the main pager; the page views themselves are the page keys.
	 */
	final LandMyGameActivity activity;

	/**
	 * 所有的页的布局view
	 */
	private List<View> pageViews;
	
	public LandMyGameActivity$MainPageAdapter(LandMyGameActivity activity, List pageViews) {
		this.activity = activity;
		this.pageViews = pageViews;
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
	 * @see android.support.v4.view.PagerAdapter#finishUpdate(android.view.View)
	 */
	@Override
	public void finishUpdate(View container) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null list is shown as zero pages, but instantiateItem still reads the list without a
		// check.
		return pageViews == null ? 0 : pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is reported as gone, so notifyDataSetChanged removes and rebuilds all pages
		// rather than keeping any.
		return POSITION_NONE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		View view = pageViews.get(position);
		((ViewPager) container).addView(view);// 添加页卡
		return view;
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#restoreState(android.os.Parcelable,
	 * java.lang.ClassLoader)
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#saveState()
	 */
	@Override
	public Parcelable saveState() {
		// No state is saved, so pager positions are not kept across restore.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#startUpdate(android.view.View)
	 */
	@Override
	public void startUpdate(View container) {
	}

	
	/**
	 * The new list replaces the old one; a null list shows an empty pager.
	 */
	public void updateDataSet(List<View> pageViews) {
		this.pageViews = pageViews;
		notifyDataSetChanged();
	}
}
