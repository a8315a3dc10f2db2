/*
 * Shows game categories as a row of tabs over a pager of game pages, filling both from a local
 * database first and from the server second. Startup runs initTask on the single-thread executor,
 * which reads stored categories and either sends message 10 or starts the category request.
 * Message 10 builds tabs and pages, then loads page 0. Checking a tab sends message 11, which
 * switches the page and reads that category's stored games off the UI thread; an empty read sends
 * message 12, which starts a server request whose saved result is read back and painted. Parallel
 * per-position lists of flags, groups and views track each page's state.
 */
package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.view.MotionEvent;
import android.content.Intent;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.game.adapter.GameZoneViewPagerAdapter;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.DownloadAddressInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.entity.SearchTypeInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.NewAsynTaskListener;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.costom.GameSearchViewGroup;
import com.nordabex.tcltvmarket.view.costom.MyRadioButton;
import com.nordabex.tcltvmarket.view.costom.MyViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives edge callbacks from each page's GameSearchViewGroup so that focus can leave a page's
 * grid for the tabs.
 */
public class LauncherSearchClassifyActivity extends LandControllerKeyActivity implements
GameSearchViewGroup.OnSearchItemLeftClickCallBack,GameSearchViewGroup.onSearchItemRightClickCallBack,
GameSearchViewGroup.OnSearchTopItemUpClickCallBack,GameSearchViewGroup.OnSearchBottomItemDownClickCallBack {
	/**
	 * Bundle key under which getDataBaseData passes the page position with message 13.
	 */
	private final String paintPositionKey = "paint_position";
	/**
	 * Codes set as msg.what for uiHandler; ClassifyMessageHandler matches on the literal values,
	 * so these must stay equal to its cases.
	 */
	private final int fixedIdTen = 10;
	private final int fixedIdEleven = 11;
	private final int fixedIdTwelve = 12;
	private final int fixedIdThirteen = 13;
	RadioButton selectedRadioButton;
	Message pendingMessage;
	/**
	 * Runs the database reads of initTask and GameDataLoadRunnable one at a time, so reads for
	 * different pages never overlap; shut down in onDestroy.
	 */
	ExecutorService singleThreadExecutor;
	/**
	 * Runs the setGroup calls handed off by GroupPaintRunnable.
	 */
	ExecutorService cachedThreadPool;
	private boolean isDestroying = false;
	
	/**
	 * Category list; a page position indexes this list, tabButtons, classifyGroups and every
	 * per-page list alike.
	 */
	Group<SearchTypeInfo> typeInfos = new Group<SearchTypeInfo>();
	List<RadioButton> tabButtons = new ArrayList();

	List<View> classifyPageViews;

	private List<RelativeLayout> classifyPageLayouts = new ArrayList();
	private List<ViewGroup> classifyGroups;

	MyViewPager classifyViewPager;
	private GameZoneViewPagerAdapter pagerAdapter;

	private LinearLayout loadingIndicatorLayout;

	private LinearLayout netExceptionLayout;

	private RelativeLayout classifyContentLayout;

	/**
	 * Per-page flags with one entry per position, each added as 0 by rebuildClassifyPages.
	 * gameDataLoadFlags becomes 1 once stored games were found, gameTypeLoadFlags becomes 1 once a
	 * server request for the page succeeded, and listContentLoaded becomes 1 once the grid
	 * received its games.
	 */
	List<Integer> typeLoadFlags = new ArrayList();
	List<Integer> gameTypeLoadFlags = new ArrayList();
	List<Integer> gameDataLoadFlags = new ArrayList();
	List<Integer> listContentLoaded = new ArrayList();

	/**
	 * True while a page's database read or server request runs; injectKeyCode won't start a
	 * request while it is set.
	 */
	List<Boolean> isLoadingFlags = new ArrayList();
	/**
	 * Games per page position; getDataBaseData clears and refills an entry before
	 * GroupPaintRunnable hands it to the grid.
	 */
	List<Group<SearchGameInfo>> gameGroups = new ArrayList();
	boolean isReceiverRegistered = false;

	/**
	 * Set once tabs and pages exist; before that, the refresh key and ConnectivityReceiver reload
	 * categories instead of games.
	 */
	boolean tabsReady = false;

	private RelativeLayout secondaryLayout;

	SharedPreferences accountPreferences;

	boolean hasTypeInfos = false;

	/**
	 * Index of the checked tab and the shown page, written by message 11 on the UI thread.
	 */
	volatile int currentPosition = 0;
	/**
	 * Set in onDestroy so that upLoadGameDataDetail and onCreate stop submitting work.
	 */
	boolean isFinishing = false;
	RadioGroup classifyTabGroup;
	int currentTabIndex;
	Handler uiHandler = new ClassifyMessageHandler(this);

	View.OnTouchListener pagerTouchListener = new PagerTouchListener(this);

	private Runnable initTask = new InitClassifyRunnable(this);

	/**
	 * Used by loadClassifyTabs under task id 4012.
	 */
	AsynTaskListener<Group<SearchTypeInfo>> typeTaskListener = new TypeTaskListener(this);
	View.OnFocusChangeListener tabFocusListener = new TabFocusListener(this);
	CompoundButton.OnCheckedChangeListener tabCheckedListener = new TabCheckedListener2(this);

	NewAsynTaskListener<Group<SearchGameInfo>> gameTaskListener = new GameTaskListener(this);

	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	/**
	 * The executors exist before onCreate because onCreate submits initTask right away.
	 */
	public LauncherSearchClassifyActivity()
	{
		singleThreadExecutor = Executors.newSingleThreadExecutor();

		this.cachedThreadPool = Executors.newCachedThreadPool();
	}

	/**
	 * Called from TabCheckedListener2; posting message 11 defers the page switch and load until
	 * the focus and check callbacks have returned.
	 */
	void sendPositionMessage(int position)
	{
		pendingMessage = uiHandler.obtainMessage();
		pendingMessage.what = fixedIdEleven;
		pendingMessage.obj = position;
		uiHandler.sendMessage(pendingMessage);
	}

	/**
	 * Links each tab's left and right focus to its neighbours with wrap-around, and its down focus
	 * to itself. With three tabs (ids 0, 1, 2), tab 0 goes left to 2 and right to 1, and tab 2
	 * goes right to 0. With a single tab, every direction stays on it. The ids are the indexes set
	 * in initClassifyTabs.
	 */
	final void initTabFocusLinks() {
		DebugTool.debug("LauncherGameClassifyActivity", "initClassifyTabFocus");
		for (int i = 0; i < this.tabButtons.size(); i++)
			if (i == 0) {
				((RadioButton)this.tabButtons.get(i)).setNextFocusLeftId(((RadioButton)this.tabButtons.get(this.tabButtons.size() - 1)).getId());
				((RadioButton)this.tabButtons.get(i)).setNextFocusDownId(((RadioButton)this.tabButtons.get(i)).getId());

				if (this.tabButtons.size() == i + 1)
					((RadioButton)this.tabButtons.get(i)).setNextFocusRightId(((RadioButton)tabButtons.get(i)).getId());
				else
					((RadioButton)this.tabButtons.get(i)).setNextFocusRightId(((RadioButton)tabButtons.get(i + 1)).getId());
			}
			else if (i == this.tabButtons.size() - 1) {
				((RadioButton)this.tabButtons.get(i)).setNextFocusRightId(((RadioButton)this.tabButtons.get(0)).getId());
				((RadioButton)this.tabButtons.get(i)).setNextFocusLeftId(((RadioButton)this.tabButtons.get(i - 1)).getId());
				((RadioButton)this.tabButtons.get(i)).setNextFocusDownId(((RadioButton)this.tabButtons.get(i)).getId());
			}
			else {
				((RadioButton)this.tabButtons.get(i)).setNextFocusLeftId(((RadioButton)this.tabButtons.get(i - 1)).getId());
				((RadioButton)this.tabButtons.get(i)).setNextFocusRightId(((RadioButton)this.tabButtons.get(i + 1)).getId());
				((RadioButton)this.tabButtons.get(i)).setNextFocusDownId(((RadioButton)this.tabButtons.get(i)).getId());
			}
	}

	/**
	 * Rebuilds the tabs from typeInfos, then the matching pages, and swaps the loading overlay for
	 * the content. With no categories nothing is built and tabsReady stays false. Needs typeInfos
	 * set and onCreate's view lookups done.
	 */
	void initClassifyTabs()
	{
		this.classifyTabGroup.removeAllViews();
		this.tabButtons.clear();
		if (this.typeInfos.size() > 0) {
			for (int i = 0; i < this.typeInfos.size(); i++) {
				MyRadioButton button = (MyRadioButton)LayoutInflater.from(this).inflate(2130903152, null);
				if (i == this.typeInfos.size()) {
					button.setText(getResources().getString(2131231176));
				}
				else {
					button.setText(((SearchTypeInfo)this.typeInfos.get(i)).getName());
				}
				// The id serves as the focus-link target in initTabFocusLinks, and the tag as the
				// page position read by TabCheckedListener2.
				button.setId(i);
				button.setOnFocusChangeListener(this.tabFocusListener);
				button.setOnCheckedChangeListener(this.tabCheckedListener);
				// Tab width scales the base width 158 by the screen's horizontal zoom.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)(158.0F * BaseApplication.sScreenWZoom), -1);
				this.classifyTabGroup.addView(button, params);
				this.tabButtons.add(button);
				button.setTag(Integer.valueOf(i));
			}
			// Focus links need every id in place, and the pages must exist before tabsReady lets
			// key handling use them.
			initTabFocusLinks();
			rebuildClassifyPages();
			setTabLayoutVisible(false);
			this.tabsReady = true;
		}
	}

	/**
	 * First step of a page load. With flag 0 it shows the page's loading overlay and queues a
	 * database read; with 1 the games are already there, so it only hides the overlay. Nothing is
	 * queued after onDestroy.
	 */
	void upLoadGameDataDetail(int position)
	{
		int value = ((Integer)this.gameDataLoadFlags.get(position)).intValue();
		DebugTool.debug("LauncherGameClassifyActivity", "upLoadGameDataDetail value=" + value);
		if (value == 0) {
			showViewGroupIsLoading(position, true);
			if ((!this.singleThreadExecutor.isShutdown()) && (!this.isFinishing))
				this.singleThreadExecutor.execute(new GameDataLoadRunnable(this, position));
		}
		else {
			showViewGroupIsLoading(position, false);
		}
	}
	
	/**
	 * Replaces the pages with one inflated view per category. Each view's grid is wired to this
	 * activity's edge callbacks and gets a 0 or false entry in every per-page list, so all lists
	 * share positions with typeInfos.
	 */
	final void rebuildClassifyPages()
	{
		classifyPageViews = new ArrayList();
		classifyGroups = new ArrayList();

		classifyViewPager.removeAllViews();
		classifyPageViews.clear();
		classifyPageLayouts.clear();
		typeLoadFlags.clear();
		gameDataLoadFlags.clear();
		gameTypeLoadFlags.clear();
		listContentLoaded.clear();
		isLoadingFlags.clear();
		DebugTool.debug("LauncherGameClassifyActivity", "typeInfos.size=" + this.typeInfos.size());
		for (int i = 0; i < this.typeInfos.size(); i++) {
			View view = LayoutInflater.from(this).inflate(2130903247, null);
			GameSearchViewGroup viewGroup = 
					(GameSearchViewGroup)view.findViewById(2131427698);
			
			RelativeLayout classifyLayout = (RelativeLayout)view.findViewById(2131427662);

			this.classifyPageLayouts.add(classifyLayout);
			this.classifyPageViews.add(view);
			viewGroup.getParent().requestDisallowInterceptTouchEvent(false);
			// Lets the grid itself take focus before its children.
			viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			viewGroup.setOnSearchItemDownClickCallBack(this);
			viewGroup.setOnSearchItemUpClickCallBack(this);
			viewGroup.setOnSearchItemLeftClickCallBack(this);
			viewGroup.setOnSearchItemRightClickCallBack(this);

			this.classifyGroups.add(viewGroup);

			this.typeLoadFlags.add(Integer.valueOf(0));
			Group group = new Group();
			this.gameGroups.add(group);
			this.gameDataLoadFlags.add(Integer.valueOf(0));
			this.gameTypeLoadFlags.add(Integer.valueOf(0));

			this.listContentLoaded.add(Integer.valueOf(0));

			this.isLoadingFlags.add(Boolean.valueOf(false));
		}

		this.pagerAdapter = new GameZoneViewPagerAdapter(this.classifyPageViews);
		// Pages change only through setCurrentItem from message 11; swiping is off and
		// pagerTouchListener consumes touches.
		this.classifyViewPager.setCanScroll(false);
		this.classifyViewPager.setAdapter(this.pagerAdapter);

		this.classifyViewPager.setOnTouchListener(this.pagerTouchListener);

		// Keeps the pager out of the focus order so that focus moves only between tabs and grids.
		this.classifyViewPager.setFocusable(false);

		this.classifyViewPager.setCurrentItem(0);
	}
	
	/**
	 * Starts the server request for a page's games. The page position is also the task id, so
	 * cancelTask(position) drops an earlier request for the same page; the category request uses
	 * id 4012. Skipped while tabs aren't ready or the page is already loading.
	 */
	private void injectKeyCode(int position)
	{
		
		if ((this.tabsReady) && (!((Boolean)this.isLoadingFlags.get(position)).booleanValue())) {
			DebugTool.debug("LauncherGameClassifyActivity", 
					"启动异步加载获取网络分类数据");
			this.taskManager.cancelTask(position);
			this.taskManager.startTask(new TypeGameTask(this), Integer.valueOf(position), Integer.valueOf(position));
		}
	}

	/**
	 * Reached through message 12 when no stored games exist. With flag 0 a server request starts.
	 * With 1 a request already succeeded with no games, so the overlay is only hidden. For
	 * example, a category whose request returned an empty list isn't requested again on later
	 * visits; only the refresh key asks again.
	 */
	void upLoadGameTypeDetail(int position)
	{
		int value = ((Integer)this.gameTypeLoadFlags.get(position)).intValue();
		DebugTool.debug("LauncherGameClassifyActivity", "upLoadGameTypeDetail value=" + value);
		if (value == 0) {
			showViewGroupIsLoading(position, true);
			injectKeyCode(position);
		}
		else {
			showViewGroupIsLoading(position, false);
		}
	}
	
	/**
	 * True shows the secondary layout with its loading indicator over hidden content. False shows
	 * the content and hides the secondary layout, so the indicator it sets visible there stays
	 * unseen.
	 */
	private void setTabLayoutVisible(boolean isLoading)
	{
		if (isLoading)
		{
			classifyContentLayout.setVisibility(View.INVISIBLE);
			secondaryLayout.setVisibility(View.VISIBLE);
			loadingIndicatorLayout.setVisibility(View.VISIBLE);
			netExceptionLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			classifyContentLayout.setVisibility(View.VISIBLE);
			secondaryLayout.setVisibility(View.INVISIBLE);
			loadingIndicatorLayout.setVisibility(View.VISIBLE);
			netExceptionLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Requests the category list as task 4012, cancelling any earlier one; when offline, shows the
	 * exception panel instead.
	 */
	final void loadClassifyTabs() {
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true))
		{
			this.taskManager.cancelTask(4012);
			this.taskManager.startTask(typeTaskListener,  Integer.valueOf(4012));
		} else {
			showTabNetState(true);
		}
	}
	/**
	 * Hides the loading indicator and shows the exception panel with one of two child views: the
	 * first when isNetGood, the second otherwise. TypeTaskListener passes true when a failed
	 * result carries no exception.
	 */
	final void showTabNetState(boolean isNetGood) {
		this.loadingIndicatorLayout.setVisibility(View.INVISIBLE);
		this.netExceptionLayout.setVisibility(View.VISIBLE);
		if (isNetGood)
		{
			this.netExceptionLayout.findViewById(2131428155).setVisibility(View.VISIBLE);
			this.netExceptionLayout.findViewById(2131428156).setVisibility(View.GONE);
		}
		else
		{
			this.netExceptionLayout.findViewById(2131428155).setVisibility(View.GONE);
			this.netExceptionLayout.findViewById(2131428156).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Moves focus to the previous tab without wrapping; focusing a tab checks it through
	 * TabFocusListener, which switches the page.
	 */
	public void changeTitleLeft()
	{
		if (this.tabButtons.size() > 0)
			if (this.currentPosition != 0)
				((RadioButton)this.tabButtons.get(this.currentPosition - 1)).requestFocusFromTouch();
	}

	/**
	 * Moves to the next tab and stops at the last one.
	 */
	public void changeTitleRight()
	{
		if (this.tabButtons.size() > 0)
			if (this.currentPosition != this.tabButtons.size() - 1)
				((RadioButton)this.tabButtons.get(this.currentPosition + 1)).requestFocusFromTouch();
	}

	/**
	 * Removes one category's stored games before new ones are saved, then reads back what remains
	 * only to log it.
	 */
	public void deleteDataBaseData(String typeId) {
		DebugTool.debug("LauncherGameClassifyActivity", "deleteDataBaseData");
		PersistentSynUtils.execDeleteData(SearchGameInfo.class, "where typeId = '" + typeId + "'");
		Group list = PersistentSynUtils.getModelList(SearchGameInfo.class, " typeId ='" + typeId + "'");

		DebugTool.debug("LauncherGameClassifyActivity", "删除后的游戏数据次数" + list.size());
		if (list.size() == 0) {
			DebugTool.debug("LauncherGameClassifyActivity", "删除后的游戏数据已经清空");
		}
		else
			for (Iterator it = list.iterator(); it.hasNext(); ) {
				SearchGameInfo gameInfo = (SearchGameInfo)it.next();
				DebugTool.debug("LauncherGameClassifyActivity", "删除后的游戏数据=" + gameInfo);
			}
	}

	/**
	 * Failures are caught and printed, so one game's address cleanup doesn't stop the rest from
	 * being stored.
	 */
	public void deleteDownloadData(String gameId)
	{
		try
		{
			DebugTool.debug("LauncherGameClassifyActivity", "deleteDownloadData");
			PersistentSynUtils.execDeleteData(DownloadAddressInfo.class, "where gameId = '" + gameId + "'");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears all stored categories before TypeTaskListener saves a fresh list.
	 */
	public void deleteTabDate()
	{
		PersistentSynUtils.execDeleteData(SearchTypeInfo.class, "where autoIncrementId>0");
	}

	/**
	 * Acts only on events with action 0 and consumes those it handles; everything else goes to the
	 * default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		View view = getCurrentFocus();
		if (action == 0) {
			// These keys switch tabs only while a tab has focus.
			if (((keyCode == 104) || (keyCode == 47)) && ((view instanceof MyRadioButton))) {
				changeTitleLeft();
				return true;
			}
			if (((keyCode == 105) || (keyCode == 48)) && ((view instanceof MyRadioButton))) {
				changeTitleRight();
				return true;
			}
			// Moving down from a tab enters the current page's grid only once listContentLoaded is
			// 1, and the key is consumed either way, so focus never moves down by default.
			if ((keyCode == 20) && ((view instanceof MyRadioButton))) {
				DebugTool.debug("LauncherGameClassifyActivity", "listContentIsLoaded =" + String.valueOf(this.listContentLoaded.get(this.currentPosition)) + "CurrentPositon=" + this.currentPosition);

				if ((listContentLoaded.get(this.currentPosition).intValue() == 1) && (this.classifyGroups.size() > 0) && (listContentLoaded.get(currentPosition).intValue() == 1))
					((GameSearchViewGroup)this.classifyGroups.get(this.currentPosition)).setCurrentFocus();
				return true;
			}
			// Refresh keys reload the current page's games once tabs exist, and reload the
			// categories otherwise.
			if ((keyCode == 99) || (keyCode == 52)) {
				DebugTool.debug("LauncherGameClassifyActivity", "CurrentPosition = " + this.currentPosition);
				if (this.tabsReady) {
					flushGameClassify();
				}
				else {
					flushGameTab();
				}
				return true;
			}

		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * When online, shows the page's loading overlay and requests its games again, bypassing the
	 * stored-data and gameTypeLoadFlags checks. When offline, shows the page's exception panel.
	 */
	public void flushGameClassify()
	{
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true))
		{
			DebugTool.debug("LauncherGameClassifyActivity", "flushGameClassify 网络可用");
			showViewGroupIsLoading(this.currentPosition, true);
			if(currentPosition != (this.typeInfos.size() + 1)){
				injectKeyCode(this.currentPosition);
			}
		}
		else
		{
			showViewGroupNetException(this.currentPosition, true);
		}
	}

	/**
	 * Puts the loading overlay back and requests the categories again; when offline, shows the tab
	 * exception panel.
	 */
	public void flushGameTab() {
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
			DebugTool.debug("LauncherGameClassifyActivity", "flushGameClassify 网络可用");
			setTabLayoutVisible(true);
			loadClassifyTabs();
		} else {
			showTabNetState(true);
		}
	}

	/**
	 * Runs on singleThreadExecutor. Reads the stored games of the page's category and attaches
	 * each game's stored download addresses by gameId. With rows, it copies them into gameGroups,
	 * sets gameDataLoadFlags to 1, sends message 13 and posts GroupPaintRunnable, which run in
	 * that order on the UI thread. With none, it sends message 12 so the server is asked. On a
	 * first visit with nothing stored: empty read, message 12, request, games saved, then this
	 * runs again and finds them.
	 */
	public void getDataBaseData(int position)
	{
		DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData");
		this.isLoadingFlags.set(position, Boolean.valueOf(true));
		Group downloadInfos = new Group();

		Group list = new Group();
		if(position == this.typeInfos.size())
		{
			list = PersistentSynUtils.getModelList(GameInfo.class, " typeId = '-1'");
		}
		else
		{
			list = PersistentSynUtils.getModelList(SearchGameInfo.class, " typeId = '" + ((SearchTypeInfo)this.typeInfos.get(position)).getId() + "'");
			DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData  type id = " + ((SearchTypeInfo)this.typeInfos.get(position)).getId() + "position=" + position);
		}

		DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData.size=" + list.size());
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			SearchGameInfo gameInfo = (SearchGameInfo)it.next();
			downloadInfos = new Group();
			downloadInfos = PersistentSynUtils.getModelList(DownloadAddressInfo.class, " gameId = \"" + gameInfo.getGameId() + "\"");
			gameInfo.setDownloadInfo(downloadInfos);



			DebugTool.debug("LauncherGameClassifyActivity", "gameId = " + gameInfo.getGameId() + "getDataBaseData screenshootInfos=" + downloadInfos.size());
		}

		if (list.size() > 0)
		{
			DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData game_group_list.size = " + this.gameGroups.size());
			((Group)this.gameGroups.get(position)).clear();

			for (Iterator it = list.iterator(); it.hasNext(); ) {
				SearchGameInfo gameInfo = (SearchGameInfo)it.next();
				DebugTool.debug("LauncherGameClassifyActivity", "getDataBaseData = " + gameInfo);
				((Group)this.gameGroups.get(position)).add(gameInfo);
			}
			gameDataLoadFlags.set(position, Integer.valueOf(1));

			Message paintMessage = uiHandler.obtainMessage();
			paintMessage.what = fixedIdThirteen;
			Bundle paintPositionBundle = new Bundle();
			paintPositionBundle.putInt(paintPositionKey, position);
			paintMessage.setData(paintPositionBundle);
			uiHandler.sendMessage(paintMessage);
			uiHandler.post(new GroupPaintRunnable(this, position));
		}

		else
		{
			Message emptyMessage = uiHandler.obtainMessage();
			emptyMessage.what = fixedIdTwelve;
			emptyMessage.obj = position;
			isLoadingFlags.set(position, Boolean.valueOf(false));
			uiHandler.sendMessage(emptyMessage);
		}
		isLoadingFlags.set(position, Boolean.valueOf(false));
	}

	/**
	 * Reads stored categories with the highest sortNum first; called on the executor thread from
	 * InitClassifyRunnable.
	 */
	public Group<SearchTypeInfo> getTabDataBaseData() {
		Group installInfos = PersistentSynUtils.getModelList(SearchTypeInfo.class, " Id > 0 ORDER BY sortNum DESC");
		if (installInfos.size() > 0) {
			this.hasTypeInfos = true;
		}

		return installInfos;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Views are looked up before setTabLayoutVisible, which uses them, and the receiver is
		// registered before the first load so that a later reconnect can retry.
		setContentView(2130903070);

		this.accountPreferences = getSharedPreferences("account", Context.MODE_PRIVATE);

		this.classifyContentLayout = ((RelativeLayout)findViewById(2131427523));

		this.classifyViewPager = ((MyViewPager)this.classifyContentLayout.findViewById(2131428061));
		this.classifyTabGroup = ((RadioGroup)this.classifyContentLayout.findViewById(2131427503));

		this.secondaryLayout = ((RelativeLayout)findViewById(2131427524));

		this.loadingIndicatorLayout = ((LinearLayout)this.secondaryLayout.findViewById(2131428153));

		this.netExceptionLayout = ((LinearLayout)this.secondaryLayout.findViewById(2131428154));

		setTabLayoutVisible(true);

		registReceiver();

		if ((!this.singleThreadExecutor.isShutdown()) && (!this.isFinishing))
			this.singleThreadExecutor.execute(initTask);
	}

	@Override
	protected void onDestroy()
	{
		// isFinishing blocks new submissions, and shutdownNow interrupts queued and running work.
		// Clearing the handler drops pending messages 10 to 13 and paint runnables, so none touch
		// views after destroy.
		unregistReceiver();

		this.isFinishing = true;

		this.isDestroying = true;

		this.singleThreadExecutor.shutdownNow();

		this.cachedThreadPool.shutdownNow();

		this.uiHandler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}

	@Override
	public void onSearchBottomItemKeyDown() {
	}

	/**
	 * Moving left off a grid's edge focuses the previous tab; on the first page nothing happens.
	 */
	@Override
	public void onSearchItemKeyLeft() {
		if (this.currentPosition != 0) {
			if (tabButtons.size() > 0) {
				((RadioButton)this.tabButtons.get(this.currentPosition - 1)).requestFocusFromTouch();
			}
		}
	}

	/**
	 * Moving right off a grid's edge focuses the next tab when one exists.
	 */
	@Override
	public void onSearchItemKeyRight() {
		if (this.currentPosition != this.typeInfos.size()) {
			if (tabButtons.size() > this.currentPosition + 1) {
				((RadioButton)this.tabButtons.get(this.currentPosition + 1)).requestFocusFromTouch();
			}
		}
	}

	/**
	 * Moving up off the grid's top row returns focus to the current tab.
	 */
	@Override
	public void onSearchTopItemKeyUp()
	{
		if (tabButtons.size() > this.currentPosition)
			((RadioButton)this.tabButtons.get(this.currentPosition)).requestFocusFromTouch();
	}

	/**
	 * Connectivity changes let ConnectivityReceiver retry loading the categories.
	 */
	public void registReceiver()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

		DebugTool.debug("LauncherGameClassifyActivity", "registReceiver()");
		registerReceiver(this.connectivityReceiver, intentFilter);
		this.isReceiverRegistered = true;
	}

	/**
	 * Shows the page overlay's exception panel with its second child view; used when the server
	 * returned no games for a category.
	 */
	public void showViewGroupDataNull(int position, boolean isDataNull)
	{
		if (this.classifyPageViews.size() > 0) {
			View layout = (View)this.classifyPageLayouts.get(position);
			if (isDataNull) {
				layout.setVisibility(View.VISIBLE);
				layout.findViewById(2131428154).setVisibility(View.VISIBLE);
				layout.findViewById(2131428153).setVisibility(View.INVISIBLE);
				layout.findViewById(2131428155).setVisibility(View.GONE);
				layout.findViewById(2131428156).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The null check matters because classifyPageViews stays null until rebuildClassifyPages runs;
	 * false hides the whole overlay.
	 */
	public void showViewGroupIsLoading(int position, boolean isLoading)
	{
		if ((this.classifyPageViews != null) && (this.classifyPageViews.size() > 0)) {
			View layout = (View)this.classifyPageLayouts.get(position);
			if (isLoading) {
				layout.setVisibility(View.VISIBLE);
				layout.findViewById(2131428153).setVisibility(View.VISIBLE);
				layout.findViewById(2131428154).setVisibility(View.INVISIBLE);
			} else {
				layout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Shows or hides the page's exception panel without choosing between its two child views.
	 */
	public void showViewGroupNetException(int position, boolean isNetError) {
		if (this.classifyPageViews.size() > 0) {
			View layout = (View)this.classifyPageLayouts.get(position);
			if (isNetError) {
				layout.setVisibility(View.VISIBLE);
				layout.findViewById(2131428154).setVisibility(View.VISIBLE);
				layout.findViewById(2131428153).setVisibility(View.INVISIBLE);
			}
			else {
				layout.setVisibility(View.INVISIBLE);
				layout.findViewById(2131428154).setVisibility(View.INVISIBLE);
				layout.findViewById(2131428153).setVisibility(View.INVISIBLE);
			}
		}
	}

	public void unregistReceiver()
	{
		DebugTool.debug("LauncherGameClassifyActivity", "registReceiver()");
		unregisterReceiver(this.connectivityReceiver);
	}

	/** 10: 分类就绪; 11: 选中的分类变了; 12: 分类没有本地数据; 13: 分类的本地数据已显示 */
	private static class ClassifyMessageHandler extends Handler {
		private final LauncherSearchClassifyActivity activity;

		ClassifyMessageHandler(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				// Tabs and pages come first, because loading page 0 needs the per-page lists they
				// create.
				activity.initClassifyTabs();
				if (!activity.typeInfos.isEmpty()) {
					activity.upLoadGameDataDetail(0);
				}
				break;
			case 11:
				int position = (Integer) msg.obj;
				// currentPosition is set before loading so that key handling and refresh act on
				// the new page.
				activity.currentPosition = position;
				activity.classifyViewPager.setCurrentItem(position);
				activity.upLoadGameDataDetail(position);
				break;
			case 12:
				activity.upLoadGameTypeDetail((Integer) msg.obj);
				break;
			case 13:
				// The position arrives in the Bundle under paintPositionKey, not in obj.
				activity.showViewGroupIsLoading(msg.getData().getInt(activity.paintPositionKey), false);
				break;
			default:
				break;
			}
		}
	}

	/** 分类页不随手势翻页 */
	private static class PagerTouchListener implements View.OnTouchListener {
		private final LauncherSearchClassifyActivity activity;

		PagerTouchListener(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true consumes every touch, so the pager never handles one.
			return true;
		}
	}

	/** 先读本地的分类, 没有时向服务器取 */
	private static class InitClassifyRunnable implements Runnable {
		private final LauncherSearchClassifyActivity activity;

		InitClassifyRunnable(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The database read happens on the executor thread; the result is applied through
			// post, so typeInfos and view building change only on the UI thread.
			final Group<SearchTypeInfo> local = activity.getTabDataBaseData();
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// A null or empty store falls back to the server request.
					if (local != null && !local.isEmpty()) {
						activity.typeInfos = local;
						activity.uiHandler.sendEmptyMessage(10);
					} else {
						activity.loadClassifyTabs();
					}
				}
			});
		}
	}

	/** 分类请求: 保存后建立分类页 */
	private static class TypeTaskListener implements AsynTaskListener<Group<SearchTypeInfo>> {
		private final LauncherSearchClassifyActivity activity;

		TypeTaskListener(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<SearchTypeInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<SearchTypeInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_GET_THIRD_TYPE_LIST, UrlConstant.HTTP_GET_THIRD_TYPE_LIST2,
					UrlConstant.HTTP_GET_THIRD_TYPE_LIST3, SearchTypeInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<SearchTypeInfo>> result) {
			// Success needs code 0 and a non-empty list; only then are the stored categories
			// replaced and message 10 sent. An empty reply keeps the old stored rows and shows the
			// exception panel instead.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				activity.deleteTabDate();
				for (SearchTypeInfo info : result.getData()) {
					PersistentSynUtils.addModel(info);
				}
				activity.typeInfos = result.getData();
				activity.uiHandler.sendEmptyMessage(10);
			} else {
				activity.showTabNetState(result.getException() == null);
			}
		}
	}

	/** 分类标签得到焦点: 切换到它 */
	private static class TabFocusListener implements View.OnFocusChangeListener {
		private final LauncherSearchClassifyActivity activity;

		TabFocusListener(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Focusing a tab checks it, so moving focus alone is enough to switch pages.
			if (hasFocus && v instanceof CompoundButton) {
				((CompoundButton) v).setChecked(true);
			}
		}
	}

	/** 分类标签选中: 显示它的游戏 */
	private static class TabCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
		private final LauncherSearchClassifyActivity activity;

		TabCheckedListener2(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecking events are ignored, so each switch sends exactly one message 11.
			if (isChecked) {
				activity.sendPositionMessage((Integer) buttonView.getTag());
			}
		}
	}

	/** 分类游戏请求(参数是分类位置): 保存后显示 */
	private static class TypeGameTask implements NewAsynTaskListener<Group<SearchGameInfo>> {
		private final LauncherSearchClassifyActivity activity;

		TypeGameTask(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<SearchGameInfo>> task, Integer taskType, Object param) {
			// Set before the request so that injectKeyCode won't start a duplicate for this page.
			activity.isLoadingFlags.set((Integer) param, Boolean.TRUE);
			return true;
		}

		@Override
		public TaskResult<Group<SearchGameInfo>> doTaskInBackground(Integer taskType, Object param) {
			SearchTypeInfo type = activity.typeInfos.get((Integer) param);
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setTypeId(type.getId());
			// Asks for the first page of up to 100 games.
			params.setCurrentPage(1);
			params.setPageSize(100);
			return HttpApi.getList(UrlConstant.HTTP_GET_THIRD_GAME_LIST, UrlConstant.HTTP_GET_THIRD_GAME_LIST2,
					UrlConstant.HTTP_GET_THIRD_GAME_LIST3, SearchGameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<SearchGameInfo>> result, Object param) {
			int position = (Integer) param;
			// Cleared on every outcome so that a refresh can request again.
			activity.isLoadingFlags.set(position, Boolean.FALSE);
			if (result.getCode() == 0 && result.getData() != null) {
				String typeId = activity.typeInfos.get(position).getId();
				activity.deleteDataBaseData(typeId);
				for (SearchGameInfo game : result.getData()) {
					// Stamps the category id on each game, since getDataBaseData finds games by
					// typeId.
					game.setTypeId(typeId);
					PersistentSynUtils.addModel(game);
					if (game.getDownloadInfo() != null) {
						activity.deleteDownloadData(game.getGameId());
						for (DownloadAddressInfo address : game.getDownloadInfo()) {
							PersistentSynUtils.addModel(address);
						}
					}
				}
				// Marks the request as done; upLoadGameTypeDetail won't request this page again.
				activity.gameTypeLoadFlags.set(position, 1);
				// An empty list shows the no-data panel. Otherwise the saved games are read back
				// and painted through GameDataLoadRunnable, the same path a stored hit takes.
				if (result.getData().isEmpty()) {
					activity.showViewGroupDataNull(position, true);
				} else {
					activity.singleThreadExecutor.execute(new GameDataLoadRunnable(activity, position));
				}
			} else {
				// A non-zero code or null data shows the exception panel on that page.
				activity.showViewGroupNetException(position, true);
			}
		}
	}

	/** 后台读分类的本地游戏 */
	private static class GameDataLoadRunnable implements Runnable {
		private final LauncherSearchClassifyActivity activity;
		private final int position;

		GameDataLoadRunnable(LauncherSearchClassifyActivity activity, int position) {
			this.activity = activity;
			this.position = position;
		}

		@Override
		public void run() {
			activity.getDataBaseData(position);
		}
	}

	/** 把分类的游戏交给它的页 */
	private static class GroupPaintRunnable implements Runnable {
		private final LauncherSearchClassifyActivity activity;
		private final int position;

		GroupPaintRunnable(LauncherSearchClassifyActivity activity, int position) {
			this.activity = activity;
			this.position = position;
		}

		@Override
		public void run() {
			// The view and games are read on the UI thread where this was posted; setGroup then
			// runs on cachedThreadPool.
			final GameSearchViewGroup group = (GameSearchViewGroup) activity.classifyGroups.get(position);
			final Group<SearchGameInfo> games = activity.gameGroups.get(position);
			activity.cachedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					group.setGroup(games);
					// Set after setGroup returns, which enables the down key into the grid.
					activity.listContentLoaded.set(position, 1);
					activity.isLoadingFlags.set(position, Boolean.FALSE);
				}
			});
		}
	}

	/** 网络恢复时重新加载 */
	private static class ConnectivityReceiver extends BroadcastReceiver {
		private final LauncherSearchClassifyActivity activity;

		ConnectivityReceiver(LauncherSearchClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the category list is retried; pages that already exist are not reloaded.
			if (NetUtil.isNetworkAvailable(context, false)) {
				if (!activity.tabsReady) {
					activity.flushGameTab();
				}
			}
		}
	}

	/** 当前分类的游戏请求, 与 TypeGameTask 相同 */
	private static class GameTaskListener extends TypeGameTask {
		GameTaskListener(LauncherSearchClassifyActivity activity) {
			super(activity);
		}
	}
}
