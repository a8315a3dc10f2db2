/*
 * Stacks three children vertically: a spinner row on top, a ScrollOverListView that takes the
 * remaining height, and a "..." footer whose click asks the OnPullDownListener for more. Callers
 * toggle the spinner and the footer through the show and hide methods. When loading ends they call
 * notifyDidRefresh or notifyDidMore, and both of these hide the spinner.
 */
package com.nordabex.tcltvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带列表的容器: 列表上方的加载提示, 列表下方的"加载更多"; 刷新和加载更多交给监听器
 */
public class InnerPullDownView extends LinearLayout {

	/** 刷新和加载更多的回调 */
	public interface OnPullDownListener {
		void onRefresh();

		void onMore();
	}

	protected OnPullDownListener listener;
	protected ScrollOverListView listView;
	protected LinearLayout loadingView;
	protected TextView footerView;
	private boolean autoFetchMore;

	public InnerPullDownView(Context context) {
		super(context);
		init(context);
	}

	public InnerPullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		loadingView = new LinearLayout(context);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.addView(new ProgressBar(context));
		addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listView = new ScrollOverListView(context);
		// Height 0 with weight 1 makes the list fill whatever space the header and footer leave,
		// so the list shrinks rather than pushing the footer off screen.
		addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("...");
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check lets the footer be clicked before any listener has been set.
				if (listener != null) {
					listener.onMore();
				}
			}
		});
		addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.listener = listener;
	}

	public ScrollOverListView getListView() {
		return listView;
	}

	/** 滚到底部时是否自动加载更多 */
	public void enableAutoFetchMore(boolean enable, int index) {
		this.autoFetchMore = enable;
	}

	public boolean isAutoFetchMore() {
		return autoFetchMore;
	}

	public void setLoadingView() {
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Hides the same loading row that hideLoadingView hides.
	 */
	public void setHideHeader() {
		loadingView.setVisibility(View.GONE);
	}

	public void setHideFooter() {
		footerView.setVisibility(View.GONE);
	}

	public void setShowFooter() {
		footerView.setVisibility(View.VISIBLE);
	}

	public void setBackgroudColor(int color) {
		setBackgroundColor(color);
	}

	public void setTvClickBreakColor(int color) {
		footerView.setTextColor(color);
	}

	/** 刷新完成 */
	public void notifyDidRefresh() {
		// Both completion calls only hide the loading row; the footer keeps whatever visibility
		// was last set.
		hideLoadingView();
	}

	/** 加载更多完成 */
	public void notifyDidMore() {
		hideLoadingView();
	}
}
