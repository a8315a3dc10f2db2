/*
 * Pages forward on a timer. startAutoScroll posts scrollTask to a main-thread handler, and each
 * run calls scrollOnce and posts itself again after interval milliseconds. The chain ends when
 * stopAutoScroll clears running and removes the pending post. scrollOnce advances one page; at the
 * last page it either jumps back to page 0 or stays, depending on slideBorderMode.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自动轮播的 ViewPager: 每隔 interval 毫秒翻到下一页, 到最后一页后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

	/** 数据重置后通知外层重新布局 */
	public interface NotifiInvalidateCallback {
		void onReflush();
	}

	public static final int SLIDE_BORDER_MODE_NONE = 0;
	public static final int SLIDE_BORDER_MODE_CYCLE = 1;

	private long interval = 5000;
	private boolean running;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private double scrollDurationFactor = 1.0;
	private View cloudView;
	private NotifiInvalidateCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// Ends the chain once running has been cleared; without this check a stopped pager
			// would keep rescheduling itself.
			if (!running) {
				return;
			}
			scrollOnce();
			// interval is read on every repost, so a call to setInterval takes effect after the
			// next page turn.
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 翻到下一页 */
	public void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		// With no adapter or only one page there is nothing to turn to, but the timer keeps
		// ticking.
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// Example: with 3 pages and page 2 showing, next is 3. In cycle mode the pager jumps to
		// page 0 without animation; in NONE mode it stays on page 2.
		if (next >= adapter.getCount()) {
			if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
				setCurrentItem(0, false);
			}
			return;
		}
		setCurrentItem(next, true);
	}

	public void startAutoScroll() {
		// This guard keeps a second start from posting a second chain, which would double the
		// paging rate.
		if (!running) {
			running = true;
			handler.postDelayed(scrollTask, interval);
		}
	}

	public void stopAutoScroll() {
		running = false;
		handler.removeCallbacks(scrollTask);
	}

	public boolean isAutoScrolling() {
		return running;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int mode) {
		this.slideBorderMode = mode;
	}

	public void setScrollDurationFactor(double factor) {
		this.scrollDurationFactor = factor;
	}

	public double getScrollDurationFactor() {
		return scrollDurationFactor;
	}

	/** 获得焦点时显示的光效图 */
	public void setCloudView(View cloudView) {
		this.cloudView = cloudView;
	}

	public View getCloudView() {
		return cloudView;
	}

	public void setNotifiInvalidateCallback(NotifiInvalidateCallback callback) {
		this.callback = callback;
	}

	/** 数据变化后回到第一页并通知外层重新布局 */
	public void resetViewpager() {
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
			setCurrentItem(0, false);
		}
		// The callback fires even when there is no adapter.
		if (callback != null) {
			callback.onReflush();
		}
	}
}
