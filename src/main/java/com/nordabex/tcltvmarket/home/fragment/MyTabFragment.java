/*
 * Home tab page that uses the base tab behaviour unchanged.
 */
package com.nordabex.tcltvmarket.home.fragment;

/**
 * 带自身标签的标签页(设置、搜索)
 */
public class MyTabFragment extends TabBaseFragment {

	public MyTabFragment() {
		super();
	}

	public MyTabFragment(int tabIndex) {
		super(tabIndex);
	}
}
