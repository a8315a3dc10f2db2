/*
 * Base class for home tabs. The host passes key events and focus changes to the current tab
 * through these hooks, and the defaults here leave everything to the host.
 */
package com.nordabex.tcltvmarket.home.fragment;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * 首页标签页的基类: 宿主 Activity 把按键先交给当前标签页, 并通知焦点的移入
 */
public class TabBaseFragment extends Fragment {

	/** 标签页序号 */
	protected int tabIndex;

	public TabBaseFragment() {
		super();
	}

	public TabBaseFragment(int tabIndex) {
		super();
		// Only this constructor sets tabIndex. A fragment recreated by the system goes through the
		// no-arg constructor, so tabIndex is 0 after recreation.
		this.tabIndex = tabIndex;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	/**
	 * Returns the same value as getTabIndex.
	 */
	public int getmTabid() {
		return tabIndex;
	}

	/** 返回 true 表示按键已处理 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false means the key was not handled, so the host goes on with its own
		// handling.
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/** 焦点从标签栏向下移入本页 */
	public void notifyFragmentFoucusDown() {
	}

	/** 焦点向右移入本页 */
	public void notifyFragmentFocusRight() {
	}

	/** 本页的标签得到焦点 */
	public void notifyTabGetFocus() {
	}
}
