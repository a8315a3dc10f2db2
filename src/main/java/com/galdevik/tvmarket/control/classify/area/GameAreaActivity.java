/*
 * Shows a full-screen grid of games in pages of twelve, each page split into panels of three by
 * longListAdapter inside recyclerView. onCreate builds the views, registers a connectivity
 * receiver that onDestroy unregisters, and issues a silent first requestGames. setUpPages turns
 * allGames into pageCount and indicator dots and shows the current slice. nextPage and
 * previousPage are reached from horizontal swipes in dispatchTouchEvent and from GameAreaItem key
 * handling; both wrap around and re-run showCurrentPage. currentPageIndex, pageCount and allGames
 * are the state these methods share.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.entity.dao.TypeToGame;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GameAreaActivity extends BaseActivity {
	
	AppLogger logger2 = AppLogger.getLogger(GameAreaActivity.class);
	
	GameAreaAdapter longListAdapter;
	GameAreaAdapter2 shortListAdapter;
	private RelativeLayout contentLayout;
	RecyclerView recyclerView;
	LinearLayoutManager longListLayoutManager;
	LinearLayoutManager shortListLayoutManager;
	List<TypeToGame> allGames = new ArrayList<TypeToGame>();
	GameTypeInfo gameTypeInfo;
	LoadingView loadingView;
	TextView titleText; // 标题
	private static final int DEFAULT_PAGE_SIZE = 12;
	private int pageCount = 0; // 总页数
	private int currentPageIndex = 0; // 当前页
	private List<TypeToGame> pageTypeToGames = new ArrayList<TypeToGame>();// 展示当前游戏的集合
	private LinearLayout indicatorLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is why this comes ahead
		// of the layout call below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		setContentView(ResourceIds.activity_game_area);

		ViewUtils.initScreenInfo((Context) this);
		ViewUtils.adjustForScreen(getWindow().getDecorView());
		applyViewState(true);
		
		
		// The category id comes from the "position" extra; without an intent it stays 0, the same
		// as when the extra is missing.
		if (!(getIntent() == null)) {
			typeId = getIntent().getIntExtra("position", 0);
		}
		
		this.titleText = (TextView) findViewById(ViewIds.title);
		recyclerView = (RecyclerView) findViewById(ViewIds.recycler_view);
		recyclerView.setHasFixedSize(true);
		contentLayout = (RelativeLayout) findViewById(ViewIds.content_layout);
		loadingView = (LoadingView) findViewById(ViewIds.loading_view);
		loadingView.setAttachedView(contentLayout);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		logger2.debug("registReceiver()");
		registerReceiver(connectivityReceiver, intentFilter);
		// The first load is silent: with hasBoost false, requestGames sends no loading message and
		// uses executeSilently.
		requestGames(typeId, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because longListAdapter is not created in onCreate.
		if (longListAdapter != null) {
			longListAdapter.resetFocusedView(null);
		}
		logger2.debug("unregistReceiver()");
		// Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
		// never registered throws, so the two calls must stay matched.
		unregisterReceiver(connectivityReceiver);
	}

	BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		int action = keyEvent.getAction();
		int keyCode = keyEvent.getKeyCode();
		if (action == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BUTTON_X 
					|| keyCode == KeyEvent.KEYCODE_X 
					|| keyCode == KeyEvent.KEYCODE_MENU) {
				// X, gamepad X or Menu reloads the list with the loading indicator, but only on
				// the first key-down; held-key repeats fall through to super, so a long press does
				// not fire repeated requests.
				if (keyEvent.getRepeatCount() == 0) {
					requestGames(typeId, true);
					return true;
				}
			} else if (!this.hasGames && !KeyCodes.isButtonB(keyCode)
					&& !KeyCodes.isBack(keyCode)) {
				// While hasGames is false, every other key-down except B and Back is swallowed, so
				// focus cannot move on an empty screen while leaving still works.
				return true;
			}
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	public long lastEventTime = 0;
	
	
	Handler uiHandler = new GameAreaHandler(this);
	/**
	 * Sorts GameTypeInfo by descending orderNum.
	 */
	Comparator<GameTypeInfo> orderComparator = new OrderNumComparator(this);
	
	
	boolean active = true;
	/**
	 * Gates key input in dispatchKeyEvent; it starts false, so until it becomes true only the
	 * reload, B and Back keys get through.
	 */
	boolean hasGames = false;
	boolean networkConnected = true;
	int typeId = 0;

    private float touchDownX = 0f;
    private float touchLastX = 0f;
    
	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	// Resetting touchLastX to 0 marks "no move yet"; an ACTION_UP that still sees 0 is
            	// treated as a tap and changes no page.
            	touchLastX = 0f;
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            	touchLastX = event.getX();
            	break;
            case MotionEvent.ACTION_UP:
            	if (touchLastX == 0f) {
            		break;
            	}
            	// A drag of more than 80 pixels decides the direction: down at 400 with the last
            	// move at 300 gives -100, so nextPage runs, while 300 to 400 gives +100 and runs
            	// previousPage. The event still goes to super, so children see the touch as well.
            	float xDiff = touchLastX - touchDownX;
            	if ( xDiff > 80f) {
            		previousPage();
            	} else if (xDiff < -80f) {
            		nextPage();
            	}
                break;
        }
        return super.dispatchTouchEvent(event);
    }
	
	/**
	 * 计算总页数并创建页码圆点
	 */
	public final void setUpPages() {
		// pageCount is the ceiling of size / DEFAULT_PAGE_SIZE: 25 games give 2 remainder 1, so 3
		// pages, while 24 give exactly 2. With no games, pageCount is left unchanged.
		int typeToGameSize = allGames.size();
		if (typeToGameSize > 0) {
			if (typeToGameSize % DEFAULT_PAGE_SIZE == 0) {
				pageCount = typeToGameSize / DEFAULT_PAGE_SIZE;
			} else {
				pageCount = (typeToGameSize / DEFAULT_PAGE_SIZE) + 1;
			}
		}
		if (pageCount > 0) {
			// 加载页圆点
			if (pageCount > 1) {
				// Dots are built only for more than one page, and removeAllViews keeps repeated
				// calls from stacking extra dots. Each dot is wrap-content (-2) with 5-pixel side
				// margins and gets its image in showCurrentPage.
				this.indicatorLayout = (LinearLayout) findViewById(ViewIds.page_indicator);
				this.indicatorLayout.removeAllViews();
				for (int i = 0; i < pageCount; i++) {
					ImageView dotView = new ImageView(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
					params.leftMargin = 5;
					params.rightMargin = 5;
					dotView.setLayoutParams(params);
					indicatorLayout.addView(dotView);
				}
			}
			this.showCurrentPage();
		}
	}
	
	
	/**
	 * 请求游戏专区数据
	 */
	public final void requestGames(int onlineAverage, boolean hasBoost) {
		// With hasBoost true, a message goes to the loading view's handler first and the request
		// runs with execute; with false it uses executeSilently, as on the first load. The first
		// parameter is only passed on to GameListCallback.
		if (hasBoost) {
			loadingView.getLoadingHandler().sendEmptyMessage(1000 * 9);
		}
		//获取游戏专区
		GameListCallback callback = new GameListCallback(this, onlineAverage);
		if (hasBoost) {
			ApiRequests.requestGameTypeList(this, callback, false).getRequest().execute(this);
		} else {
			ApiRequests.requestGameTypeList(this, callback, false).getRequest().executeSilently(this);
		}
	}
	
	/**
	 * 显示当前游戏
	 */
	private void showCurrentPage() {
		// One list is reused for the visible slice; GameAreaAdapter.setGames copies it into its
		// own list, so clearing it here does not touch the adapter's data.
		pageTypeToGames.clear();
		// Every page except the last holds exactly 12 items and the last takes the rest, so with
		// 25 games page 2 holds only index 24. The literal 12 must match DEFAULT_PAGE_SIZE, which
		// setUpPages uses to compute pageCount.
		if(currentPageIndex + 1 < pageCount) {
			for(int i = currentPageIndex * 12; i < (currentPageIndex + 1) * 12; i++) {
				pageTypeToGames.add(allGames.get(i));
			}
		}else {
			for(int i = currentPageIndex * 12; i < allGames.size(); i++) {
				pageTypeToGames.add(allGames.get(i));
			}
		}
		longListAdapter.setGames(pageTypeToGames);
		// 圆点更新
		if (indicatorLayout != null) {
			for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
				ImageView currentPageCenterIcon = (ImageView) indicatorLayout.getChildAt(i);
				if (i == currentPageIndex) {
					currentPageCenterIcon.setImageResource(DrawableIds.page_dot_selected);
				} else {
					currentPageCenterIcon.setImageResource(DrawableIds.page_dot_normal);
				}
			}
		}
	}
	
	/**
	 * 界面滑动到下一页
	 */
	public final void nextPage() {
		// A single page never moves; from the last page the index wraps back to 0.
		if (pageCount > 1) {
			if (this.currentPageIndex < this.pageCount - 1) {
				this.currentPageIndex++;
			} else {
				this.currentPageIndex = 0;
			}
			this.showCurrentPage();
			// The list jumps one full width to the right and animates back to 0 over 1000 ms, so
			// the new page slides in from the right; any slide still running is cancelled before
			// the new one starts.
			ViewCompat.setTranslationX(recyclerView, recyclerView.getWidth());
			ViewCompat.animate(recyclerView).cancel();
			ViewCompat.animate(recyclerView).translationX(0.0F).translationY(0.0F).setDuration(1000L);
		}
	}
	
	/**
	 * 界面返回上一页
	 */
	public final void previousPage() {
		if (pageCount > 1) {
			if (this.currentPageIndex > 0) {
				this.currentPageIndex--;
			} else {
				this.currentPageIndex = this.pageCount - 1;
			}
			this.showCurrentPage();
			// Mirrors nextPage: the index wraps from page 0 to the last page, and the new page
			// slides in from the left.
			ViewCompat.setTranslationX(recyclerView, -recyclerView.getWidth());
			ViewCompat.animate(recyclerView).cancel();
			ViewCompat.animate(recyclerView).translationX(0.0F).translationY(0.0F).setDuration(1000L);
		}
	}
	
	/**
	 * 焦点到最后
	 */
	public final void focusLastPanel() {
		if (recyclerView != null) {
			// Focuses the left item of the last panel attached to the RecyclerView. GameAreaItem
			// calls this for tags 4 and 5, where the matching slot of the final panel is hidden.
			GameAreaPanel gameItem = (GameAreaPanel) recyclerView.getChildAt(recyclerView.getChildCount() - 1);
			if (gameItem != null) {
				gameItem.getLeftItem().requestFocus();
			}
		}
	}

}
