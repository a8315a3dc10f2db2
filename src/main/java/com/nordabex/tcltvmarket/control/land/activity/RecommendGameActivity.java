/*
 * Shows a game recommendation screen for a TV remote: an endlessly looping banner gallery of bill
 * entries with a row of indicator dots, above a list of chosen games. onCreate first fills both
 * from the local database so cached content appears at once, then starts two background requests.
 * On success, each listener's onResult replaces both the cache and the on-screen data. While the
 * screen is resumed, a scheduled executor posts message 1 to a main-thread Handler, which steps
 * the banner right as if the remote's right key were pressed. dispatchKeyEvent remaps remote keys
 * for one focused view, and the A key drives the retry button on the error layout.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.BaseAdapter;
import android.view.ViewGroup;
import android.os.Message;
import android.content.Context;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.adapter.ChosenListAdapter;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.BillInfo;
import com.nordabex.tcltvmarket.model.entity.ChosenGameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.view.InnerPullDownView;
import com.nordabex.tcltvmarket.view.PullDownView;
import com.nordabex.tcltvmarket.view.costom.CustomGallery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RecommendGameActivity extends LandControllerKeyActivity implements View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, InnerPullDownView.OnPullDownListener {
	public static final String TAG = "RecommendGameActivity";
	CustomGallery gallery;
	List<View> indicatorViews = new ArrayList<View>();
	LinearLayout indicatorContainer;
	/**
	 * Current banner data. It is replaced wholesale when a bill request succeeds, and the gallery
	 * adapter is then rebuilt around the new instance so both point at the same list.
	 */
	Group<BillInfo> billInfoGroup = new Group<BillInfo>();
	BillGalleryAdapter galleryAdapter;
	/**
	 * Bundle key under which a BillInfo or ChosenGameInfo is handed to LandGameDetailActivity.
	 */
	public static final String GAME_INFO = "gameinfo";

	ChosenListAdapter chosenAdapter;
	int pageOffset = 0;
	int pageSize = 20;
	/**
	 * Set by onRefresh and cleared by onMore; both still reload the whole chosen list.
	 */
	boolean isRefreshing = true;
	int currentPosition = 0;
	/**
	 * Index of the highlighted banner within billInfoGroup, that is the gallery position modulo
	 * the bill count. It is also the entry that onItemClick opens.
	 */
	int currentIndex = 0;
	int selectedPosition = 0;

	Group<ChosenGameInfo> chosenGroup = new Group<ChosenGameInfo>();
	public static final int GALLERY_SPACEING = 10;

	boolean isTouching = false;// 触摸横幅时为 true
	
	View emptyLayout;
	View emptyHintView;
	View listLayout;
	private TextView retryButton;
	private View backgroundView;
	private ProgressBar progressBar;
	private TextView messageText;
	/**
	 * Seconds before the first automatic banner step; later steps follow every
	 * scrollPeriodSeconds.
	 */
	private int firstDelaySeconds = 5;

	private View.OnClickListener retryClickListener = new RecommendClickListener(this);
	private ChosenListAdapter.ChosenImgClick chosenImgClickListener  = new ChosenImgClickListener(this);

	public CustomGallery.OnClickInterface mInterface = new GalleryClickListener(this);

	View.OnFocusChangeListener focusListener = new RecommendFocusListener(this);
	ListView chosenListView;
	PullDownView pd;
	private LinearLayout pullDownContainer;
	public static final String KEY_LEFT = "key_left";
	public static final String KEY_RIGHT = "key_right";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_recommend);
		DebugTool.debug("MARKET_PRODUCT","Recommend.onCreate");

		this.pullDownContainer = (LinearLayout) findViewById(R.id.recommend_pulldown_container);
		this.gallery = (CustomGallery) findViewById(R.id.recommend_gallery);
		gallery.setSpacing(GALLERY_SPACEING);
		gallery.setOnClickInterface(mInterface);
		this.indicatorContainer = (LinearLayout) findViewById(R.id.recommend_indicator_container);

		pd = new PullDownView(this);
		pd.setBackgroudColor(getResources().getColor(android.R.color.transparent));
		pd.hideLoadingView();
		pd.setOnPullDownListener(this);
		pd.setTvClickBreakColor(getResources().getColor(R.color.land_item_titile));
		pd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		pullDownContainer.addView(pd);
		this.chosenListView = this.pd.getListView();
		
		emptyLayout = (View) findViewById(R.id.topic_empty_layout);
		emptyHintView = emptyLayout.findViewById(R.id.topic_empty_root);
		listLayout = emptyLayout.findViewById(R.id.landing_empty_layout);
		retryButton = (TextView) emptyLayout.findViewById(R.id.landing_empty_text);
		retryButton.setTextColor(getResources().getColor(R.color.land_item_titile));
		retryButton.setOnClickListener(retryClickListener);
		backgroundView = findViewById(R.id.landing_empty_backgroud_img);
		backgroundView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		progressBar = (ProgressBar) emptyLayout.findViewById(R.id.landing_empty_progressbar);
		messageText = (TextView) emptyLayout.findViewById(R.id.landing_empty_msg);
		
		// 如果没数据
		billInfoGroup = PersistentSynUtils.getModelList(BillInfo.class, " id>0 ");
		 chosenGroup = PersistentSynUtils.getModelList(ChosenGameInfo.class, " id>0 ");
		if ((billInfoGroup == null || billInfoGroup.isEmpty()) && (chosenGroup == null || chosenGroup.isEmpty())) {
			showEmptyView();
		} else {
			// 离线数据设置
			emptyLayout.setVisibility(View.GONE);
		}
		// 横幅
		addIndicators(billInfoGroup);
		galleryAdapter = new BillGalleryAdapter(this, RecommendGameActivity.this, billInfoGroup);
		gallery.setAdapter(galleryAdapter);
		if (billInfoGroup.size() > 0) {
			// The adapter reports Integer.MAX_VALUE items, so starting deep inside lets the user
			// scroll left as well as right. The bill shown is 18000 mod the count: 18000 % 7 = 3
			// picks the fourth of seven bills, while 18000 % 4 = 0 picks the first of four.
			gallery.setSelection(18000);
		}
		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnTouchListener(this);

		// 精选
		this.chosenAdapter = new ChosenListAdapter(this);
		this.chosenAdapter.setImgOnClick(this.chosenImgClickListener);
		chosenAdapter.setGroup(chosenGroup);
		chosenListView.setAdapter(chosenAdapter);
		// The list is linked as the gallery's right-hand view only when it already has a laid-out
		// child; right after setAdapter there may be none yet.
		if (this.chosenListView.getChildCount() > 0) {
			this.gallery.setRightView(this.chosenListView.getChildAt(0));
		}
		this.chosenListView.setItemsCanFocus(true);
		this.chosenListView.setDividerHeight(0);
	    this.pd.enableAutoFetchMore(false, 1);
	    this.pd.hideLoadingView();
        this.pd.setHideFooter();
	    this.pd.setHideHeader();
	    this.chosenAdapter.setImgOnClick(this.chosenImgClickListener);
	    // 下载推荐位数据
		this.loadBillInfo();
		this.loadRecommendData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// For a repeated event of a held key this stays true and nothing is dispatched, so holding
		// a remote button acts as a single press. When a view has focus, a click sound plays on
		// each key-down before the key is routed.
		boolean handled = true;
		// 长按产生的重复按键直接消费掉
		if (event.getRepeatCount() <= 0) {
			DebugTool.info(TAG, "[dispatchKeyEvent] event:" + event.toString());
			View currentFocus = getCurrentFocus();
			DebugTool.info(TAG, "[dispatchKeyEvent] onfocus view:" + currentFocus);
			if (currentFocus == null) {
				handled = super.dispatchKeyEvent(event);
			} else {
				int keyCode = event.getKeyCode();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					playClickSound();
				}
				// For the view with this fixed id, X and Y step the banner left and right on
				// key-down. Right moves focus to the chosen list and up moves it to the tab view,
				// on both down and up events. Those keys are swallowed, and so is every other key
				// except A, which alone goes on to super.dispatchKeyEvent.
				if (currentFocus.getId() == 2131427964) {
					boolean consumed;
					if (keyCode == KeyEvent.KEYCODE_X) {
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
						}
						consumed = true;
					} else if (keyCode == KeyEvent.KEYCODE_Y) {
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
						}
						consumed = true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						chosenListView.requestFocus();
						consumed = true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						getTabView().requestFocus();
						consumed = true;
					} else {
						consumed = keyCode != KeyEvent.KEYCODE_A;
					}
					if (consumed) {
						return handled;
					}
				}
				handled = super.dispatchKeyEvent(event);
			}
		}
		return handled;
	}

	/**
	 * Deletes every cached bill row with a positive id; it runs before the fresh list is inserted
	 * so old and new banners don't mix.
	 */
	private static void clearBillInfoCache() {
		PersistentSynUtils.execDeleteData(BillInfo.class, "where id>0 ");
	}

	private static void clearChosenGameCache() {
		PersistentSynUtils.execDeleteData(ChosenGameInfo.class, "where id>0 ");
	}

	/**
	 * Indices past the dot count are ignored, which covers the case of no banners.
	 */
	private void setIndicatorState(int index, boolean checked) {
		if (index < this.indicatorViews.size()) {
			if (checked) {
				this.indicatorViews.get(index).setBackgroundResource(R.drawable.indicator_checked);
			} else {
				this.indicatorViews.get(index).setBackgroundResource(R.drawable.indicator_unchecked);
			}
		}
	}

	/**
	 * Builds 25x25 dots with 8/10/8/0 margins and appends them to any dots already present, so
	 * callers clear first when replacing. The dot at currentIndex starts checked.
	 */
	private void addIndicators(Group<BillInfo> infoGroup) {
		int size = infoGroup.size();
		for (int i = 0; i < size; i++) {
			View indicatorView = new View(this);
			LinearLayout.LayoutParams indicatorViewParam = new LinearLayout.LayoutParams(25, 25);
			indicatorViewParam.setMargins(8, 10, 8, 0);
			indicatorView.setLayoutParams(indicatorViewParam);
			indicatorView.setBackgroundResource(R.drawable.indicator_unchecked);
			indicatorContainer.addView(indicatorView);
			indicatorViews.add(indicatorView);
		}
		setIndicatorState(currentIndex, true);
	}

	private void clearIndicators() {
		indicatorViews.clear();
		indicatorContainer.removeAllViews();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.selectedPosition = position;

		this.setIndicatorState(currentIndex, false);
		// Maps the endless gallery position back to a bill: position 18005 with 4 bills gives
		// index 1. The old dot is unchecked before the new one is checked.
		currentIndex = position % this.billInfoGroup.size();

		this.setIndicatorState(currentIndex, true);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onRefresh() {
		isRefreshing = true;
		this.loadRecommendData();
	}

	@Override
	public void onMore() {
		isRefreshing = false;
		this.loadRecommendData();
	}

	/**
	 * Created with the activity on the main thread, so messages posted from the scheduler thread
	 * are handled where the gallery may be touched.
	 */
	Handler handler = new RecommendHandler(this);

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing stops the carousel and onResume restarts it, so it only runs while the screen is
		// in front.
		stopAutoScroll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAutoScroll();
	}
	/**
	 * 启动自动轮播
	 */
	final void startAutoScroll() {
		DebugTool.debug(TAG,"[exceSecheduling](mBillInfoList.size()="+ this.billInfoGroup.size()+",mIsAutoSroll="+ isAutoScrolling);
		// Needs more than one banner and no running scheduler. Each start creates a fresh
		// single-thread executor, since a shut-down one cannot be reused; with the defaults the
		// first step comes after 5 s and then every 5 s.
		if (this.billInfoGroup.size() > 1 && !isAutoScrolling) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(this),
					firstDelaySeconds, scrollPeriodSeconds, TimeUnit.SECONDS);
			isAutoScrolling = true;
		}
	}

	/**
	 * 停止自动轮播
	 */
	final void stopAutoScroll() {
		DebugTool.debug(TAG,"[stopSechedued]mScheduledService=" + scheduler);
		if (scheduler != null) {
			// shutdown stops further runs, but a step already posted to the handler may still
			// arrive. Clearing the flag lets the next startAutoScroll build a new executor.
			scheduler.shutdown();
			isAutoScrolling = false;
		}
	}

	private ScheduledExecutorService scheduler;
	private boolean isAutoScrolling = false;
	private int scrollPeriodSeconds = 5;

	final void loadBillInfo() {
		// Any earlier bill task under the same id is cancelled before a new one starts.
		taskManager.cancelTask(3009);
	   taskManager.startTask(billTaskListener, 3009);
	}

	private AsynTaskListener<Group<BillInfo>> billTaskListener = new BillInfoTaskListener(this);
	private AsynTaskListener<Group<ChosenGameInfo>> chosenTaskListener = new ChosenGameTaskListener(
	               this);
	        
	        final void loadRecommendData() {
	        taskManager.cancelTask(4000);
	        taskManager.startTask(this.chosenTaskListener, 4000);
	}
	
	public void showTopicEmptyTV() {
		// Unlike showEmptyView, this also hides the progress bar and sets the no-internet message,
		// which makes it the failure state.
		emptyLayout.setVisibility(View.VISIBLE);
		emptyHintView.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		messageText.setText(getString(R.string.landing_no_internet));
	}

	final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyHintView.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the part of the empty layout that holds the retry button and hides the hint; onKeyDown
	 * and onKeyUp only act on A while this part is visible.
	 */
	private void showRetryView() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyHintView.setVisibility(View.GONE);
		listLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the error layout and its retry part visible, the first A key-down sends a synthetic
		// touch-down to the retry button. The matching key-up in onKeyUp sends touch-up, so the
		// button sees a press and release at its corner, as from a tap.
		if (keyCode == KeyEvent.KEYCODE_A	&& event.getRepeatCount() == 0
				&& this.emptyLayout.getVisibility() == View.VISIBLE
				&& this.listLayout.getVisibility() == View.VISIBLE) {
        MotionEvent event2 = MotionEvent.obtain(0, 0,
                MotionEvent.ACTION_DOWN, 0f, 0f, 0);
        retryButton.onTouchEvent(event2);
        return true;
    } else {
        return super.onKeyDown(keyCode, event);
    }
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Up键放开后对差错页面按键的处理
			if (keyCode == KeyEvent.KEYCODE_A
					&& this.emptyLayout.getVisibility() == View.VISIBLE
					&& this.listLayout.getVisibility() == View.VISIBLE) {
				MotionEvent event2 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0);
				retryButton.onTouchEvent(event2);
				return true;
			} else {
				return super.onKeyUp(keyCode, event);
			}
	}

	// 只处理横幅的点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the bill at currentIndex, the highlighted banner, rather than looking up position;
		// parent and view are null when called from GalleryClickListener.
		DebugTool.debug("MARKET_PRODUCT","广告图片被点击：" + currentIndex);
			Bundle bundle = new Bundle();
			bundle.putSerializable(GAME_INFO, billInfoGroup.get(currentIndex));
			this.jumpToActivity(RecommendGameActivity.this,
					LandGameDetailActivity.class, bundle, false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only tracks whether a finger is on the banner; returning false leaves the touch itself
		// to the gallery.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isTouching = true;
			break;
		case MotionEvent.ACTION_UP:
			isTouching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return false;
	}
	

	/** 循环的广告图 */
	private static class BillGalleryAdapter extends BaseAdapter {
		private final RecommendGameActivity activity;
		private final Group<BillInfo> bills;

		BillGalleryAdapter(RecommendGameActivity activity, Context context, Group<BillInfo> bills) {
			this.activity = activity;
			this.bills = bills;
		}

		@Override
		public int getCount() {
			// Integer.MAX_VALUE makes the gallery effectively endless. Reporting zero items when
			// there are no bills keeps position % size from dividing by zero.
			return bills == null || bills.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			// Wraps any gallery position to a bill: position 18003 with 4 bills gives
			// bills.get(3).
			return bills.get(position % bills.size());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled ImageView when one is offered, otherwise makes one. The image is
			// stretched to fill the view and comes from the bill's getMinPhoto value via the
			// activity's image fetcher.
			ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
			view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.mImageFetcher.loadImage(bills.get(position % bills.size()).getMinPhoto(), view);
			return view;
		}
	}

	/** 重试: 重新请求广告和精选 */
	private static class RecommendClickListener implements View.OnClickListener {
		private final RecommendGameActivity activity;

		RecommendClickListener(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Shows the empty view again before refetching both lists; the bill listener hides it
			// again on success.
			activity.showEmptyView();
			activity.loadBillInfo();
			activity.loadRecommendData();
		}
	}

	/** 点击精选游戏: 打开详情 */
	private static class ChosenImgClickListener implements ChosenListAdapter.ChosenImgClick {
		private final RecommendGameActivity activity;

		ChosenImgClickListener(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onImgClick(Object object) {
			// Objects that are not ChosenGameInfo are ignored.
			if (object instanceof ChosenGameInfo) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(GAME_INFO, (ChosenGameInfo) object);
				activity.jumpToActivity(activity, LandGameDetailActivity.class, bundle, false);
			}
		}
	}

	/** 广告图的确认键: 打开当前广告的详情 */
	private static class GalleryClickListener implements CustomGallery.OnClickInterface {
		private final RecommendGameActivity activity;

		GalleryClickListener(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onGalleryClick(int position) {
			// With no bills there is no current banner to open.
			if (!activity.billInfoGroup.isEmpty()) {
				activity.onItemClick(null, null, position, position);
			}
		}
	}

	/** 得到焦点时放大 */
	private static class RecommendFocusListener implements View.OnFocusChangeListener {
		private final RecommendGameActivity activity;

		RecommendFocusListener(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Focused views grow by 5%.
			float scale = hasFocus ? 1.05f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}

	/** 1: 轮播到下一张 */
	private static class RecommendHandler extends Handler {
		private final RecommendGameActivity activity;

		RecommendHandler(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Any other message id is ignored. Stepping uses the same right-key path that a remote
			// press would.
			if (msg.what == 1) {
				activity.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
		}
	}

	/** 定时轮播 */
	private static class AutoScrollTask implements Runnable {
		private final RecommendGameActivity activity;

		AutoScrollTask(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Runs on the scheduler thread, so it only posts message 1 and leaves the gallery
			// change to the main-thread handler.
			activity.handler.sendEmptyMessage(1);
		}
	}

	/** 广告图请求 */
	private static class BillInfoTaskListener implements AsynTaskListener<Group<BillInfo>> {
		private final RecommendGameActivity activity;

		BillInfoTaskListener(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<BillInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<BillInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			// The device id goes into the request, and the three URL constants are passed together
			// to HttpApi.getList.
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_LAND_GAMEBOX_BILL, UrlConstant.HTTP_LAND_GAMEBOX_BILL2,
					UrlConstant.HTTP_LAND_GAMEBOX_BILL3, BillInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<BillInfo>> result) {
			// Only a successful, non-empty result replaces the cache and the screen. On failure
			// the existing banners stay, and the no-internet state shows only if there were none
			// at all.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				clearBillInfoCache();
				for (BillInfo info : result.getData()) {
					PersistentSynUtils.addModel(info);
				}
				// The dots are cleared and rebuilt and a new adapter is set over the new group;
				// then the selection moves deep into the endless range again. startAutoScroll does
				// nothing if it is already running or if there is only one banner.
				activity.billInfoGroup = result.getData();
				activity.clearIndicators();
				activity.addIndicators(activity.billInfoGroup);
				activity.galleryAdapter = new BillGalleryAdapter(activity, activity, activity.billInfoGroup);
				activity.gallery.setAdapter(activity.galleryAdapter);
				activity.gallery.setSelection(18000);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.startAutoScroll();
			} else if (activity.billInfoGroup.isEmpty()) {
				activity.showTopicEmptyTV();
			}
		}
	}

	/** 精选游戏请求 */
	private static class ChosenGameTaskListener implements AsynTaskListener<Group<ChosenGameInfo>> {
		private final RecommendGameActivity activity;

		ChosenGameTaskListener(RecommendGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<ChosenGameInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<ChosenGameInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_LAND_TV_RECOMMEND, UrlConstant.HTTP_LAND_TV_RECOMMEND2,
					UrlConstant.HTTP_LAND_TV_RECOMMEND3, ChosenGameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<ChosenGameInfo>> result) {
			// Unlike the bill request, a successful but empty list is accepted; it empties both
			// the cache and the list. Failures leave the current list as it is.
			if (result.getCode() == 0 && result.getData() != null) {
				clearChosenGameCache();
				for (ChosenGameInfo info : result.getData()) {
					PersistentSynUtils.addModel(info);
				}
				activity.chosenAdapter.dataChanged(result.getData());
			}
		}
	}
}
