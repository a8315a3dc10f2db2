/*
 * Base class for lotto pages. The constructor inflates a shared layout and binds three text views;
 * subclasses fill them in loadData and override the no-op hooks that PageManager and the activity
 * call.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.ralsadex.gamecenter.lotto.lib.MainActivity;

/**
 * 大转盘的一页：标题、正文、按键提示
 */
public abstract class BasePageView extends FrameLayout {

	protected final MainActivity activity;
	protected final TextView title;
	protected final TextView text;
	protected final TextView hint;

	protected BasePageView(MainActivity activity) {
		super(activity);
		this.activity = activity;
		// Inflating with this view as root attaches the layout inside it, so the findViewById
		// calls below find its children.
		LayoutInflater.from(activity).inflate(R.layout.view_lotto_page, this);
		title = (TextView) findViewById(R.id.lotto_page_title);
		text = (TextView) findViewById(R.id.lotto_page_text);
		hint = (TextView) findViewById(R.id.lotto_page_hint);
	}

	/** 填入本页的数据 */
	public void loadData() {
	}

	/** 本页再次显示时调用 */
	protected void onShow() {
	}

	/** 请求进行中时不能换页 */
	protected boolean isBusy() {
		return false;
	}

	/** 本页处理了按键时返回 true */
	public boolean handleKeyDown(int keyCode) {
		return false;
	}
}
