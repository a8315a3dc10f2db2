/*
 * ViewPager whose touch paging can be switched off. When canScroll is false, both touch hooks
 * return false without calling the superclass, so the pager neither steals touches from its
 * children nor reacts to swipes.
 */
package com.nordabex.tcltvmarket.shop.view.costom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止手势翻页的 ViewPager
 */
public class MyCustomViewPager extends ViewPager {

	private boolean canScroll = true;

	public MyCustomViewPager(Context context) {
		super(context);
	}

	public MyCustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only touch is affected; setCurrentItem and key handling still change pages.
	 */
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}
}
