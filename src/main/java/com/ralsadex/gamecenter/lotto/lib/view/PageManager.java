/*
 * Keeps a list of page views for each page id inside one FrameLayout. The view added last under an
 * id is the one shown, and currentPageId records which id is on screen. registerPage must come
 * before addPage for an id, and removePage refuses to remove the current id.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理大转盘的各页：每个页号下可有若干页面，同一时间只显示当前页
 */
public class PageManager {

	private final Context context;
	private final FrameLayout container;
	private final SparseArray<List<BasePageView>> pages = new SparseArray<List<BasePageView>>();
	/**
	 * A value of -1 means nothing has been shown yet, so getCurrentPage returns null and switching
	 * pages is allowed.
	 */
	private int currentPageId = -1;

	public PageManager(Context context, FrameLayout container) {
		this.context = context;
		this.container = container;
	}

	public void registerPage(int pageId) {
		if (pages.get(pageId) == null) {
			pages.put(pageId, new ArrayList<BasePageView>());
		}
	}

	public int getPageViewCount(int pageId) {
		List<BasePageView> list = pages.get(pageId);
		return list == null ? 0 : list.size();
	}

	public void addPage(int pageId, BasePageView page, boolean show) {
		// Throws NullPointerException if pageId was never registered.
		pages.get(pageId).add(page);
		// The page is added hidden so that only showPage makes it visible.
		page.setVisibility(View.GONE);
		container.addView(page);
		if (show) {
			showPage(pageId, true);
		}
	}

	/** 显示页号下最后加入的页面，隐藏其它页 */
	public void showPage(int pageId, boolean hideOthers) {
		BasePageView page = last(pageId);
		if (page == null) {
			return;
		}
		if (hideOthers) {
			// Hides every child of the container, including pages of other ids and earlier views
			// of this id.
			for (int i = 0; i < container.getChildCount(); i++) {
				container.getChildAt(i).setVisibility(View.GONE);
			}
		}
		page.setVisibility(View.VISIBLE);
		page.requestFocus();
		currentPageId = pageId;
		// onShow runs only after the page is visible and focused.
		page.onShow();
	}

	public <T extends BasePageView> T getPage(int pageId, Class<T> type) {
		// Throws ClassCastException if the last page is not of that type; null passes through.
		return type.cast(last(pageId));
	}

	public void removePage(int pageId) {
		List<BasePageView> list = pages.get(pageId);
		// The on-screen id is never removed, so the container always keeps its visible page.
		if (list == null || pageId == currentPageId) {
			return;
		}
		for (BasePageView page : list) {
			container.removeView(page);
		}
		list.clear();
	}

	public int getCurrentPageId() {
		return currentPageId;
	}

	public BasePageView getCurrentPage() {
		return last(currentPageId);
	}

	public boolean canSwitchPage() {
		BasePageView page = getCurrentPage();
		return page == null || !page.isBusy();
	}

	private BasePageView last(int pageId) {
		List<BasePageView> list = pages.get(pageId);
		return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
	}
}
