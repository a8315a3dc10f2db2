/*
 * Drives a paged game screen: page 0 shows ads in a GameCenterViewGroup, one page follows for each
 * stored game type, and a final page lists notice games, with a row of title buttons that selects
 * pages. A background thread reads types from the local database and posts to UiHandler, which
 * builds the buttons and pages and then asks the server for types. Moving to a page reads its
 * games from the database on a worker thread and then, once per page, requests them over the
 * network, stores them and rereads the database. Per-page state lives in parallel lists indexed by
 * page position, and currentClassifyPosition records the shown page for key handling, retry and
 * refresh; lifecycle callbacks start or stop the ad carousel and tear down threads, tasks and the
 * receiver.
 */
package com.nordabex.tcltvmarket.home.fragment;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.view.MotionEvent;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.game.adapter.GameZoneViewPagerAdapter;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.ADInfo;
import com.nordabex.tcltvmarket.model.entity.AdModelInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.ScreenShootInfo;
import com.nordabex.tcltvmarket.model.entity.TypeInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.NewAsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnImageViewClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyDownClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyLeftCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyRightCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyUpClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameClassifyViewGroup;
import com.nordabex.tcltvmarket.view.costom.GameClassifyViewGroup.OnClassifyItemKeyDownClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameClassifyViewGroup.OnClassifyItemKeyLeftCallBack;
import com.nordabex.tcltvmarket.view.costom.GameClassifyViewGroup.OnClassifyItemKeyRightCallBack;
import com.nordabex.tcltvmarket.view.costom.GameClassifyViewGroup.OnClassifyItemKeyUpClickCallBack;
import com.nordabex.tcltvmarket.view.costom.MyRadioButton;
import com.nordabex.tcltvmarket.view.costom.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class GameCenterFragment extends TabBaseFragment implements
		OnImageViewClickCallBack, OnItemKeyDownClickCallBack,
		OnItemKeyLeftCallBack, OnItemKeyRightCallBack,
		OnItemKeyUpClickCallBack, OnClassifyItemKeyDownClickCallBack,
		OnClassifyItemKeyLeftCallBack,
		OnClassifyItemKeyRightCallBack, OnClassifyItemKeyUpClickCallBack {

	/**
	 * Runs the network requests; each startTask is preceded by cancelTask on the same id, with
	 * 4012 shared by the type, classify and notice requests and 4016 used for ads.
	 */
	protected TaskManager taskManager = new TaskManager(getActivity());

	@Override
	public void onGameInfoClick(GameInfo gameInfo) {

	}

	/**
	 * Name of the preferences file opened in initTypeData; onDestroy removes the per-page position
	 * keys from it.
	 */
	public static final String SHARED_KEY = "launcher_classify";
	public static final int GALLERY_SPACEING = 0;
	View rootView;
	private RelativeLayout netExceptionLayout;
	private TextView retryTextView;
	/**
	 * Bundle key of LOAD_CLASSIFY_GAME_LIST messages, carrying the page whose loading view is
	 * hidden; typePositionKey plays the same role for GET_TYPE_LIST_FROM_NET.
	 */
	private final String paintPositionKey = "paint_position";
	SharedPreferences accountPreferences;
	private SharedPreferences.Editor accountEditor;

	MyViewPager viewPager;
	/**
	 * Content group of each page in page order: the GameCenterViewGroup at 0,
	 * GameClassifyViewGroup after it; filled by initPages together with pageViewList.
	 */
	List<ViewGroup> pageViews;
	/**
	 * Title buttons in order; button i has id and tag i + 1, which is the pager position it opens.
	 */
	List<RadioButton> titleButtons = new ArrayList<RadioButton>();
	/**
	 * Loading/exception layout of each page, at the same index as the page.
	 */
	List<RelativeLayout> loadingLayouts = new ArrayList<RelativeLayout>();
	/**
	 * One 0/1 entry per page, indexed by page position and rebuilt in step by initPages:
	 * fromNetworkFlags marks pages whose games came from the server, gameDataLoadedFlags pages
	 * read from the database, contentLoadedFlags pages whose grid has received its games.
	 */
	List<Integer> netExceptionFlags = new ArrayList<Integer>();
	List<Integer> fromNetworkFlags = new ArrayList<Integer>();
	List<Integer> gameDataLoadedFlags = new ArrayList<Integer>();
	List<Integer> contentLoadedFlags = new ArrayList<Integer>();
	private final String typePositionKey = "type_position";
	public static final String TAG = "GameCenterFragment";
	public static final int GAME_CENTER_POSITION = 0;
	private Context activityContext;

	private int tabPosition = 0;
	GameCenterViewGroup gameCenterGroup;
	/**
	 * Root view of each page, handed to the pager adapter; its size tells the show methods whether
	 * pages exist yet.
	 */
	List<View> pageViewList = new ArrayList<View>();
	GameZoneViewPagerAdapter pagerAdapter;
	/**
	 * Scratch reference to the last message built for uiHandler; it is reassigned on every send.
	 */
	Message pendingMessage;
	public SharedPreferences mPreferences;
	RadioGroup titleRadioGroup;
	public View focusView;
	Group<ADInfo> adGroup;
	/**
	 * Game types from the database or server; with n types there are n + 2 pages and n + 1 title
	 * buttons.
	 */
	Group<TypeInfo> typeInfos = new Group<TypeInfo>();

	boolean isInitialized = false;

	// 0表示游戏中心的位置，1,2,3...表示各分类的位置
	volatile int currentClassifyPosition = 0;

	/**
	 * Games of each classify page at index page - 1, so with n types the notice page's games sit
	 * at index n; initPages adds one empty group per non-center page.
	 */
	List<Group<GameInfo>> gameGroupList = new ArrayList<Group<GameInfo>>();
	Runnable centerDataRunnable = new CenterDataRunnable(this);
	private Runnable initRunnable;
	Runnable classifyRunnable = new ClassifyRunnable(this);
	RadioButton homeRadioButton;
	/**
	 * Created with the looper of the thread that builds the fragment; database threads, tasks and
	 * runnables post to it to touch views.
	 */
	Handler uiHandler = new UiHandler(this);
	/**
	 * Worker threads interrupted in onDestroy; gameLoadThread is replaced on each page's first
	 * database read.
	 */
	Thread loaderThread;
	Thread gameLoadThread;
	Thread backgroundThread;
	int loadingIndex;
	/**
	 * Message codes for uiHandler; UiHandler acts on LOAD_TAB_CONTENT, GET_TAB_TYPE_INFO_FROM_NET,
	 * GET_TYPE_LIST_FROM_NET, LOAD_CLASSIFY_GAME_LIST and FLUSH_SCREEN.
	 */
	public final int GET_TYPE_DATA = 0;
	public final int GET_TYPE_LIST_FROM_DATABASE = 1;
	public final int GET_TYPE_LIST_FROM_NET = 2;
	public final int GET_MAIN_PUSH_DATA = 3;
	public final int GET_GALLERY_DATA = 4;
	public final int GET_SMALL_BILL_DATA = 5;
	public final int GET_GAME_CENTER_DATA = 6;
	public final int FLUSH_SCREEN = 7;
	public final int LOAD_CLASSIFY_GAME_LIST = 8;
	public final int GET_GAME_CENTER_DATA_FROM_NET = 9;
	public final int LOAD_TAB_CONTENT = 10;
	public final int GET_TAB_TYPE_INFO_FROM_NET = 11;

	public boolean mainPushDataIsNull = true;
	public boolean galleryDataIsNull = true;
	public boolean smallDataIsNull = true;
	boolean isClassifyReady = false;

	/**
	 * hasTypeData turns true once types are known from the database or server; while it is false,
	 * a failed type request shows the refresh tip and connectivity changes retry the request.
	 */
	boolean isReceiverRegistered = false;
	boolean hasTypeData = false;

	/**
	 * Listeners are static nested classes holding this fragment, created once per instance.
	 */
	View.OnClickListener retryClickListener = new RetryClickListener(this);
	View.OnTouchListener viewPagerTouchListener = new ViewPagerTouchListener(this);
	OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	AsynTaskListener<AdModelInfo> adTaskListener = new AdTaskListener(this);
	View.OnClickListener titleClickListener = new TitleClickListener(this);
	CompoundButton.OnCheckedChangeListener titleCheckedListener = new TitleCheckedListener(this);
	View.OnFocusChangeListener titleFocusListener = new TitleFocusListener(this);
	AsynTaskListener<Group<TypeInfo>> typeTaskListener = new TypeTaskListener(this);
	NewAsynTaskListener<Group<GameInfo>> classifyTaskListener = new ClassifyTaskListener(this);
	NewAsynTaskListener<Group<GameInfo>> gameTypeTaskListener = new GameTypeTaskListener(this);
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	public GameCenterFragment() {
		super();
	}

	public GameCenterFragment(int tabPosition) {
		super(tabPosition);

	}

	public static GameCenterFragment getInstance() {
		GameCenterFragment gameCenterFragment = new GameCenterFragment();
		return gameCenterFragment;
	}

	/**
	 * 设置分类标题按钮的左右焦点，首尾循环
	 */
	static void initTitleNextFocus(GameCenterFragment fragment) {
		// Wraps focus around the row: button 0 goes left to the last button, the last goes right
		// to button 0, and every button's down target is itself, so DPAD_DOWN does not leave the
		// row through normal focus search. At least two buttons are needed since button 0 reads
		// index 1, which UiHandler checks; with 3 buttons, left of 0 is 2 and right of 2 is 0.
		for (int i = 0; i < fragment.titleButtons.size(); i++) {
			if (i == 0) {
				fragment.titleButtons.get(i).setNextFocusLeftId(
						fragment.titleButtons.get(fragment.titleButtons.size() - 1).getId());
				fragment.titleButtons.get(i).setNextFocusRightId(fragment.titleButtons.get(i + 1).getId());
				fragment.titleButtons.get(i).setNextFocusDownId(fragment.titleButtons.get(i).getId());
			} else if (i == fragment.titleButtons.size() - 1) {
				fragment.titleButtons.get(i).setNextFocusRightId(fragment.titleButtons.get(0).getId());
				fragment.titleButtons.get(i).setNextFocusLeftId(fragment.titleButtons.get(i - 1).getId());
				fragment.titleButtons.get(i).setNextFocusDownId(fragment.titleButtons.get(i).getId());
			} else {
				fragment.titleButtons.get(i).setNextFocusLeftId(fragment.titleButtons.get(i - 1).getId());
				fragment.titleButtons.get(i).setNextFocusRightId(fragment.titleButtons.get(i + 1).getId());
				fragment.titleButtons.get(i).setNextFocusDownId(fragment.titleButtons.get(i).getId());
			}
		}
	}

	/**
	 * 创建游戏中心页和各分类页，并绑定到ViewPager
	 */
	static void initPages(GameCenterFragment fragment) {
		// Rebuilds every page from typeInfos and resets the per-page lists in step, so index k in
		// pageViewList, pageViews, loadingLayouts and the flag lists all refer to page k; the
		// carousel of any earlier center page is stopped before its views are dropped.
		fragment.pageViewList = new ArrayList<View>();
		fragment.pageViews = new ArrayList<ViewGroup>();
		if (fragment.gameCenterGroup != null) {
			fragment.gameCenterGroup.stopViewPager();
		}
		fragment.viewPager.removeAllViews();
		fragment.pageViewList.clear();
		fragment.loadingLayouts.clear();
		fragment.netExceptionFlags.clear();
		fragment.gameDataLoadedFlags.clear();
		fragment.fromNetworkFlags.clear();
		fragment.contentLoadedFlags.clear();
		DebugTool.debug(TAG, "typeInfos.size=" + fragment.typeInfos.size());
		// Page 0 is the center page, pages 1..n the types and page n + 1 the notice page; with 3
		// types there are 5 pages and page 4 is the notice page.
		for (int i = 0; i < fragment.typeInfos.size() + 2; i++) {
			if (i == 0) {
				if (fragment.getActivity() != null) {
					View view = LayoutInflater.from(fragment.getActivity()).inflate(2130903105, null);
					fragment.gameCenterGroup = (GameCenterViewGroup) view.findViewById(2131427661);
					RelativeLayout layout = (RelativeLayout) view.findViewById(2131427662);
					fragment.loadingLayouts.add(layout);
					// Lets the parent keep intercepting touches and lets the group take focus
					// before its children; the fragment receives its edge key callbacks.
					fragment.gameCenterGroup.getParent().requestDisallowInterceptTouchEvent(false);
					fragment.gameCenterGroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					fragment.gameCenterGroup.setOnItemKeyDownClickCallBack(fragment);
					fragment.gameCenterGroup.setOnItemKeyUpClickCallBack(fragment);
					fragment.gameCenterGroup.setOnItemKeyLeftCallBack(fragment);
					fragment.gameCenterGroup.setOnItemKeyRightCallBack(fragment);
					fragment.pageViewList.add(view);
					fragment.pageViews.add(fragment.gameCenterGroup);
					fragment.netExceptionFlags.add(Integer.valueOf(0));
					fragment.gameDataLoadedFlags.add(Integer.valueOf(0));
					fragment.fromNetworkFlags.add(Integer.valueOf(0));
					fragment.contentLoadedFlags.add(Integer.valueOf(0));
				}
			} else if (fragment.getActivity() != null) {
				View view = LayoutInflater.from(fragment.getActivity()).inflate(2130903110, null);
				GameClassifyViewGroup classifyGroup = (GameClassifyViewGroup) view.findViewById(2131427698);
				RelativeLayout layout = (RelativeLayout) view.findViewById(2131427662);
				fragment.loadingLayouts.add(layout);
				fragment.pageViewList.add(view);
				classifyGroup.getParent().requestDisallowInterceptTouchEvent(false);
				classifyGroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
				classifyGroup.setOnClassifyItemKeyDownClickCallBack(fragment);
				classifyGroup.setOnClassifyItemKeyUpClickCallBack(fragment);
				classifyGroup.setOnClassifyItemKeyRightCallBack(fragment);
				classifyGroup.setOnClassifyItemKeyLeftCallBack(fragment);
				// 最后一页为通知页
				if (i == fragment.typeInfos.size() + 1) {
					classifyGroup.setIsNotice(true);
				}
				fragment.pageViews.add(classifyGroup);
				fragment.netExceptionFlags.add(Integer.valueOf(0));
				// Only non-center pages add a game group, which keeps gameGroupList at index page
				// - 1.
				Group<GameInfo> games = new Group<GameInfo>();
				fragment.gameGroupList.add(games);
				fragment.gameDataLoadedFlags.add(Integer.valueOf(0));
				fragment.fromNetworkFlags.add(Integer.valueOf(0));
				fragment.contentLoadedFlags.add(Integer.valueOf(0));
			}
		}
		// Paging is driven only by title selection: scrolling is disabled, touches are consumed by
		// viewPagerTouchListener, and the pager itself cannot take focus.
		fragment.pagerAdapter = new GameZoneViewPagerAdapter(fragment.pageViewList);
		fragment.viewPager.setCanScroll(false);
		fragment.viewPager.setAdapter(fragment.pagerAdapter);
		fragment.viewPager.setOnPageChangeListener(fragment.pageChangeListener);
		fragment.viewPager.setOnTouchListener(fragment.viewPagerTouchListener);
		fragment.viewPager.setFocusable(false);
		fragment.viewPager.setCurrentItem(0);
	}

	static void markInitialized(GameCenterFragment fragment) {
		fragment.isInitialized = true;
	}

	/**
	 * 分类数据未加载时从数据库加载，否则直接通知刷新
	 */
	static void loadGameDataDetail(GameCenterFragment fragment, int i) {
		// Called from onPageSelected for page i of 1 or more. On the first visit it shows loading
		// and reads type i - 1 from the database on a fresh thread, after which getDataBaseData
		// queues the network step. Later visits skip the database and queue GET_TYPE_LIST_FROM_NET
		// directly, which reaches the server only if the page has no network data yet.
		if (fragment.gameDataLoadedFlags.get(i).intValue() == 0) {
			fragment.showViewGroupIsLoading(i, true);
			if (fragment.gameLoadThread != null) {
				// The field is cleared before the interrupt so the old thread is no longer
				// tracked; interrupt only signals it and does not wait.
				final Thread tmpThread = fragment.gameLoadThread;
				fragment.gameLoadThread = null;
				tmpThread.interrupt();
			}
			fragment.gameLoadThread = new Thread(new DataBaseLoadRunnable(fragment, i - 1));
			fragment.gameLoadThread.start();
		} else {
			fragment.showViewGroupIsLoading(i, false);
			fragment.pendingMessage = fragment.uiHandler.obtainMessage();
			fragment.pendingMessage.what = fragment.GET_TYPE_LIST_FROM_NET;
			Bundle bundle = new Bundle();
			bundle.putInt(fragment.typePositionKey, i);
			fragment.pendingMessage.setData(bundle);
			fragment.uiHandler.sendMessage(fragment.pendingMessage);
		}
	}

	/**
	 * 网络加载游戏分类数据
	 * 
	 * @param i
	 */
	final void loadNetClassify(int i) {
		DebugTool.debug(TAG, "启动异步加载获取网络分类数据");
		// i is the page position; ClassifyTaskListener maps it to type i - 1.
		taskManager.cancelTask(4012);
		taskManager.startTask(classifyTaskListener, 4012, i);
	}

	static void initGameCenterContent(GameCenterFragment fragment) {
		// Only index 0 does work: it reads stored ads on the handler thread, takes page 0's group
		// as gameCenterGroup, and posts AdContentRunnable to show them and request fresh ads.
		// Nothing happens before pages exist.
		if (fragment.pageViews.size() > 0) {
			for (int i = 0; i < fragment.typeInfos.size() + 1; i++) {
				if (i == 0) {
					fragment.getAdData();
					fragment.gameCenterGroup = (GameCenterViewGroup) fragment.pageViews.get(i);
					fragment.uiHandler.post(new AdContentRunnable(fragment));
				}
			}
			fragment.isClassifyReady = true;
		}
	}

	static void upLoadGameDataDetail(GameCenterFragment fragment, int i) {
		// Same steps as loadGameDataDetail for page i: a database read on the first visit,
		// otherwise a queued network check.
		int value = fragment.gameDataLoadedFlags.get(i).intValue();
		DebugTool.debug(TAG, "upLoadGameDataDetail value=" + value);
		if (value == 0) {
			fragment.showViewGroupIsLoading(i, true);
			if (fragment.gameLoadThread != null) {
				final Thread tmpThread = fragment.gameLoadThread;
				fragment.gameLoadThread = null;
				tmpThread.interrupt();
			}
			fragment.gameLoadThread = new Thread(new DataBaseLoadRunnable(fragment, i - 1));
			fragment.gameLoadThread.start();
		} else {
			fragment.showViewGroupIsLoading(i, false);
			fragment.pendingMessage = fragment.uiHandler.obtainMessage();
			fragment.pendingMessage.what = fragment.GET_TYPE_LIST_FROM_NET;
			Bundle bundle = new Bundle();
			bundle.putInt(fragment.typePositionKey, i);
			fragment.pendingMessage.setData(bundle);
			fragment.uiHandler.sendMessage(fragment.pendingMessage);
		}
	}

	static void startAdTask(GameCenterFragment fragment) {
		// Ads use their own id 4016, separate from the shared 4012 requests.
		fragment.taskManager.cancelTask(4016);
		fragment.taskManager.startTask(fragment.adTaskListener, 4016);
	}

	static void initTypeData(GameCenterFragment fragment) {
		// Runs on the init thread; mPreferences is only set while attached, and onDestroy uses it
		// to clear position keys.
		if (fragment.getActivity() != null) {
			fragment.mPreferences = fragment.getActivity().getSharedPreferences(SHARED_KEY, Context.MODE_PRIVATE);
		}
		fragment.getTypeDataBaseData();
	}

	static void markReceiverUnregistered(GameCenterFragment fragment) {
		fragment.isReceiverRegistered = false;
	}

	/**
	 * 按分类创建标题按钮，最后一个为额外的固定标题
	 */
	static void initTitleButtons(GameCenterFragment fragment) {
		// Creates n + 1 buttons for n types: button i shows type i's name and the extra last one
		// shows a fixed resource string for the notice page. With 3 types, the notice button has
		// tag 4. No buttons are created when there are no types, and each width scales a base of
		// 158 by BaseApplication.sScreenWZoom.
		fragment.titleRadioGroup.removeAllViews();
		fragment.titleButtons.clear();
		if (fragment.typeInfos.size() > 0) {
			for (int i = 0; i < fragment.typeInfos.size() + 1; i++) {
				if (fragment.getActivity() != null) {
					MyRadioButton button = (MyRadioButton) LayoutInflater.from(fragment.getActivity())
							.inflate(2130903152, null);
					if (i == fragment.typeInfos.size()) {
						button.setText(fragment.getResources().getString(2131231176));
					} else {
						button.setText(fragment.typeInfos.get(i).getName());
					}
					button.setId(i + 1);
					button.setOnFocusChangeListener(fragment.titleFocusListener);
					button.setOnCheckedChangeListener(fragment.titleCheckedListener);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							(int) (158.0F * BaseApplication.sScreenWZoom), ViewGroup.LayoutParams.MATCH_PARENT);
					fragment.titleRadioGroup.addView(button, params);
					fragment.titleButtons.add(button);
					button.setTag(Integer.valueOf(i + 1));
				}
			}
		}
	}

	static void upLoadGameTypeDetail(GameCenterFragment fragment, int i) {
		// Requests page i's classify games from the server only while fromNetworkFlags[i] is 0;
		// otherwise it only hides loading. ClassifyTaskListener sets the flag on success, so the
		// database reread that follows ends here instead of requesting again.
		int value = fragment.fromNetworkFlags.get(i).intValue();
		DebugTool.debug(TAG, "upLoadGameTypeDetail value=" + value);
		if (value == 0) {
			fragment.showViewGroupIsLoading(i, true);
			fragment.taskManager.cancelTask(4012);
			fragment.taskManager.startTask(fragment.classifyTaskListener, 4012, i);
		} else {
			fragment.showViewGroupIsLoading(i, false);
		}
	}

	final void loadTypeList() {
		// The type list shares id 4012 with the classify and notice requests.
		taskManager.cancelTask(4012);
		taskManager.startTask(typeTaskListener, 4012);
	}

	static void upLoadLastGameTypeDetail(GameCenterFragment fragment, int i) {
		// Notice-page counterpart of upLoadGameTypeDetail, using gameTypeTaskListener.
		int value = fragment.fromNetworkFlags.get(i).intValue();
		DebugTool.debug(TAG, "upLoadGameTypeDetail value=" + value);
		if (value == 0) {
			fragment.showViewGroupIsLoading(i, true);
			fragment.taskManager.cancelTask(4012);
			fragment.taskManager.startTask(fragment.gameTypeTaskListener, 4012, i);
		} else {
			fragment.showViewGroupIsLoading(i, false);
		}
	}

	/**
	 * 从数据库获取GAME信息
	 * 
	 * @param i
	 *            i表示当前游戏分类
	 */
	public void getDataBaseData(int i) {
		// Called from DataBaseLoadRunnable threads with the type index i (page - 1); i equal to
		// typeInfos.size() selects the notice games stored with typeId -1. With 3 types, i = 3 is
		// page 4, the notice page. Each game gets its screenshots queried by gameId.
		DebugTool.debug(TAG, "getDataBaseData");
		Group<GameInfo> gameGroup = new Group<GameInfo>();
		if (i == typeInfos.size()) {
			gameGroup = (Group<GameInfo>) PersistentSynUtils.getModelList(
					GameInfo.class, " typeId=-1");
		} else {
			gameGroup = (Group<GameInfo>) PersistentSynUtils.getModelList(
					GameInfo.class, " typeId=" + typeInfos.get(i).getTypeId());
			DebugTool.debug(TAG, "getDataBaseData  type id = "
					+ (typeInfos.get(i).getTypeId()) + "position=" + i);
		}
		// 获取每种GAME下的SCREENSHOOTINFO
		for (final GameInfo gameinfo : gameGroup) {
			Group<ScreenShootInfo> list = new Group<ScreenShootInfo>();

			list = (Group<ScreenShootInfo>) PersistentSynUtils.getModelList(
					ScreenShootInfo.class,
					" gameId = " + "\"" + gameinfo.getGameId()+"\"");
			gameinfo.setImgs(list);
			DebugTool.debug(TAG, "gameId = " + gameinfo.getGameId()
					+ "getDataBaseData screenshootInfos=" + list.size());
		}
		// 存入对应分类的列表并通知刷新
		if (gameGroup.size() > 0) {
			DebugTool.debug(TAG, "getDataBaseData game_group_list.size = "
					+ gameGroupList.size());
			Group<GameInfo> freshGroup = new Group<GameInfo>();
			for (GameInfo gameinfo : gameGroup) {
				DebugTool.debug(TAG, "getDataBaseData = " + gameinfo);
				gameinfo.setDownToken(Constant.DOWN_FROM_LOCAL);
				freshGroup.add(gameinfo);
			}
			gameGroupList.set(i, freshGroup);
			gameDataLoadedFlags.set(i + 1, 1);
			pendingMessage = uiHandler.obtainMessage();
			pendingMessage.what = LOAD_CLASSIFY_GAME_LIST;
			Bundle bundle = new Bundle();
			bundle.putInt(paintPositionKey, i + 1);
			pendingMessage.setData(bundle);
			uiHandler.sendMessage(pendingMessage);
			uiHandler.post(new PaintPositionRunnable(this, i));
		}
		// Sent whatever the read found, with page i + 1, so every database read leads to the
		// network check; UiHandler routes the notice page to the notice task and other pages to
		// the classify task.
		pendingMessage = uiHandler.obtainMessage();
		pendingMessage.what = GET_TYPE_LIST_FROM_NET;
		Bundle bundle = new Bundle();
		bundle.putInt(typePositionKey, i + 1);
		pendingMessage.setData(bundle);
		uiHandler.sendMessage(pendingMessage);
	}

	/**
	 * 从数据库获取广告位数据
	 */
	public void getAdData() {
		// Reads every stored ad row and replaces adGroup.
		adGroup = (Group<ADInfo>) PersistentSynUtils.getModelList(
				ADInfo.class, " autoIncrementId>0");
	}

	/**
	 * 从数据库获取类型信息
	 */
	public void getTypeDataBaseData() {

		// Runs on the init thread; types come sorted by orderNum, highest first. LOAD_TAB_CONTENT
		// is queued before GET_TAB_TYPE_INFO_FROM_NET, so pages exist before the server request
		// starts, even with no types, when only the center and notice pages are built.
		typeInfos = (Group<TypeInfo>) PersistentSynUtils.getModelList(
				TypeInfo.class, " typeId > 0 ORDER BY orderNum DESC");
		uiHandler.sendEmptyMessage(LOAD_TAB_CONTENT);
		if (typeInfos.size() > 0) {
			hasTypeData = true;
		}
		uiHandler.sendEmptyMessage(GET_TAB_TYPE_INFO_FROM_NET);

	}

	/**
	 * 
	 * <p>
	 * Description: 刷新网络分类游戏数据
	 * </p>
	 */
	public void flushGameClassify() {
		// Refreshes the current page from the server even if it was fetched before, because it
		// bypasses fromNetworkFlags; with no network it shows that page's exception view.
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
			DebugTool.debug(TAG, "flushGameClassify 网络可用");
			showViewGroupIsLoading(currentClassifyPosition, true);
			// The last page is the notice page, position 4 with 3 types; the task parameter is the
			// page position, despite the variable's name.
			if (currentClassifyPosition == typeInfos.size() + 1) {
				// 最后一页使用单独的任务加载
				int typeId = currentClassifyPosition;

				taskManager.cancelTask(4012);
				taskManager.startTask(gameTypeTaskListener, 4012, typeId);

			} else {
				loadNetClassify(currentClassifyPosition);
			}

		} else {

			showViewGroupNetException(currentClassifyPosition, true);

		}
	}

	/**
	 * 
	 * <p>
	 * Description: 刷新游戏中心数据
	 * </p>
	 */
	public void flushGameCenter() {
		// Focus moves to the home title bar first; then page 0 shows loading and the type list is
		// requested again.
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
			if (getActivity() != null) {
				getActivity().findViewById(R.id.home_title_bar)
						.requestFocusFromTouch();
			}
			showViewGroupIsLoading(0, true);

			loadTypeList();
		}

		else {
			showViewGroupNetException(0, true);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While a title button has focus, L2 or S and R2 or T move to the neighbouring title, and
		// DPAD_UP enters the current page's grid if its games are shown or else returns to the
		// center tab. X or BUTTON_X refreshes the current page from any focus. Handled keys return
		// true; all others go to the base class.
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		DebugTool.debug(TAG, "dispatchKeyEvent" + "CurrentPosition="
				+ currentClassifyPosition);
		if (getActivity() != null) {

			focusView = getActivity().getCurrentFocus();
		}
		if (action == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_S)
					&& focusView instanceof MyRadioButton) {
				changeTitleLeft();
				return true;
			} else if ((keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_T)
					&& focusView instanceof MyRadioButton) {
				changeTitleRight();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
					&& focusView instanceof MyRadioButton) {
				DebugTool.debug(
						TAG,
						"listContentIsLoaded ="
								+ contentLoadedFlags
										.get(currentClassifyPosition)
								+ "CurrentPositon=" + currentClassifyPosition);
				// The flag is set by PaintPositionRunnable after setGroup; until then, and on page
				// 0 whose flag stays 0, UP goes back to the center tab.
				if (contentLoadedFlags.get(currentClassifyPosition).intValue() == 1) {
					if (pageViews.size() > 0 && currentClassifyPosition != 0
							&& contentLoadedFlags
									.get(currentClassifyPosition).intValue() == 1) {
						((GameClassifyViewGroup) pageViews
								.get(currentClassifyPosition))
								.setCurscreenFouces();

					}
				} else {
					gameCenterTabGetFocus();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BUTTON_X
					|| keyCode == KeyEvent.KEYCODE_X) {

				if (currentClassifyPosition < netExceptionFlags.size()) {
					DebugTool.debug(TAG, "listisNetException.get(CurrentClassifyPosition) = "
							+ netExceptionFlags.get(currentClassifyPosition));
				}
				if (currentClassifyPosition == 0) {
					flushGameCenter();
				} else {
					DebugTool.debug(TAG, "CurrentPosition = "
							+ currentClassifyPosition);
					flushGameClassify();

				}
				return true;
			}

		}

		return super.dispatchKeyEvent(event);
	}

	public void changeTitleLeft() {
		DebugTool.debug(TAG, "changeTitleLeft CurrentClassifyPosition="
				+ currentClassifyPosition);
		// Page p belongs to button p - 1, so its left neighbour is button p - 2, and page 1 wraps
		// to the last button. On page 3, button 1 gets focus, and its focus listener checks it and
		// opens page 2; page 0 does nothing.
		if (titleButtons.size() > 0) {
			if (currentClassifyPosition == 1) {
				titleButtons.get(titleButtons.size() - 1).requestFocusFromTouch();
			} else if (currentClassifyPosition != 0) {

				titleButtons.get(currentClassifyPosition - 2).requestFocusFromTouch();
			}
		}
	}

	public void changeTitleRight() {
		DebugTool.debug(TAG, "changeTitleRight CurrentClassifyPosition="
				+ currentClassifyPosition);
		// Button index p opens page p + 1, so it is the right neighbour; on the last page, where p
		// equals the button count, focus wraps to button 0. From page 0 focus also lands on button
		// 0.
		if (titleButtons.size() > 0) {
			if (currentClassifyPosition == titleButtons.size()) {
				titleButtons.get(0).requestFocusFromTouch();
			} else {
				titleButtons.get(currentClassifyPosition).requestFocusFromTouch();
			}
		}
	}

	@Override
	public void onClassifyKeyRightClick() {
		checkTitleRight();
	}

	public void checkTitleRight() {
		// At the right edge of a grid, page 0 goes to the first title and other pages go to the
		// next page's title; the last page does not wrap.
		if (currentClassifyPosition == 0) {
			titleButtons.get(0).requestFocusFromTouch();
		} else if (currentClassifyPosition != titleButtons.size()) {
			titleButtons.get(currentClassifyPosition).requestFocusFromTouch();
		}
	}

	@Override
	public void onClassifyKeyLeftClick() {
		checkTitleLeft();
	}

	public void checkTitleLeft() {
		// At the left edge of a grid, page 1 returns to page 0 and the home title bar, and other
		// pages move to the previous title, whose focus listener flips the pager.
		if (currentClassifyPosition == 1) {
			getActivity().findViewById(R.id.home_title_bar).requestFocusFromTouch();
			viewPager.setCurrentItem(0, false);
			currentClassifyPosition = 0;
			homeRadioButton.setChecked(false);
			titleRadioGroup.clearCheck();
			pageViews.get(0).scrollTo(0, 0);
		} else if (currentClassifyPosition != 0) {
			titleButtons.get(currentClassifyPosition - 2).requestFocusFromTouch();
		}
	}


	@Override
	public void onClassifyKeyUpClick() {
		gameCenterTabGetFocus();

	}

	@Override
	public void onClassifyItemKeyDown() {
		DebugTool.debug(TAG, "CurrentPosition=" + currentClassifyPosition);
		// Focuses the current page's own title at index p - 1; its focus listener rechecks it, so
		// the page stays the same.
		titleButtons.get(currentClassifyPosition - 1).requestFocus();
	}

	/**
	 * <p>
	 * Description: 向HomePage获取焦点
	 * </p>
	 */
	public void gameCenterTabGetFocus() {
		((MainActivity) activityContext).forceFocusTab(2, 0);

		// After handing focus to a MainActivity tab, resets to page 0, restarts the center
		// carousel and clears the title selection so no classify page stays checked.
		viewPager.setCurrentItem(0, false);
		gameCenterGroup.startViewPager();
		currentClassifyPosition = 0;
		homeRadioButton.setChecked(false);
		titleRadioGroup.clearCheck();
		pageViews.get(0).scrollTo(0, 0);
	}

	@Override
	public void notifyTabGetFocus() {
		try {
			// Stops the carousel if it is running, then restarts it after scrolling page 0 to the
			// top. Any exception, such as pages not existing yet, is printed and the base call
			// still runs.
			if(gameCenterGroup.isScroll){
				gameCenterGroup.stopViewPager();
			}
			viewPager.setCurrentItem(0, false);
			currentClassifyPosition = 0;
			homeRadioButton.setChecked(false);
			titleRadioGroup.clearCheck();
			GameCenterViewGroup centerGroup = (GameCenterViewGroup) pageViews
					.get(0);
			centerGroup.scrollTo(0, 0);
			if (!centerGroup.isScroll) {
				centerGroup.startViewPager();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.notifyTabGetFocus();
	}

	@Override
	public void notifyFragmentFoucusDown() {
		super.notifyFragmentFoucusDown();
		DebugTool.debug(TAG, "notifyFragmentFoucusDown");
		// Pages may not be built yet, so gameCenterGroup can be null.
		if (gameCenterGroup != null) {
			gameCenterGroup.setCurscreenFouces();

		}
	}

	@Override
	public void onItemKeyDownClick(int index) {
		// DOWN from the first center item goes to the first title and stops the carousel while the
		// title row has focus.
		if (index == 0 && titleButtons.size() > 0) {
			titleButtons.get(0).requestFocus();
			gameCenterGroup.setIsShow(false);
			gameCenterGroup.stopViewPager();
		}
	}

	@Override
	public void onItemKeyLeftClick() {
		// The left edge of the center page hands focus to this fragment's tab in MainActivity.
		if(getActivity()!=null){
			((MainActivity) getActivity()).forceFocusTab(getmTabid(), -1);
		}
	
	}

	@Override
	public void onItemKeyRightClick() {
		// The right edge of the center page goes to the first title, which opens page 1 through
		// its focus listener.
		if (titleButtons.size() > 0) {
			titleButtons.get(0).requestFocusFromTouch();
		}
	}

	@Override
	public void onItemKeyUpClick() {
		((MainActivity) activityContext).forceFocusTab(2, 0);
		// After focus goes up to a MainActivity tab, the position resets to page 0.
		DebugTool.debug(
				TAG,
				"listIsFromNetWork.get(0)="
						+ fromNetworkFlags.get(0));
		currentClassifyPosition = 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// rootView comes from onCreateView, which runs first. The view lookups here run on the
		// calling thread, while the pager lookup, type reading and page building run through
		// DataInitRunnable on a new thread and uiHandler.
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			activityContext = getActivity();
			// The account preferences are private to this app.
			accountPreferences = getActivity().getSharedPreferences("account", Context.MODE_PRIVATE);
			accountEditor = accountPreferences.edit();
		}
		titleRadioGroup = (RadioGroup) rootView.findViewById(R.id.game_radio_group);
		netExceptionLayout = (RelativeLayout) rootView.findViewById(2131428098);
		retryTextView = (TextView) netExceptionLayout.findViewById(R.id.retry_button);
		adGroup = new Group<ADInfo>();
		typeInfos = new Group<TypeInfo>();
		// Registered before loading so a returning network can retry the type request;
		// unregistered in onDestroy.
		registReceiver();
		// 在后台线程中加载初始数据
		initRunnable = new DataInitRunnable(this);
		new Thread(initRunnable).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugTool.debug(TAG, "onCreateView");
		// Only inflates; views are looked up in onActivityCreated.
		rootView = inflater.inflate(2130903186, container, false);
		return rootView;
	}

	/**
	 * @param position
	 * @param a
	 */
	public void showViewGroupDataNull(int position, boolean a) {

		DebugTool.debug(TAG, "showViewGroupDataNull position = " + position
				+ "  isShow=" + a);
		// Shows the page's exception layout with the data-null text and without spinner or retry,
		// used when the server returns an empty list. A false a leaves the view as it is, and
		// nothing happens before pages exist.
		if (pageViewList.size() > 0) {
			View loadingView = loadingLayouts.get(position);
			if (a) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.findViewById(R.id.rl_net_exception).setVisibility(
						View.VISIBLE);
				loadingView.findViewById(R.id.flush_iv).setVisibility(
						View.INVISIBLE);
				loadingView.findViewById(R.id.retry_button).setVisibility(
						View.GONE);
				loadingView.findViewById(R.id.data_null_tv).setVisibility(
						View.VISIBLE);
			}

		}
	}

	public void showViewGroupIsLoading(int position, boolean isShow) {
		DebugTool.debug(TAG, "showViewGroupIsLoading  position = " + position
				+ ";isShow=" + isShow);
		DebugTool.debug(TAG, "showViewGroupIsLoading loadingViews.size ="
				+ loadingLayouts.size());

		// position indexes loadingLayouts, so it must be a built page. Showing makes the spinner
		// visible and hides the exception part; hiding hides the whole layout.
		if (pageViewList.size() > 0) {
			View loadingView = loadingLayouts.get(position);
			if (isShow) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.findViewById(R.id.flush_iv).setVisibility(
						View.VISIBLE);
				loadingView.findViewById(R.id.rl_net_exception).setVisibility(
						View.INVISIBLE);
				DebugTool.debug("GameCenterFragment", "显示正在加载中控件");
			} else {
				loadingView.setVisibility(View.INVISIBLE);
				DebugTool.debug("GameCenterFragment", "隐藏正在加载中控件");
			}
		}
	}

	public void deleteTypeDate() {
		// Clears all stored types before the server list is saved.
		PersistentSynUtils.execDeleteData(TypeInfo.class,
				"where autoIncrementId>0");
	}

	public void deleteDataBaseData(String typeId) {

		// Deletes the stored games of one type; the notice games use "-1".
		PersistentSynUtils.execDeleteData(GameInfo.class, "where typeId="
				+ typeId);
	}

	public void deleteAdData() {
		// Clears all stored ads before the server list is saved.
		PersistentSynUtils
				.execDeleteData(ADInfo.class, "where autoIncrementId>0");
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		DebugTool.debug(TAG, "onPause");
		// Stops the carousel while the fragment is not in front; onResume restarts it.
		if (gameCenterGroup != null) {
			gameCenterGroup.setIsShow(false);
			gameCenterGroup.stopViewPager();
		}
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		DebugTool.debug(TAG, "onHiddenChanged="+hidden);
		// Before pages exist there is nothing to start or stop.
		if(gameCenterGroup==null||viewPager==null){
			super.onHiddenChanged(hidden);
			return;
		}
		// Showing the fragment again returns to page 0 and restarts the carousel.
		if (!hidden&&pageViews.size()>0) {
			viewPager.setCurrentItem(0, false);
			pageViews.get(0).scrollBy(0, 0);
			gameCenterGroup.setIsShow(true);
			gameCenterGroup.startViewPager();
		}else if(hidden&&gameCenterGroup!=null){
			gameCenterGroup.setIsShow(false);
			gameCenterGroup.stopViewPager();
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onResume() {
		DebugTool.debug(TAG, "onResume");
		if (gameCenterGroup != null) {
			gameCenterGroup.setIsShow(true);
			gameCenterGroup.startViewPager();
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		DebugTool.debug(TAG, "onStart");

		super.onStart();
	}

	@Override
	public void onDestroyView() {
		// Releases the center group's handler; uiHandler's queue is emptied only when
		// onActivityCreated has run and set initRunnable.
		if (gameCenterGroup != null) {
			gameCenterGroup.recyleHandler();
		}
		if (uiHandler!=null && initRunnable!=null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		DebugTool.debug(TAG, "onDestroy");
		// Each thread field is cleared before its thread is interrupted; interrupt does not wait
		// for the thread to end.
		if (loaderThread != null) {
			final Thread tmpThread = loaderThread;
			loaderThread = null;
			tmpThread.interrupt();
		}
		if (gameLoadThread != null) {
			final Thread tmpThread = gameLoadThread;
			gameLoadThread = null;
			tmpThread.interrupt();
		}
		if (backgroundThread != null) {
			final Thread tmpThread = backgroundThread;
			backgroundThread = null;
			tmpThread.interrupt();
		}

		taskManager.cancelTask(4012);
		taskManager.cancelTask(4016);

		uiHandler.removeCallbacksAndMessages(null);
		// Removes paint_position_i and type_position_i for i from 0 to n, which is n + 1 indexes;
		// mPreferences comes from initTypeData.
		if ((typeInfos.size() > 0 && typeInfos != null)) {
			for (int i = 0; i < typeInfos.size()+1; i++) {
				PositionPreferenceUtil.clearPaintPosition(mPreferences.edit(), i);
				PositionPreferenceUtil.clearTypePosition(mPreferences.edit(), i);
			}
		}
		unregistReceiver();

		super.onDestroy();
	}

	public void registReceiver() {
		// Listens for connectivity broadcasts; it registers only while attached and then sets
		// isReceiverRegistered.
		IntentFilter intentFilter = new IntentFilter();// 创建IntentFilter对象
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 监听网络的变化
		if (getActivity() != null) {
			DebugTool.debug(TAG, "registReceiver()");
			getActivity().registerReceiver(connectivityReceiver, intentFilter);// 注册Broadcast
			isReceiverRegistered = true;
		}
	}

	public void showFlushIv(boolean isShow) {
		// Asks MainActivity to show or hide its refresh tip.
		if (getActivity() != null) {
			((MainActivity) getActivity()).showFlushTip(isShow);
		}
	}

	public void showViewGroupNetException(int position, boolean isShow) {
		DebugTool.debug(TAG, "showViewGroupNetException position =" + position
				+ "  isShow =" + isShow);
		DebugTool.debug(TAG, "loadingViews.size=" + loadingLayouts.size());

		// Before pages exist, the fragment-wide exception layout is shown instead, and its retry
		// text gets the retry listener.
		if (pageViewList.size() > 0) {

			View loadingView = loadingLayouts.get(position);
			if (isShow) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.findViewById(R.id.rl_net_exception).setVisibility(
						View.VISIBLE);
				loadingView.findViewById(R.id.flush_iv).setVisibility(
						View.INVISIBLE);
			} else {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.findViewById(R.id.rl_net_exception).setVisibility(
						View.INVISIBLE);
				loadingView.findViewById(R.id.flush_iv).setVisibility(
						View.INVISIBLE);
			}
		}

		else if (pageViewList.size() == 0 || pageViewList == null) {
			DebugTool.debug(TAG, "showNetExceptiontrue");
			netExceptionLayout.setVisibility(View.VISIBLE);
			netExceptionLayout.findViewById(R.id.flush_iv).setVisibility(
					View.INVISIBLE);
			netExceptionLayout.findViewById(R.id.rl_net_exception).setVisibility(
					View.VISIBLE);
			retryTextView.setOnClickListener(retryClickListener);
		}
	}

	public void unregistReceiver() {
		// Unregisters while attached, pairing with registReceiver in onActivityCreated.
		if (getActivity() != null) {
			DebugTool.debug(TAG, "registReceiver()");
			getActivity().unregisterReceiver(connectivityReceiver);
		}
	}

	/** 分类的绘制和类型位置记录 */
	private static class PositionPreferenceUtil {
		/**
		 * Keys are the base name plus the page index, such as paint_position_2; each removal is
		 * committed at once.
		 */
		static void clearPaintPosition(SharedPreferences.Editor editor, int index) {
			editor.remove("paint_position_" + index).commit();
		}

		static void clearTypePosition(SharedPreferences.Editor editor, int index) {
			editor.remove("type_position_" + index).commit();
		}
	}

	/** 界面消息: 分类页建立、请求分类、请求分类游戏、分类游戏已显示、刷新 */
	private static class UiHandler extends Handler {
		private final GameCenterFragment fragment;

		UiHandler(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages arriving after detach are dropped.
			if (fragment.getActivity() == null) {
				return;
			}
			// Builds the buttons, focus links and pages, then the center content. It can run
			// twice, after the database read and again when the first server type list arrives
			// with no stored types, rebuilding everything.
			if (msg.what == fragment.LOAD_TAB_CONTENT) {
				initTitleButtons(fragment);
				if (fragment.titleButtons.size() > 1) {
					initTitleNextFocus(fragment);
				}
				initPages(fragment);
				initGameCenterContent(fragment);
				markInitialized(fragment);
			} else if (msg.what == fragment.GET_TAB_TYPE_INFO_FROM_NET) {
				fragment.loadTypeList();
			} else if (msg.what == fragment.GET_TYPE_LIST_FROM_NET) {
				// The page's network step: the notice page (n + 1) uses the notice task and other
				// pages the classify task; with 3 types, position 4 goes to
				// upLoadLastGameTypeDetail.
				int position = msg.getData().getInt(fragment.typePositionKey);
				if (position == fragment.typeInfos.size() + 1) {
					upLoadLastGameTypeDetail(fragment, position);
				} else {
					upLoadGameTypeDetail(fragment, position);
				}
			} else if (msg.what == fragment.LOAD_CLASSIFY_GAME_LIST) {
				fragment.showViewGroupIsLoading(msg.getData().getInt(fragment.paintPositionKey), false);
			} else if (msg.what == fragment.FLUSH_SCREEN) {
				fragment.flushGameCenter();
			}
		}
	}

	/** 绑定分页, 读本地分类 */
	private static class DataInitRunnable implements Runnable {
		private final GameCenterFragment fragment;

		DataInitRunnable(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// The pager lookup is posted before initTypeData queues LOAD_TAB_CONTENT on the same
			// handler, so it is done before initPages uses viewPager.
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					fragment.viewPager = (MyViewPager) fragment.rootView.findViewById(R.id.game_center_pager);
					fragment.retryTextView.setOnClickListener(fragment.retryClickListener);
				}
			});
			initTypeData(fragment);
		}
	}

	/** 读本地广告后显示 */
	private static class CenterDataRunnable implements Runnable {
		private final GameCenterFragment fragment;

		CenterDataRunnable(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Reads ads on the running thread and shows them through uiHandler.
			fragment.getAdData();
			fragment.uiHandler.post(new AdContentRunnable(fragment));
		}
	}

	/** 读当前分类的本地游戏 */
	private static class ClassifyRunnable implements Runnable {
		private final GameCenterFragment fragment;

		ClassifyRunnable(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Page 0 has no games; page p reads type p - 1.
			if (fragment.currentClassifyPosition > 0) {
				fragment.getDataBaseData(fragment.currentClassifyPosition - 1);
			}
		}
	}

	/** 显示本地广告, 再向服务器请求 */
	private static class AdContentRunnable implements Runnable {
		private final GameCenterFragment fragment;

		AdContentRunnable(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Stored ads are shown at once; the server request always follows, and its result
			// replaces them.
			if (fragment.adGroup != null && !fragment.adGroup.isEmpty() && fragment.gameCenterGroup != null) {
				fragment.gameCenterGroup.setAdModelInfos(fragment.adGroup);
				fragment.showViewGroupIsLoading(0, false);
			}
			startAdTask(fragment);
		}
	}

	/** 按机型请求广告: 替换本地广告并显示 */
	private static class AdTaskListener implements AsynTaskListener<AdModelInfo> {
		private final GameCenterFragment fragment;

		AdTaskListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean preExecute(BaseTask<AdModelInfo> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<AdModelInfo> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			// The request carries the device id and a fixed model id.
			params.setModelId("10002");
			return HttpApi.getObject(UrlConstant.HTTP_LAND_GAMEBOX_AD, UrlConstant.HTTP_LAND_GAMEBOX_AD2,
					UrlConstant.HTTP_LAND_GAMEBOX_AD3, AdModelInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<AdModelInfo> result) {
			// A good response replaces the stored ads and is shown; a failure shows the exception
			// view only when no ads are shown from storage.
			if (result.getCode() == 0 && result.getData() != null && result.getData().getData() != null) {
				fragment.deleteAdData();
				for (ADInfo ad : result.getData().getData()) {
					PersistentSynUtils.addModel(ad);
				}
				fragment.adGroup = result.getData().getData();
				if (fragment.gameCenterGroup != null) {
					fragment.gameCenterGroup.setAdModelInfos(fragment.adGroup);
				}
				fragment.showViewGroupIsLoading(0, false);
			} else if (fragment.adGroup == null || fragment.adGroup.isEmpty()) {
				fragment.showViewGroupNetException(0, true);
			}
		}
	}

	/** 分类请求: 保存后建立分类页 */
	private static class TypeTaskListener implements AsynTaskListener<Group<TypeInfo>> {
		private final GameCenterFragment fragment;

		TypeTaskListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean preExecute(BaseTask<Group<TypeInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<TypeInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAMETYPE, UrlConstant.HTTP_GAME_BOX_GAMETYPE2,
					UrlConstant.HTTP_GAME_BOX_GAMETYPE3, TypeInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<TypeInfo>> result) {
			// A non-empty list always replaces the stored types, but it changes the screen only
			// when no types were known, and then the pages are rebuilt; otherwise the screen keeps
			// the types it has. A failure with no types shows MainActivity's refresh tip.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				fragment.deleteTypeDate();
				for (TypeInfo type : result.getData()) {
					PersistentSynUtils.addModel(type);
				}
				if (!fragment.hasTypeData) {
					fragment.typeInfos = result.getData();
					fragment.hasTypeData = true;
					fragment.uiHandler.sendEmptyMessage(fragment.LOAD_TAB_CONTENT);
				}
			} else if (!fragment.hasTypeData) {
				fragment.showFlushIv(true);
			}
		}
	}

	/** 分类游戏请求(参数是分页位置, 第 1 页起是分类): 保存后显示 */
	private static class ClassifyTaskListener implements NewAsynTaskListener<Group<GameInfo>> {
		private final GameCenterFragment fragment;

		ClassifyTaskListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean preExecute(BaseTask<Group<GameInfo>> task, Integer taskType, Object param) {
			return true;
		}

		@Override
		public TaskResult<Group<GameInfo>> doTaskInBackground(Integer taskType, Object param) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			// param is the page position, so the type index is page - 1; the request asks for the
			// first page of 24 games.
			params.setTypeId(fragment.typeInfos.get((Integer) param - 1).getTypeId());
			params.setCurrentPage(1);
			params.setPageSize(24);
			return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAMELIST, UrlConstant.HTTP_GAME_BOX_GAMELIST2,
					UrlConstant.HTTP_GAME_BOX_GAMELIST3, GameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<GameInfo>> result, Object param) {
			int page = (Integer) param;
			if (result.getCode() == 0 && result.getData() != null) {
				// Replaces the type's stored games, tags them with its typeId, and sets the page's
				// network flag before rereading the database, so the follow-up
				// GET_TYPE_LIST_FROM_NET stops instead of requesting again. An empty list shows
				// the data-null view.
				String typeId = fragment.typeInfos.get(page - 1).getTypeId();
				fragment.deleteDataBaseData(typeId);
				for (GameInfo game : result.getData()) {
					game.setTypeId(typeId);
					PersistentSynUtils.addModel(game);
				}
				fragment.fromNetworkFlags.set(page, 1);
				if (result.getData().isEmpty()) {
					fragment.showViewGroupDataNull(page, true);
				} else {
					new Thread(new DataBaseLoadRunnable(fragment, page - 1)).start();
				}
			} else {
				// A failed request shows the exception view of the page it was made for.
				fragment.showViewGroupNetException(page, true);
			}
		}
	}

	/** 预告游戏请求(最后一页): 保存后显示 */
	private static class GameTypeTaskListener implements NewAsynTaskListener<Group<GameInfo>> {
		private final GameCenterFragment fragment;

		GameTypeTaskListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean preExecute(BaseTask<Group<GameInfo>> task, Integer taskType, Object param) {
			return true;
		}

		@Override
		public TaskResult<Group<GameInfo>> doTaskInBackground(Integer taskType, Object param) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			// Notice games need no type id; they are stored with typeId "-1".
			return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAME_NOTICE, UrlConstant.HTTP_GAME_BOX_GAME_NOTICE2,
					UrlConstant.HTTP_GAME_BOX_GAME_NOTICE3, GameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<GameInfo>> result, Object param) {
			int page = (Integer) param;
			if (result.getCode() == 0 && result.getData() != null) {
				fragment.deleteDataBaseData("-1");
				for (GameInfo game : result.getData()) {
					game.setTypeId("-1");
					PersistentSynUtils.addModel(game);
				}
				fragment.fromNetworkFlags.set(page, 1);
				// Rereads index typeInfos.size(), which getDataBaseData maps to typeId -1. An
				// empty list is not shown as data-null: the reread finds nothing and the flagged
				// network check hides loading.
				new Thread(new DataBaseLoadRunnable(fragment, fragment.typeInfos.size())).start();
			} else {
				fragment.showViewGroupNetException(page, true);
			}
		}
	}

	/** 后台读分类的本地游戏 */
	private static class DataBaseLoadRunnable implements Runnable {
		private final GameCenterFragment fragment;
		private final int index;

		DataBaseLoadRunnable(GameCenterFragment fragment, int index) {
			this.fragment = fragment;
			this.index = index;
		}

		@Override
		public void run() {
			// Calls getDataBaseData on this thread with the type index, page - 1.
			fragment.getDataBaseData(index);
		}
	}

	/** 把分类的游戏交给它的页(设置时会等待格子建好, 所以在后台线程) */
	private static class PaintPositionRunnable implements Runnable {
		private final GameCenterFragment fragment;
		private final int index;

		PaintPositionRunnable(GameCenterFragment fragment, int index) {
			this.fragment = fragment;
			this.index = index;
		}

		@Override
		public void run() {
			// Runs on uiHandler; the page may be gone if pages were rebuilt in between.
			if (fragment.pageViews == null || index + 1 >= fragment.pageViews.size()) {
				return;
			}
			final GameClassifyViewGroup group = (GameClassifyViewGroup) fragment.pageViews.get(index + 1);
			final Group<GameInfo> games = fragment.gameGroupList.get(index);
			new Thread(new Runnable() {
				@Override
				public void run() {
					group.setGroup(games);
					// Set only after setGroup returns, so DPAD_UP from the titles enters the grid
					// once games are in place.
					fragment.contentLoadedFlags.set(index + 1, 1);
				}
			}).start();
		}
	}

	/** 重试 */
	private static class RetryClickListener implements View.OnClickListener {
		private final GameCenterFragment fragment;

		RetryClickListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Retries the page in view: page 0 refreshes the center, other pages their classify or
			// notice games.
			if (fragment.currentClassifyPosition == 0) {
				fragment.flushGameCenter();
			} else {
				fragment.flushGameClassify();
			}
		}
	}

	/** 分页不随手势翻页 */
	private static class ViewPagerTouchListener implements View.OnTouchListener {
		private final GameCenterFragment fragment;

		ViewPagerTouchListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Consumes every touch so the pager never pages by swipe.
			return true;
		}
	}

	/** 翻到分页: 加载它的游戏 */
	private static class PageChangeListener implements OnPageChangeListener {
		private final GameCenterFragment fragment;

		PageChangeListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Every page change updates the shared position; pages from 1 on load their games,
			// while page 0 keeps its ads.
			fragment.currentClassifyPosition = position;
			if (position > 0) {
				loadGameDataDetail(fragment, position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/** 点击分类标题即选中 */
	private static class TitleClickListener implements View.OnClickListener {
		private final GameCenterFragment fragment;

		TitleClickListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// A click checks the button, and TitleCheckedListener then moves the pager.
			if (v instanceof CompoundButton) {
				((CompoundButton) v).setChecked(true);
			}
		}
	}

	/** 分类标题选中: 翻到它的页 */
	private static class TitleCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private final GameCenterFragment fragment;

		TitleCheckedListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The tag holds the page position (button index + 1); setCurrentItem fires
			// onPageSelected, which loads that page.
			if (isChecked && fragment.viewPager != null) {
				fragment.viewPager.setCurrentItem((Integer) buttonView.getTag());
			}
		}
	}

	/** 分类标题得到焦点即选中 */
	private static class TitleFocusListener implements View.OnFocusChangeListener {
		private final GameCenterFragment fragment;

		TitleFocusListener(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Focus alone checks the button, so moving along the titles flips pages.
			if (hasFocus && v instanceof CompoundButton) {
				((CompoundButton) v).setChecked(true);
			}
		}
	}

	/** 网络恢复: 还没有分类时重新请求 */
	private static class ConnectivityReceiver extends BroadcastReceiver {
		private final GameCenterFragment fragment;

		ConnectivityReceiver(GameCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any connectivity change with a network and no known types retries the type request;
			// once types exist it does nothing.
			if (!fragment.hasTypeData && NetUtil.isNetworkAvailable(context, false)) {
				fragment.loadTypeList();
			}
		}
	}
}
