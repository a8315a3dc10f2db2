/*
 * Shows the logged-in user's game gifts in a three-row horizontal grid, twelve at a time, with a
 * row of dots marking the current page. giftInfos holds the whole list. showCurrentPage copies the
 * slice for currentPage into pageGifts and hands it to the adapter, and both setupPageIndicator
 * and updateIndicator end by calling it after recoloring the dots. Horizontal swipes caught in
 * dispatchTouchEvent change the page, wrapping at either end and sliding the grid in from the
 * side. requestGifts shows the loading view and starts the gift request; it runs in onCreate and
 * again on a fresh press of an action or menu key.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Drawables;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.adapter.DepositAdapter;
import com.galdevik.tvmarket.control.promotion.decoration.GridSpaceDecoration;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class DepositActivity extends BaseActivity implements OnItemClickListener {

	AppLogger logger = AppLogger.getLogger(DepositActivity.class);
	
	List<UserGameGiftInfo> giftInfos = new ArrayList<UserGameGiftInfo>();

	private List<UserGameGiftInfo> pageGifts = new ArrayList<UserGameGiftInfo>();

	int pageCount = 0;

	int currentPage = 0;

	LoadingView loadingView;

	private RecyclerView recyclerView;

	private DepositAdapter adapter;

	private GridLayoutManager layoutManager;

	private GridSpaceDecoration itemDecoration;

	private float touchDownX = 0;

	private float touchLastX = 0;

	LinearLayout pageIndicator;
	
	/**
	 * Expects one dot per page in pageIndicator. Dots are only built when pageCount is above 1,
	 * and nextPage and previousPage only call this in that case.
	 */
	private void updateIndicator() {
		for (int i = 0; i < pageCount; i++) {
			if (i == currentPage) {
				pageIndicator.getChildAt(i).setBackgroundResource(Drawables.page_dot_selected);
			} else {
				pageIndicator.getChildAt(i).setBackgroundResource(Drawables.page_dot_normal);
			}
		}
		showCurrentPage();
	}

	// Computes the page count (12 gifts per page) and rebuilds the page dots.
	static void setupPageIndicator(DepositActivity activity) {
		int size = activity.giftInfos.size();
		if (size > 0) {
			// Rounds up so a partial last page counts: 25 gifts give 3 pages and 24 give 2. An
			// empty list gives 0 pages.
			if (size % 12 == 0) {
				activity.pageCount = size / 12;
			} else {
				activity.pageCount = size / 12 + 1;
			}
		} else {
			activity.pageCount = 0;
		}
		// Clearing first keeps a repeated call from stacking a second set of dots.
		activity.pageIndicator.removeAllViews();
		// A single page, or no gifts, leaves the indicator empty.
		if (activity.pageCount > 1) {
			for (int i = 0; i < activity.pageCount; i++) {
				ImageView imageView = new ImageView(activity.getApplicationContext());
				imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
				ViewUtils.scaleView(imageView);
				imageView.setBackgroundResource(Drawables.page_dot_normal);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i != 0) {
					params.leftMargin = (int) ViewUtils.scaleSize(10);
				}
				// currentPage is kept across rebuilds, so the dot for the page being shown stays
				// highlighted.
				if (i == activity.currentPage) {
					imageView.setBackgroundResource(Drawables.page_dot_selected);
				}
				activity.pageIndicator.addView(imageView, params);
			}
		}
		activity.showCurrentPage();
	}

	/**
	 * Every page before the last takes exactly 12 gifts and the last takes the remainder. With 25
	 * gifts and 3 pages, page 1 takes indices 12 to 23 and page 2 takes only 24. With no gifts,
	 * pageCount is 0 and the else loop adds nothing, so the adapter gets an empty list.
	 */
	final void showCurrentPage() {
		pageGifts.clear();
		if (currentPage + 1 < pageCount) {
			for (int i = currentPage * 12; i < (currentPage + 1) * 12; i++) {
				pageGifts.add(giftInfos.get(i));
			}
		} else {
			for (int i = currentPage * 12; i < giftInfos.size(); i++) {
				pageGifts.add(giftInfos.get(i));
			}
		}
		logger.debug("pageGames = " + pageGifts.size());
		adapter.setGifts(pageGifts);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	     this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		this.setContentView(Layouts.activity_deposit);
		ViewUtils.init(this);
		ViewUtils.scaleView(getWindow().getDecorView());
		recyclerView = (RecyclerView) findViewById(ViewIds.deposit_recycler_view);
		loadingView = (LoadingView) findViewById(ViewIds.loading_view);
		loadingView.setAttachedView(recyclerView);
		
		pageIndicator = (LinearLayout) findViewById(ViewIds.page_indicator);

		Context context = getApplicationContext();
		// With HORIZONTAL orientation the span of 3 counts rows, so a 12-gift page fills 4
		// columns.
		layoutManager = new GridLayoutManager(context, 3);
		adapter = new DepositAdapter(recyclerView, this);

		getApplicationContext();
		itemDecoration = new GridSpaceDecoration();

		layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemSelectListener(this);
		applyViewState(false);
		
		requestGifts();
	}


	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	private void requestGifts() {
		// When the user is not logged in, nothing is requested and the loading view is left as it
		// is.
		if(ApiRequests.isLoggedIn()) {
			loadingView.getLoadingHandler().sendEmptyMessage(9000);
			ApiRequests.requestUserGameGifts(getApplicationContext(), ApiRequests.getUserIdString(), new DepositResultCallback(this), false)
					.build().execute(getApplicationContext());
		}
	}

	Handler handler = new DepositHandler(this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keycode = event.getKeyCode();
		// Only the first key-down of a fresh press reloads and is consumed; held-key repeats,
		// key-ups and other keys go on to super.
		if(action == KeyEvent.ACTION_DOWN) {
			if ((KeyCodes.isActionKey(keycode) || keycode == KeyEvent.KEYCODE_MENU)) {
				if (event.getRepeatCount() == 0) {
					requestGifts();
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Watches gestures without consuming them: every event still reaches super, so the grid
		// keeps getting its touches.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touchLastX of 0 means "no move yet", so a tap with no movement is ignored on
			// release.
			touchLastX = 0;
			touchDownX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			touchLastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float xloaction = touchLastX - touchDownX;
			if (touchLastX == 0)
				break;
			// A drag of more than 80 px to the right goes back a page. For example, down at 300
			// and last move at 400 gives +100. Drags between -80 and 80 do nothing.
			if (xloaction > 80) {
				previousPage();
				break;
			}
			if (xloaction < -80) {
				nextPage();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Wraps from the last page to the first: with 3 pages, page 2 goes to page 0. With one page
	 * nothing moves.
	 */
	public final void nextPage() {
		if (pageCount > 1) {
			if (currentPage < pageCount - 1) {
				currentPage++;
			} else {
				currentPage = 0;
			}
			updateIndicator();
			// The grid jumps one width to the right, then animates back to 0 over 1000 ms, so the
			// new page slides in from the right. Cancelling first stops a slide that is still
			// running.
			ViewCompat.setTranslationX(recyclerView, recyclerView.getWidth());
			ViewCompat.animate(recyclerView).cancel();
			ViewCompat.animate(recyclerView).translationX(0).translationY(0)
					.setDuration(1000);
		}
	}

	public final void previousPage() {
		if (pageCount > 1) {
			if (currentPage > 0) {
				currentPage--;
			} else {
				currentPage = pageCount - 1;
			}
			updateIndicator();
			// This mirrors nextPage: the grid starts one width to the left, so the page slides in
			// from the left.
			ViewCompat.setTranslationX(recyclerView, -recyclerView.getWidth());
			ViewCompat.animate(recyclerView).cancel();
			ViewCompat.animate(recyclerView).translationX(0).translationY(0)
					.setDuration(1000);
		}
	}

	@Override
	public final void onItemClick(View view, int position) {
		// The clicked cell takes focus before the box screen opens; the position is not used.
		view.requestFocus();
		Intent it = new Intent(this, DepositBoxActivity.class);
		startActivity(it);
	}
}
