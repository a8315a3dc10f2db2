/*
 * ViewPager with unchanged paging behaviour that only stores a cloud view reference, which callers
 * set and read.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MyCloudViewPager extends ViewPager {

	private View cloudView;

	public MyCloudViewPager(Context context) {
		super(context);

	}

	public MyCloudViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getCloudView() {
		return cloudView;
	}

	public void setCloudView(View cloudView) {
		this.cloudView = cloudView;
	}

}
