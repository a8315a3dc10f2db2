/*
 * Drives the landscape home screen of a TV game market: a looping ad banner, four large
 * chosen-game tiles, four small tiles and three shortcut tiles, all steered by remote or gamepad
 * keys. onCreate sets up the window, may start a version check once per calendar day, and calls
 * initView, whose refreshContent posts DelayedLoadRunnable so cached database rows are shown
 * before any network request. Network loading is chained: the preinstalled list is fetched first
 * while the "isLoadPregameFromNet" flag is still true, then ads and chosen games; each success
 * replaces its cached rows and redraws. Static nested listener and handler classes hold the
 * activity and share its fields, such as bannerList, currentPosition, galleryReady and touchDown,
 * which the auto-scroll scheduler and the gallery callbacks both read.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.ADInfo;
import com.nordabex.tcltvmarket.model.entity.AppInfo;
import com.nordabex.tcltvmarket.model.entity.ChosenGameInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.entity.PreGameNetData;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.model.net.http.download.FileDownloader;
import com.nordabex.tcltvmarket.model.net.http.download.InterceptInputApp;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.AnimationTool;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.LoginReport;
import com.nordabex.tcltvmarket.utils.ScreenZoomUtils;
import com.nordabex.tcltvmarket.utils.version.VersionManager;
import com.nordabex.tcltvmarket.view.costom.CustomGallery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Key handling is layered: dispatchKeyEvent sees every key first and can consume it, so onKeyDown
 * and onKeyUp below only receive the keys it hands to super.
 */
public class LandMainActivity extends LandControllerKeyActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	public static final String TAG = "LandMainActivity";

	public static final String KEY_LEFT = "key_left";
	public static final String KEY_RIGHT = "key_right";

	public static final String GAME_INFO = "gameinfo";

	/**
	 * Passed to chosenGallery.setSpacing in initView, so banner images sit edge to edge.
	 */
	public static final int GALLERY_SPACEING = 0;
	
	private ImageView overlayFour;

	private ImageView overlayThree;

	private ImageView overlayTwo;

	private TextView titleFour;

	private TextView titleThree;

	private TextView titleTwo;

	private TextView titleOne;

	private ImageView overlay;

	private ImageView appIconFour;

	private ImageView appIconThree;

	private ImageView appIconTwo;

	private ImageView appIconOne;

	private ImageView cornerImageB;

	private ImageView cornerImageC;

	private ImageView cornerImageA;

	private ImageView bigImageFour;

	private ImageView bigImageThree;

	private ImageView bigImageTwo;

	private ImageView bigImageOne;

	/**
	 * Retry button inside the loading panel; besides its click listener, the X/Y key paths feed it
	 * synthetic touch events to press it.
	 */
	private TextView refreshButton;
	private ProgressBar progressBar;

	private TextView emptyMessageView;
	private AlertDialog exitDialog;

	/**
	 * Zoom factors computed in onCreate and copied to BaseApplication; being static, they hold the
	 * values from the most recently created instance.
	 */
	public static float mScreenWZoom;
	public static float mScreenHZoom;

	/**
	 * loadingPanel is the container; emptyView and noDataPanel are its children, and
	 * showLoadingPanel, showNoDataPanel and showTopicEmptyTV switch which of them is visible.
	 */
	View loadingPanel, emptyView;

	View noDataPanel;

	private View headerView;

	/**
	 * Last view passed to setFocusAnimate, whether it gained or lost focus.
	 */
	View focusedView;

	// 轮播图
	CustomGallery chosenGallery;

	// 轮播图轮转监听
	Handler scrollHandler;
	// 轮播的指示器
	LinearLayout pageIndicatorContainer;

	// 轮播图适配器
	GalleryAdapter galleryAdapter;
	/**
	 * Recreated on each connected refreshContent; a message with what 1 rebinds the tiles from the
	 * current chosen and preinstalled lists.
	 */
	Handler imageLoadHandler;

	/**
	 * The initializer copies the four fields while they are still null, so every slot starts null;
	 * initView fills the array by index and the rest of the class reaches these views through the
	 * array.
	 */
	private ImageView[] bigImageViews = { bigImageOne, bigImageTwo,
			bigImageThree, bigImageFour };

	/**
	 * Same pattern as bigImageViews: slots start null and initView assigns them by index.
	 */
	private ImageView[] appIconViews = { appIconOne, appIconTwo, appIconThree,
			appIconFour };

	private TextView networkRetryView;
	/**
	 * An overlay's visibility marks a small tile as showing a preinstalled app (VISIBLE) or a
	 * chosen game (GONE); bindGalleryItems sets it and SlotClickListener reads it.
	 */
	ImageView[] overlayViews = { overlay, overlayTwo, overlayThree,
			overlayFour };

	/**
	 * Titles under the four small tiles, index-aligned with appIconViews and overlayViews.
	 */
	private TextView[] titleViews = { titleOne, titleTwo, titleThree,
			titleFour };
	/**
	 * One dot per banner, in banner order, so dot i matches bannerList index i and
	 * currentPosition.
	 */
	List<View> indicatorViews = new ArrayList<View>();
	/**
	 * Field numbering does not follow the layout ids: slotSix is small_frame1 and slotOne is
	 * frame_layout_100; initView holds the full mapping.
	 */
	FrameLayout slotTwo, slotThree, slotFour, slotSix;

	RelativeLayout slotOne, slotFive, slotSeven, slotEight, slotNine, slotTen,
			slotTwelve;

	/**
	 * Holds at most three ads once filled by firstThreeAds; GalleryAdapter keeps whichever list it
	 * was built with, so reassigning this field needs a new adapter, as the ad loader does.
	 */
	Group<ADInfo> bannerList = new Group<ADInfo>();
	Group<ChosenGameInfo> chosenGameList = new Group<ChosenGameInfo>();
	Group<AppInfo> preInstalledList = new Group<AppInfo>();

	/**
	 * 轮播当前位置
	 */
	int currentPosition = 0;

	/**
	 * Raw gallery position from onItemSelected, which can be large, such as 18000; currentPosition
	 * is the same value reduced modulo bannerList.size().
	 */
	int selectedPosition = 0;
	/**
	 * Auto-scroll messages move the gallery only while this is true; it is set when banners are
	 * shown or when the gallery reports a finished scroll, and nothing in this class sets it back
	 * to false.
	 */
	boolean galleryReady = false;

	/**
	 * True between a touch down and up on the gallery; RecommendHandler skips auto-scroll while it
	 * is set.
	 */
	boolean touchDown = false;

	/**
	 * The "last_update" file; "last_update_time" is written only when the update dialog is shown
	 * and is read in onCreate to decide whether to check versions.
	 */
	SharedPreferences lastUpdatePrefs;
	SharedPreferences.Editor lastUpdateEditor;

	// 新版本检查
	private SharedPreferences newVersionPrefs;
	/**
	 * Writes the newest server version per gameId into the "newVersionCode" file;
	 * GameListTaskListener commits once after its loop.
	 */
	SharedPreferences.Editor newVersionEditor;

	/**
	 * The "chargefirst" file holds "isLoadPregameFromNet", cleared after the first successful
	 * preinstalled download, and "main_count", read by showMainLeadIfFirst.
	 */
	SharedPreferences chargeFirstPrefs;
	SharedPreferences.Editor chargeFirstEditor;

	// 主界面引导页
	SharedPreferences mainLeadPrefs;

	/**
	 * 延迟执行的时间
	 */
	private int autoScrollDelay = 5;

	/**
	 * Refreshed in onCreate and refreshContent; the J/R1 key path re-runs refreshContent only
	 * while this is false.
	 */
	boolean networkConnected = true;

	/**
	 * Returns true only when there is an active network that reports itself connected; a null
	 * active network gives false.
	 */
	public static boolean checkNetWorkStatus(Context context) {
		boolean netStatus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			netStatus = true;
			// 有网络连接

			DebugTool.info(TAG, "The net was connected");

		} else {
			netStatus = false;
			DebugTool.info(TAG, "The net was bad!");

		}
		return netStatus;
	}

	/**
	 * Set as a side effect of getInstalledGamePackages and read by getLocalVersionCode; it stays
	 * null until an installed game with state 2 or 258 has been found.
	 */
	Group<MyGameInfo> myGameList = null;

	/**
	 * 刷新界面
	 */
	final void refreshContent() {
		networkConnected = checkNetWorkStatus(getApplicationContext());
		// Connected: all eight tile images and four titles go back to defaults and loading starts
		// after a 200 ms delay. Offline: only the retry view is shown, and its click re-enters
		// this method.
		if (networkConnected) {
			networkRetryView.setVisibility(View.GONE);
			bigImageViews[0].setImageResource(R.drawable.default_volume_pic);
			bigImageViews[1].setImageResource(R.drawable.default_volume_pic);
			bigImageViews[2].setImageResource(R.drawable.default_volume_pic);
			bigImageViews[3].setImageResource(R.drawable.default_volume_pic);
			appIconViews[0].setImageResource(R.drawable.default_land_icon);
			appIconViews[1].setImageResource(R.drawable.default_land_icon);
			appIconViews[2].setImageResource(R.drawable.default_land_icon);
			appIconViews[3].setImageResource(R.drawable.default_land_icon);
			titleViews[0].setText("");
			titleViews[1].setText("");
			titleViews[2].setText("");
			titleViews[3].setText("");
			// The handler and the no-argument Handler used for the delayed post bind to the
			// calling thread's looper, the UI thread here, so DelayedLoadRunnable runs on the UI
			// thread.
			imageLoadHandler = new ImageLoadHandler(this);
			// 延时0.2秒后加载
			new Handler().postDelayed(new DelayedLoadRunnable(this), 200);
		} else {
			networkRetryView.setVisibility(View.VISIBLE);
			// A new listener is set on each offline refresh; it replaces the previous one rather
			// than adding another.
			networkRetryView.setOnClickListener(new NetworkRetryListener(this));
		}
	}

	/**
	 * 检查新版本
	 */
	final void checkNewVersion() {
		// 检查新版本代码
		newVersionPrefs = getSharedPreferences("newVersionCode", 0);
		newVersionEditor = newVersionPrefs.edit();
		// The database read in CheckVersionTask runs on this plain thread; only the follow-up
		// network request is moved back to the UI thread.
		new Thread(new CheckVersionTask(this)).start();
	}

	VersionManager versionManager;

	AlertDialog updateDialog;

	/**
	 * 加载主界面预安装数据
	 */
	final void loadPreGameData() {
		// Each loader passes one fixed id to both cancelTask and startTask: 4004 here, 4014 for
		// ads, 4000 for chosen games and 4005 for installed game versions.
		taskManager.cancelTask(4004);
		taskManager.startTask(preGameListener, 4004);
	}

	/**
	 * 加载轮播广告数据
	 */
	final void loadAdData() {
		taskManager.cancelTask(4014);
		taskManager.startTask(adListListener, 4014);
	}

	/**
	 * 加载精选游戏数据
	 */
	final void loadChosenGames() {
		taskManager.cancelTask(4000);
		taskManager.startTask(chosenGameListener, 4000);
	}

	/**
	 * 显示加载界面
	 */
	final void showLoadingPanel() {
		// Called before reloading, by the X/Y key path and RetryClickListener, so the retry panel
		// is replaced by the loading view.
		loadingPanel.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		noDataPanel.setVisibility(View.GONE);
	}

	/**
	 * 返回已安装游戏的包名，以逗号分隔
	 */
	static String getInstalledGamePackages(LandMainActivity activity) {
		// Reads installed-game rows with state 2 or 258, both with low byte 2, the test
		// openChosenGame also uses, caches them in myGameList and joins their package names. For
		// a, b, c the loop builds "a,b,c," and substring drops the last comma; with no rows it
		// returns an empty string and leaves myGameList as it was. It is called from background
		// threads.
		Group<MyGameInfo> games = PersistentSynUtils.getModelList(
				MyGameInfo.class, " state =2 or state = 258;");
		if (games != null && games.size() != 0) {
			activity.myGameList = games;
			String packages = "";
			int size = games.size();
			for (int i = 0; i < size; i++) {
				packages = packages + games.get(i).getPackageName() + ",";
			}
			return packages.substring(0, packages.length() - 1);
		}
		return "";
	}

	/**
	 * Removes every cached ad row (the clause matches any positive auto-increment id); called just
	 * before fresh ads are inserted.
	 */
	static void deleteAdInfos() {
		PersistentSynUtils.execDeleteData(ADInfo.class,
				"where autoIncrementId>0 ");
	}

	/**
	 * 从本地数据库加载缓存数据并显示
	 */
	static void loadCachedData(LandMainActivity activity) {
		// The cached preinstalled row stores package names as one comma-separated string; only the
		// first row is read and split into preInstalledList.
		Group<PreGameNetData> preGames = PersistentSynUtils.getModelList(
				PreGameNetData.class, " autoIncrementId>0 ");
		if (preGames != null && preGames.size() > 0) {
			String data = preGames.get(0).getData();
			if (data != null) {
				activity.preInstalledList = AppUtil.getPreInstalledGameList(
						activity, data.split(","));
			}
		}
		Group<ADInfo> ads = PersistentSynUtils.getModelList(ADInfo.class,
				" autoIncrementId>0 ");
		if (ads != null && !ads.isEmpty()) {
			// Only the first three cached ads feed the banner.
			activity.bannerList = firstThreeAds(ads);
		}
		activity.chosenGameList = PersistentSynUtils.getModelList(
				ChosenGameInfo.class, " autoIncrementId>0 ");
		// Cached chosen games hide the loading panel at once; without them it stays until
		// ChosenGameTaskListener succeeds or shows the retry panel.
		if (activity.chosenGameList != null
				&& !activity.chosenGameList.isEmpty()) {
			activity.loadingPanel.setVisibility(View.GONE);
		} else {
			activity.showLoadingPanel();
		}
		// Tiles are bound if either list has content; && binds tighter than ||, so each side is
		// its own null-and-empty check.
		if (activity.chosenGameList != null
				&& !activity.chosenGameList.isEmpty()
				|| activity.preInstalledList != null
				&& !activity.preInstalledList.isEmpty()) {
			activity.bindGalleryItems(activity.chosenGameList,
					activity.preInstalledList);
		}
		activity.initIndicators(activity.bannerList);
		activity.galleryAdapter = new GalleryAdapter(activity, activity,
				activity.bannerList);
		activity.chosenGallery.setAdapter(activity.galleryAdapter);
		// 18000 is divisible by 1, 2 and 3, so with up to three banners the start maps to banner 0
		// (18000 % 3 = 0), and there are thousands of items to scroll left through before position
		// 0.
		activity.chosenGallery.setSelection(18000);
		// With no banners the selection listener is not installed, which keeps onItemSelected from
		// taking a modulo by a size of zero.
		if (activity.bannerList.size() > 0) {
			activity.chosenGallery.setOnItemSelectedListener(activity);
			activity.startAutoScroll();
			activity.galleryReady = true;
		}
		// Feeds touchDown through onTouch so auto-scroll pauses under a finger.
		activity.chosenGallery.setOnTouchListener(activity);
		activity.chargeFirstPrefs = activity.getSharedPreferences(
				"chargefirst", 1);
		activity.chargeFirstEditor = activity.chargeFirstPrefs.edit();
		// The flag defaults to true, so the first launch requests the preinstalled list and lets
		// its listener chain on to ads and chosen games; after one successful download it is false
		// and later launches go straight to ads and chosen games.
		if (activity.chargeFirstPrefs.getBoolean("isLoadPregameFromNet", true)) {
			activity.loadPreGameData();
		} else {
			activity.loadAdData();
			activity.loadChosenGames();
		}
	}

	/**
	 * 返回本地记录的游戏版本号，没有记录时返回-1
	 */
	static int getLocalVersionCode(LandMainActivity activity, String gameId) {
		// Linear scan of myGameList, where the last row with a matching gameId wins. Returns -1
		// only when myGameList is null or empty, and 0 when there are rows but none match, so
		// GameListTaskListener treats an unmatched game as version 0 and any positive server
		// version, such as 5, counts as newer.
		int versionCode;
		if (activity.myGameList != null && activity.myGameList.size() != 0) {
			int size = activity.myGameList.size();
			MyGameInfo info = new MyGameInfo();
			versionCode = 0;
			for (int i = 0; i < size; i++) {
				info = activity.myGameList.get(i);
				if (gameId.equals(info.getGameId())) {
					versionCode = info.getVersionCode();
				}
			}
		} else {
			versionCode = -1;
		}
		return versionCode;
	}

	static void startDownload() {
	}

	static void setFrameLayout() {
	}

	/**
	 * 打开精选游戏：已安装则直接启动，否则进入详情页
	 */
	static void openChosenGame(LandMainActivity activity, ChosenGameInfo info) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(GAME_INFO, info);
		// The gameId is quoted into SQL with single quotes doubled, so an id it's becomes it''s
		// inside the literal.
		Group<MyGameInfo> games = PersistentSynUtils.getModelList(
				MyGameInfo.class, " gameId ='"
						+ String.valueOf(info.getGameId()).replace("'", "''")
						+ "';");
		if (games != null && games.size() != 0) {
			MyGameInfo game = games.get(0);
			// The low byte of state decides: 2 or 258 (258 & 0xff = 2) counts as installed and is
			// launched through its stored launch activity; any other state, or no row at all,
			// opens the detail page with the game in the bundle under GAME_INFO.
			if ((game.getState() & 0xff) == 2) {
				// A failed launch shows a toast; a successful one updates the run count for the
				// package.
				if (!AppUtil.startAppByActName(activity, game.getPackageName(),
						game.getLaunchAct())) {
					Toast.makeText(BaseApplication.context, 2131231090,
							Toast.LENGTH_SHORT).show();
				} else {
					LandMyGameActivity.updateRunCounts(game.getPackageName());
				}
			} else {
				activity.jumpToActivity(activity, LandGameDetailActivity.class,
						bundle, false);
			}
		} else {
			activity.jumpToActivity(activity, LandGameDetailActivity.class,
					bundle, false);
		}
	}

	/**
	 * Static entry used by ImageLoadHandler and ChosenGameTaskListener to rebind all tiles.
	 */
	static void updateGalleryItems(LandMainActivity activity,
			Group<ChosenGameInfo> chosenGames, Group<AppInfo> preInstalled) {
		activity.bindGalleryItems(chosenGames, preInstalled);
	}

	/**
	 * Sets state 6 on the game's row; getUpdatableGameCount counts rows in that state, so games
	 * marked on earlier runs are included in the dialog count too.
	 */
	static void markGameUpdatable(String gameId) {
		PersistentSynUtils
				.execSQL("update myGameInfo set state=6 where gameId='"
						+ String.valueOf(gameId).replace("'", "''") + "';");
	}

	static void setGalleryReady(LandMainActivity activity) {
		activity.galleryReady = true;
	}

	/**
	 * 首次进入时显示主界面引导页
	 */
	static void showMainLeadIfFirst(LandMainActivity activity) {
		// "main_count" defaults to true: the first run opens the guide screen and writes false
		// with commit so later runs skip it.
		activity.mainLeadPrefs = activity.getSharedPreferences("chargefirst", 1);
		if (activity.mainLeadPrefs.getBoolean("main_count", true)) {
			activity.startActivity(new Intent(activity,
					LandMainLeadActivity.class));
			SharedPreferences.Editor editor = activity.mainLeadPrefs.edit();
			editor.putBoolean("main_count", false);
			editor.commit();
		}
	}

	/**
	 * Keeps the loading container visible but swaps its empty view for the retry panel.
	 */
	static void showNoDataPanel(LandMainActivity activity) {
		activity.loadingPanel.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		activity.noDataPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回已安装应用的版本号，未安装时返回0
	 */
	static int getInstalledVersionCode(LandMainActivity activity,
			String packageName) {
		int versionCode = AppUtil.getInstalledAppVersionCode(activity,
				packageName);
		// AppUtil reports -1 for a package it cannot find; that becomes 0, so callers get 0 for
		// not installed.
		return -1 == versionCode ? 0 : versionCode;
	}

	static void deleteChosenGames() {
		// Clears all cached chosen-game rows before ChosenGameTaskListener inserts the fresh list.
		PersistentSynUtils.execDeleteData(ChosenGameInfo.class,
				"where autoIncrementId>0 ");
	}

	/**
	 * 有可更新的游戏时弹出提示，并记录本次提示时间
	 */
	static void showUpdateDialog(LandMainActivity activity, int count) {
		// Does nothing for a count of 0. Otherwise the message puts the count between two string
		// resources, and only then is "last_update_time" written, so a day that finds no updatable
		// game keeps the old time and the next launch checks again.
		if (count != 0) {
			activity.updateDialog = new AlertDialog.Builder(activity)
					.setTitle(activity.getResources().getString(2131231187))
					.setMessage(
							activity.getResources().getString(2131231182)
									+ count
									+ activity.getResources().getString(
											2131231183))
					.setPositiveButton(
							activity.getResources().getString(2131231181),
							new UpdateConfirmListener(activity))
					.setNegativeButton(
							activity.getResources().getString(R.string.cancel),
							null)
					.setOnKeyListener(activity.updateDialogKeyListener).show();
			AppUtil.setDialogAlpha(activity.updateDialog,
					Constant.DIALOG_BACKGROUND_ALPHA);
			activity.lastUpdateEditor = activity.lastUpdatePrefs.edit();
			activity.lastUpdateEditor.putLong("last_update_time",
					System.currentTimeMillis()).commit();
		}
	}

	static void checkDownloadConfigs(LandMainActivity activity,
			Group<AppInfo> apps) {
		// For each preinstalled package the result of FileDownloader.getConfigFile is only written
		// to the log.
		if (apps != null && apps.size() > 0) {
			for (int i = 0; i < apps.size(); i++) {
				String packageName = apps.get(i).getPackageName();
				DebugTool.info(TAG, "isOk="
						+ FileDownloader.getConfigFile(
								activity.getApplicationContext(), packageName));
			}
		}
	}

	/**
	 * Drops the dialog reference once the dialog is confirmed or dismissed by key.
	 */
	static void clearUpdateDialog(LandMainActivity activity) {
		activity.updateDialog = null;
	}

	/**
	 * Must run before initIndicators when banners are reloaded, because initIndicators appends
	 * dots rather than replacing them.
	 */
	static void clearIndicators(LandMainActivity activity) {
		activity.indicatorViews.clear();
		activity.pageIndicatorContainer.removeAllViews();
	}

	/**
	 * 设置各个区域之间的焦点移动顺序
	 */
	static void setupFocusNavigation(LandMainActivity activity) {
		// Explicit next-focus ids for D-pad moves between the gallery, the four small_frame tiles
		// and the seven frame_layout tiles; left from the gallery names the gallery itself.
		activity.chosenGallery.setNextFocusRightId(R.id.small_frame3);
		activity.chosenGallery.setNextFocusDownId(R.id.frame_layout_100);
		activity.chosenGallery.setNextFocusLeftId(R.id.gallery_chosen);
		activity.slotThree.setNextFocusRightId(R.id.small_frame2);
		activity.slotThree.setNextFocusDownId(R.id.small_frame1);
		activity.slotThree.setNextFocusLeftId(R.id.gallery_chosen);
		activity.slotTwo.setNextFocusRightId(R.id.small_frame2);
		activity.slotTwo.setNextFocusDownId(R.id.small_frame4);
		activity.slotTwo.setNextFocusLeftId(R.id.small_frame3);
		activity.slotSix.setNextFocusRightId(R.id.small_frame4);
		activity.slotSix.setNextFocusDownId(R.id.frame_layout_400);
		activity.slotSix.setNextFocusLeftId(R.id.gallery_chosen);
		activity.slotFour.setNextFocusRightId(R.id.small_frame4);
		activity.slotFour.setNextFocusDownId(R.id.frame_layout_600);
		activity.slotFour.setNextFocusLeftId(R.id.small_frame1);
		activity.slotOne.setNextFocusRightId(R.id.frame_layout_200);
		activity.slotOne.setNextFocusUpId(R.id.gallery_chosen);
		activity.slotOne.setNextFocusLeftId(R.id.frame_layout_100);
		activity.slotFive.setNextFocusRightId(R.id.frame_layout_300);
		activity.slotFive.setNextFocusUpId(R.id.gallery_chosen);
		activity.slotFive.setNextFocusLeftId(R.id.frame_layout_100);
		activity.slotNine.setNextFocusRightId(R.id.frame_layout_400);
		activity.slotNine.setNextFocusUpId(R.id.gallery_chosen);
		activity.slotNine.setNextFocusLeftId(R.id.frame_layout_200);
		activity.slotSeven.setNextFocusRightId(R.id.frame_layout_500);
		activity.slotSeven.setNextFocusUpId(R.id.small_frame1);
		activity.slotSeven.setNextFocusLeftId(R.id.frame_layout_300);
		activity.slotEight.setNextFocusRightId(R.id.frame_layout_600);
		activity.slotEight.setNextFocusUpId(R.id.small_frame1);
		activity.slotEight.setNextFocusLeftId(R.id.frame_layout_400);
		activity.slotTen.setNextFocusRightId(R.id.frame_layout_700);
		activity.slotTen.setNextFocusUpId(R.id.small_frame4);
		activity.slotTen.setNextFocusLeftId(R.id.frame_layout_500);
		activity.slotTwelve.setNextFocusRightId(R.id.frame_layout_700);
		activity.slotTwelve.setNextFocusUpId(R.id.small_frame4);
		activity.slotTwelve.setNextFocusLeftId(R.id.frame_layout_600);
		activity.slotTwelve.setOnClickListener(activity.clickListener);
		activity.slotTwelve.setOnFocusChangeListener(activity.focusChangeListener);
		activity.slotTwelve.setOnTouchListener(activity.touchListener);
	}

	/**
	 * 返回可更新游戏的个数
	 */
	static int getUpdatableGameCount() {
		// Counts every row in state 6, whether marked in this run or earlier; null or empty gives
		// 0.
		Group<MyGameInfo> games = PersistentSynUtils.getModelList(
				MyGameInfo.class, " state =6;");
		return games != null && games.size() != 0 ? games.size() : 0;
	}

	/**
	 * CheckVersionTask calls this through runOnUiThread; its listener builds the package list
	 * again in the background.
	 */
	static void loadGameList(LandMainActivity activity) {
		activity.taskManager.cancelTask(4005);
		activity.taskManager.startTask(activity.gameListListener, 4005);
	}

	/**
	 * Listeners are created at field initialization with this; each holds the activity for as long
	 * as the listener lives.
	 */
	private AsynTaskListener<PreGameNetData> preGameListener = new PreGameTaskListener(
			this);

	private AsynTaskListener<Group<ChosenGameInfo>> chosenGameListener = new ChosenGameTaskListener(
			this);

	private AsynTaskListener<Group<ADInfo>> adListListener = new AdListTaskListener(
			this);

	/**
	 * 播放间隔时间
	 */
	private int autoScrollInterval = 5;

	/**
	 * Guards startAutoScroll against creating a second scheduler while one runs; stopAutoScroll
	 * resets it.
	 */
	private boolean autoScrolling = false;

	/**
	 * 自动循环播放图片的定时任务对象
	 */
	private ScheduledExecutorService scheduler;

	/**
	 * 初始化指示条
	 * 
	 * @param ADInfoList
	 */
	final void initIndicators(Group<ADInfo> ADInfoList) {
		// Appends one 25 by 25 pixel dot per ad, with margins 8, 10, 8 and 20 for left, top, right
		// and bottom, to both the layout and indicatorViews, then highlights currentPosition. With
		// a null or empty list no dot is added and the highlight call does nothing because the
		// index is out of range.
		int curCount = 0;
		if (ADInfoList != null) {
			curCount = ADInfoList.size();
		}

		for (int i = 0; i < curCount; i++) {
			View view = new View(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					(int) (25), (int) (25));
			layoutParams.setMargins(8, 10, 8, 20);
			view.setLayoutParams(layoutParams);
			view.setBackgroundResource(R.drawable.page_unfocused);
			pageIndicatorContainer.addView(view);
			indicatorViews.add(view);
		}
		if (debugPosition) {
			DebugTool.info(TAG, "[initRecommendPositionViews]mCurrentPosition:"
					+ currentPosition);
		}

		setIndicatorState(currentPosition, true);
	}

	/**
	 * 启动自动循环播放图片
	 */
	final void startAutoScroll() {
		if (debugScheduling) {
			DebugTool.debug(TAG,
					"[exceSecheduling](mChosenInfoListForGallery.size()="
							+ bannerList.size() + ",mIsAutoSroll="
							+ autoScrolling);
		}

		// Needs more than one banner, so a single ad does not scroll. With the delay and interval
		// both 5, the first tick comes 5 seconds after start and then one every 5 seconds; each
		// tick only posts message 1, and RecommendHandler moves the gallery on the UI thread.
		if (bannerList.size() > 1 && !autoScrolling) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(this, (byte) 0),
					autoScrollDelay, autoScrollInterval, TimeUnit.SECONDS);
			autoScrolling = true;
		}
	}

	/**
	 * 设置焦点小图状态
	 * 
	 * @param position
	 * @param state
	 */
	private void setIndicatorState(int position, boolean state) {

		// Positions at or past the dot count are ignored, which covers an empty banner list.
		if (position < indicatorViews.size()) {
			if (state) {
				indicatorViews.get(position).setBackgroundResource(
						R.drawable.page_focused);

			} else {
				indicatorViews.get(position).setBackgroundResource(
						R.drawable.page_unfocused);

			}
		}
	}

	@SuppressLint("NewApi")
	private void bindGalleryItems(Group<ChosenGameInfo> chosenGameList,
			Group<AppInfo> perInstalledList) {
		ChosenGameInfo chosenGameInfo = new ChosenGameInfo();
		// The placeholder is set before each group, so large tiles and small tiles use different
		// loading images.
		mImageFetcher.setLoadingImage(R.drawable.default_volume_pic);

		// Large tiles 0 to 3 show the middle photo of chosen games 0 to 3; a missing entry falls
		// back to the default middle image.
		for (int chosenGame = 0; chosenGame < 4; chosenGame++) {
			if (chosenGameList.size() > chosenGame) {
				chosenGameInfo = chosenGameList.get(chosenGame);
				mImageFetcher.setImageSize(455, 250);
				mImageFetcher.loadImage3(chosenGameInfo.getMiddlePhoto(),
						bigImageViews[chosenGame], 6.0F);
			} else {
				bigImageViews[chosenGame]
						.setImageResource(R.drawable.land_middle_default);
			}
		}

		// 预安装的
		AppInfo appInfo = new AppInfo();
		mImageFetcher.setLoadingImage(R.drawable.default_land_icon);
		int appMax;
		// At most four preinstalled apps are shown; each fills small tile i and makes its overlay
		// visible, which marks the tile as an app tile for the loop below and for
		// SlotClickListener.openSmall.
		if (perInstalledList.size() > 4) {
			appMax = 4;
		} else {
			appMax = perInstalledList.size();
		}
		for (int perInstallAPP = 0; perInstallAPP < appMax; perInstallAPP++) {
			appInfo = perInstalledList.get(perInstallAPP);
			appIconViews[perInstallAPP].setImageDrawable(appInfo.getAppIcon());
			titleViews[perInstallAPP].setText(appInfo.getAppName() + "" + "");
			overlayViews[perInstallAPP].setVisibility(View.VISIBLE);
		}
		// Small tiles whose overlay is GONE show chosen game i+4. With 2 apps and 8 chosen games,
		// tiles 0 and 1 get the apps, tile 2 chosen game 6 and tile 3 chosen game 7, while chosen
		// games 4 and 5 are not shown; with 6 chosen games, tiles 2 and 3 get the small default
		// image.
		for (int perInstall = 0; perInstall < 4; perInstall++) {
			if (overlayViews[perInstall].getVisibility() == View.GONE
					&& chosenGameList.size() > perInstall + 4) {
				chosenGameInfo = chosenGameList.get(perInstall + 4);
				mImageFetcher.setImageSize(455, 250);
				mImageFetcher.loadImage3(chosenGameInfo.getMinPhoto(),
						appIconViews[perInstall], 6.0F);
				titleViews[perInstall].setText(chosenGameInfo.getGameName()
						+ "" + "");
			} else if (overlayViews[perInstall].getVisibility() == View.GONE) {
				appIconViews[perInstall]
						.setImageResource(R.drawable.land_small_default);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;

		// 如果按住不放，暂不响应后续事件
		if (event.getRepeatCount() > 0) {
			// Every repeat of a held key is consumed here, so holding a direction moves focus by
			// one step only.
			return true;
		}

		View view = this.getCurrentFocus();
		if (debugKeyEvents) {
			DebugTool.info(TAG, "[dispatchKeyEvent] onfocus view:" + view);
		}

		// With no focused view the event goes to the normal chain, which includes onKeyDown and
		// onKeyUp below.
		if (view == null) {
			return super.dispatchKeyEvent(event);
		}

		int keyCode = event.getKeyCode();

		if (debugKeyEvents) {
			DebugTool.info(TAG, "[dispatchKeyEvent] event:" + event.toString());
		}
	

		// J or R1 retries loading, but only after the last connectivity check failed.
		if ((keyCode == KeyEvent.KEYCODE_J || keyCode == KeyEvent.KEYCODE_BUTTON_R1)
				&& (event.getRepeatCount() == 0)) {

			if (!networkConnected) {
				refreshContent();
			}
		}

		/*
		 * 加载界面按X、Y键会重新加载
		 */
		if ((keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_Y
				|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)
				&& event.getRepeatCount() == 0
				&& (loadingPanel != null || noDataPanel != null)
				&& (loadingPanel.getVisibility() == 0 || noDataPanel
						.getVisibility() == 0)) {

			// While the loading or retry panel is visible (visibility 0 is View.VISIBLE), X or Y
			// presses the retry button with a synthetic ACTION_DOWN, reloads and consumes the
			// event; the check ignores the action, so the matching key-up is consumed here too.
			MotionEvent touchEvent = MotionEvent.obtain(0, 0,
					MotionEvent.ACTION_DOWN, 0, 0, 0);
			refreshButton.onTouchEvent(touchEvent);
			loadPreGameData();
			showLoadingPanel();

			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Every key-down reaching this point, D-pad moves included, plays the click sound.
			playClickSound();
		}

		// Only the banner gallery, the single case below, has custom handling; any other focused
		// view leaves flag false and goes to super.
		switch (view.getId()) {

		// 轮播图区域
		case 2131427964: {
			// Down and right move focus explicitly to frame_layout_100 and small_frame3.
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				slotOne.requestFocus();
				flag = true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				slotThree.requestFocus();
				flag = true;
			} else if (keyCode == KeyEvent.KEYCODE_X
					|| keyCode == KeyEvent.KEYCODE_Y
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X
					|| keyCode == KeyEvent.KEYCODE_BUTTON_Y
					|| keyCode == KeyEvent.KEYCODE_ENTER
					|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				// 交给系统默认处理
			} else if (keyCode == KeyEvent.KEYCODE_S
					|| keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
				// S/L2 and T/R2 page the banner by feeding the gallery a D-pad left or right key.
				chosenGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				flag = true;
			} else if (keyCode == KeyEvent.KEYCODE_T
					|| keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
				chosenGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				flag = true;
			} else if (keyCode == KeyEvent.KEYCODE_A
					|| keyCode == KeyEvent.KEYCODE_B
					|| keyCode == KeyEvent.KEYCODE_BUTTON_A
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {
				// 交给系统默认处理
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// BACK on the banner closes the screen directly, without the download check in
				// onKeyUp.
				finish();
				flag = true;
			} else {

				// Every other key, D-pad up and left among them, is consumed so focus stays on the
				// banner.
				flag = true;
			}
			break;
		}

		}

		if (flag) {
			return true;
		}

		return super.dispatchKeyEvent(event);

	}

	/**
	 * Also reached from the X/Y key paths, which press its button with synthetic touch events.
	 */
	private View.OnClickListener retryClickListener = new RetryClickListener(
			this);

	/**
	 * 轮播图点击事件
	 */
	public CustomGallery.OnClickInterface mInterface = new GalleryClickInterface(
			this);

	/**
	 * The gallery calls this when a scroll finishes, which sets galleryReady.
	 */
	public CustomGallery.onFinishInterface mFinishInterface = new GalleryFinishInterface(
			this);

	View.OnFocusChangeListener galleryFocusChangeListener = new GalleryFocusChangeListener(
			this);

	Handler mainHandler = new MainHandler(this);

	View.OnTouchListener touchListener = new SlotTouchListener(this);

	/**
	 * Shared by all eleven tiles; it forwards to setFocusAnimate.
	 */
	SlotFocusChangeListener focusChangeListener = new SlotFocusChangeListener(
			this);

	View.OnClickListener clickListener = new SlotClickListener(this);

	DialogInterface.OnKeyListener updateDialogKeyListener = new UpdateDialogKeyListener(
			this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the detail screen for bannerList[currentPosition], the banner of the last
		// selection change, not for the clicked position; the "external" extra is set true.
		boolean b = networkConnected;

		if (debugPosition) {
			DebugTool.info(TAG, "[onItemClick]position:" + position);
			DebugTool.info(TAG, "[onItemClick]mCurrentPosition"
					+ currentPosition);
		}

		if (debugKeyEvents) {
			DebugTool.info(TAG, "onItemClick:view=" + view);
		}
		// Moves focus to the touched item before the detail screen opens.
		view.requestFocusFromTouch();

		if (bannerList != null && bannerList.size() != 0) {
			ADInfo info = bannerList.get(currentPosition);
			Intent intent = new Intent("com.nordabex.tcltvmarket.DETAILGAME");
			intent.putExtra("gameId", info.getGameId());
			intent.putExtra("packageName", info.getPackageName());
			intent.putExtra("external", true);
			startActivity(intent);
		}
	}

	/**
	 * 将应用包名拼接为以逗号分隔的字符串
	 * 
	 * @param packges
	 * @return
	 */
	public static String chageGroupToString(Group<AppInfo> packges) {
		// Null or empty input gives an empty string; otherwise names are joined with commas, so a
		// and b build "a,b," and substring removes the last comma.
		String packageName = "";

		if (packges == null || packges != null && packges.size() == 0) {
			return packageName;
		}

		String shortName = "";
		String allApp = "";
		for (int all = 0; all < packges.size(); all++) {
			shortName = packges.get(all).getPackageName() + ",";
			allApp = allApp + shortName;
		}

		packageName = allApp.substring(0, allApp.length() - 1);

		return packageName;
	}

	/**
	 * 每个游戏具体信息的
	 */
	AsynTaskListener<Group<GameInfo>> gameListListener = new GameListTaskListener(
			this);

	/**
	 * All start false; each only gates DebugTool logging in the methods that test it.
	 */
	private boolean debugScreenLog = false;
	boolean debugFlagB = false;
	boolean debugKeyEvents = false;
	boolean debugLifecycle = false;
	boolean debugFlagC = false;
	private boolean debugScheduling = false;
	boolean debugPosition = false;
	boolean debugFlagD = false;
	boolean debugFlagE = false;
	boolean debugFlagF = false;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Fullscreen plus FLAG_ALT_FOCUSABLE_IM; requestWindowFeature above has to come before
		// setContentView, so window setup precedes the layout.
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN
								| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
						WindowManager.LayoutParams.FLAG_FULLSCREEN
								| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The display size is stored on BaseApplication first, and the zoom factors below are
		// derived from it.
		BaseApplication.mScreenWidth = this.getWindowManager()
				.getDefaultDisplay().getWidth();
		BaseApplication.mScreenHeight = this.getWindowManager()
				.getDefaultDisplay().getHeight();
		if (debugScreenLog) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels; // 屏幕宽度（像素）
			int height = metric.heightPixels; // 屏幕高度（像素）
			float density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
			int densityDpi = metric.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
			DebugTool.debug(TAG, "BaseApplication.mScreenWidth="
					+ BaseApplication.mScreenWidth
					+ ",BaseApplication.mScreenHeight="
					+ BaseApplication.mScreenHeight + ",densityDpi="
					+ densityDpi);
		}
		mScreenWZoom = ScreenZoomUtils
				.getScreenWZoom_1280(BaseApplication.mScreenWidth);
		mScreenHZoom = ScreenZoomUtils
				.getSceennHZoom_720(BaseApplication.mScreenHeight);

		BaseApplication.sScreenWZoom = mScreenWZoom;
		BaseApplication.sScreenHZoom = mScreenHZoom;

		// The network state is read before the layout is inflated; refreshContent reads it again.
		networkConnected = checkNetWorkStatus(getApplicationContext());
		setContentView(R.layout.activity_main);

		lastUpdatePrefs = getSharedPreferences("last_update", 0);

		long lastUpdateTime = lastUpdatePrefs.getLong("last_update_time", 0L);
		boolean oneDayChange = false;
		// The version check runs when no time is saved or the saved time falls on a different
		// calendar day. Saved at 23:50 and opened at 00:10 gives different DAY_OF_YEAR values, so
		// it checks; the last day of one year against the first of the next differs by year too.
		if (lastUpdateTime > 0L) {
			// 检查是否到了新的一天
			Calendar calendar = Calendar.getInstance();
			int todayYear = calendar.get(Calendar.YEAR);
			int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
			// 此次更新与上次更新是否在同一天
			calendar.setTimeInMillis(lastUpdateTime);
			int lastUpdateYear = calendar.get(Calendar.YEAR);
			int lastDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
			oneDayChange = (lastUpdateYear != todayYear)
					|| (lastDayOfYear != dayOfYear);
		} else {
			oneDayChange = true;
		}
		if (oneDayChange) {
			checkNewVersion();
		}

		// 初始化主界面
		initView();
	}

	/**
	 * 初始化各个View并设置监听
	 */
	private void initView() {
		loadingPanel = findViewById(R.id.layout_progress);
		emptyView = loadingPanel.findViewById(R.id.layout_progress_empty);
		noDataPanel = loadingPanel
				.findViewById(R.id.layout_progress_nodata_retry);
		refreshButton = (TextView) loadingPanel
				.findViewById(R.id.progress_nodata_Button);
		refreshButton.setTextColor(this.getResources().getColor(
				R.color.progress_text_nomal));
		// RetryClickListener shows the loading view and requests the preinstalled list again.
		refreshButton.setOnClickListener(retryClickListener);

		headerView = (View) findViewById(R.id.layout_progress_header);
		progressBar = (ProgressBar) loadingPanel
				.findViewById(R.id.progress_bar);
		emptyMessageView = (TextView) loadingPanel
				.findViewById(R.id.progress_empty_message);

		slotOne = (RelativeLayout) findViewById(R.id.frame_layout_100);
		slotOne.setOnClickListener(clickListener);
		slotOne.setOnFocusChangeListener(focusChangeListener);
		slotOne.setOnTouchListener(touchListener);
		// Initial focus goes to the first lower tile, not to the gallery.
		slotOne.requestFocus();
		networkRetryView = (TextView) findViewById(R.id.network_retry);

		chosenGallery = (CustomGallery) findViewById(R.id.gallery_chosen);
		// The adapter starts with the still empty bannerList, so getCount is 0 until
		// loadCachedData or the ad loader sets a new adapter.
		galleryAdapter = new GalleryAdapter(this, this, bannerList);
		chosenGallery.setAdapter(galleryAdapter);
		chosenGallery.setSpacing(GALLERY_SPACEING);
		pageIndicatorContainer = (LinearLayout) findViewById(R.id.layout_page_indicator);

		// 小图片外面的FrameLayout
		slotThree = (FrameLayout) findViewById(R.id.small_frame3);
		slotTwo = (FrameLayout) findViewById(R.id.small_frame2);
		slotSix = (FrameLayout) findViewById(R.id.small_frame1);
		slotFour = (FrameLayout) findViewById(R.id.small_frame4);

		// 下方的RelativeLayout
		slotFive = (RelativeLayout) findViewById(R.id.frame_layout_200);
		slotNine = (RelativeLayout) findViewById(R.id.frame_layout_300);
		slotSeven = (RelativeLayout) findViewById(R.id.frame_layout_400);
		slotEight = (RelativeLayout) findViewById(R.id.frame_layout_500);
		slotTen = (RelativeLayout) findViewById(R.id.frame_layout_600);
		slotTwelve = (RelativeLayout) findViewById(R.id.frame_layout_700);

		// 大图imageview
		bigImageViews[0] = (ImageView) findViewById(R.id.image_view_200);
		bigImageViews[1] = (ImageView) findViewById(R.id.image_view_100);
		bigImageViews[2] = (ImageView) findViewById(R.id.image_view_300);
		bigImageViews[3] = (ImageView) findViewById(R.id.image_view_400);

		// 角标图片
		cornerImageA = (ImageView) findViewById(R.id.layout_slot_imageview_100);
		cornerImageC = (ImageView) findViewById(R.id.layout_slot_imageview_300);
		cornerImageB = (ImageView) findViewById(R.id.layout_slot_imageview_200);

		// 小图片
		appIconViews[0] = (ImageView) findViewById(R.id.layout_slot_imageview_400);
		appIconViews[1] = (ImageView) findViewById(R.id.layout_slot_imageview_500);
		appIconViews[2] = (ImageView) findViewById(R.id.layout_slot_imageview_600);
		appIconViews[3] = (ImageView) findViewById(R.id.layout_slot_imageview_700);

		// 小图下面的TextView
		titleViews[0] = (TextView) findViewById(R.id.smal_one_textview);
		titleViews[1] = (TextView) findViewById(R.id.smal_two_textview);
		titleViews[2] = (TextView) findViewById(R.id.smal_three_textview);
		titleViews[3] = (TextView) findViewById(R.id.smal_four_textview);

		// 小图对应的ImageView
		overlayViews[0] = (ImageView) findViewById(R.id.imageview_100);
		overlayViews[1] = (ImageView) findViewById(R.id.imageview_200);
		overlayViews[2] = (ImageView) findViewById(R.id.imageview_300);
		overlayViews[3] = (ImageView) findViewById(R.id.imageview_400);

		chosenGallery.setOnClickInterface(mInterface);
		chosenGallery.setOnItemClickListener(this);

		slotThree.setOnClickListener(clickListener);
		slotThree.setOnFocusChangeListener(focusChangeListener);
		slotThree.setOnTouchListener(touchListener);

		slotTwo.setOnClickListener(clickListener);
		slotTwo.setOnFocusChangeListener(focusChangeListener);
		slotTwo.setOnTouchListener(touchListener);

		slotSix.setOnClickListener(clickListener);
		slotSix.setOnFocusChangeListener(focusChangeListener);
		slotSix.setOnTouchListener(touchListener);

		slotFour.setOnClickListener(clickListener);
		slotFour.setOnFocusChangeListener(focusChangeListener);
		slotFour.setOnTouchListener(touchListener);

		slotFive.setOnClickListener(clickListener);
		slotFive.setOnFocusChangeListener(focusChangeListener);
		slotFive.setOnTouchListener(touchListener);

		slotNine.setOnClickListener(clickListener);
		slotNine.setOnFocusChangeListener(focusChangeListener);
		slotNine.setOnTouchListener(touchListener);

		slotSeven.setOnClickListener(clickListener);
		slotSeven.setOnFocusChangeListener(focusChangeListener);
		slotSeven.setOnTouchListener(touchListener);

		slotEight.setOnClickListener(clickListener);
		slotEight.setOnFocusChangeListener(focusChangeListener);
		slotEight.setOnTouchListener(touchListener);

		slotTen.setOnClickListener(clickListener);
		slotTen.setOnFocusChangeListener(focusChangeListener);
		slotTen.setOnTouchListener(touchListener);

		slotTwelve.setOnClickListener(clickListener);
		slotTwelve.setOnFocusChangeListener(focusChangeListener);
		slotTwelve.setOnTouchListener(touchListener);

		// refreshContent posts its loading 200 ms later, by which time scrollHandler below exists;
		// AutoScrollTask still checks it for null.
		refreshContent();
		scrollHandler = new RecommendHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (debugLifecycle) {
			DebugTool.debug(TAG, "onDestroy");
		}
		// Static helpers are torn down when the home screen is destroyed.
		InterceptInputApp.destroy();

		LoginReport.destroy();
	}

	/**
	 * 轮播图选中项变化时更新指示点
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (debugPosition) {
			DebugTool.info(TAG, "[onItemSelected]position:" + position);
			DebugTool.info(TAG, "[onItemSelected]mCurrentPosition"
					+ currentPosition);
		}

		// The old dot is cleared before the raw position is reduced: with 3 banners, position
		// 18001 gives 1. bannerList is non-empty here because this listener is only installed once
		// banners exist.
		selectedPosition = position;
		setIndicatorState(currentPosition, false);
		currentPosition = (position) % bannerList.size();
		setIndicatorState(currentPosition, true);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (debugKeyEvents) {
			DebugTool.info(TAG, "[onKeyDown]keyCode:" + keyCode + ";keyevent:"
					+ event);
		}

		if ((keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_Y
				|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)
				&& event.getRepeatCount() == 0
				&& (loadingPanel != null || noDataPanel != null)
				&& (loadingPanel.getVisibility() == 0 || noDataPanel
						.getVisibility() == 0)) {

			// Reached for X/Y only when dispatchKeyEvent passed the event to super, for example
			// with no focused view; this is the down half of a synthetic tap, and onKeyUp sends
			// the up half, which can trigger the button's click listener.
			MotionEvent touchEvent = MotionEvent.obtain(0, 0,
					MotionEvent.ACTION_DOWN, 0, 0, 0);
			refreshButton.onTouchEvent(touchEvent);
			DebugTool.info("refresh", "shuaxin");
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (debugKeyEvents) {
			DebugTool.info(TAG, "[onKeyUp]keyCode:" + keyCode + ";keyevent:"
					+ event);
		}
		/*
		 * 加载界面按X、Y键会重新加载
		 */
		if ((keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_Y
				|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)
				&& (loadingPanel != null || noDataPanel != null)) {
			MotionEvent touchEvent;
			// The up half of the synthetic tap started in onKeyDown.
			if (loadingPanel.getVisibility() == 0
					|| noDataPanel.getVisibility() == 0) {
				touchEvent = MotionEvent
						.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
				refreshButton.onTouchEvent(touchEvent);
				DebugTool.info("refresh", "shuaxin");
				return true;
			}
		}

		// BACK, A or B with any download in progress asks before leaving; an open exit dialog is
		// dismissed first, so at most one shows. With no downloads the key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_A
				|| keyCode == KeyEvent.KEYCODE_B
				|| keyCode == KeyEvent.KEYCODE_BUTTON_A
				|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			if (DownloadTask.getInstance(getApplicationContext())
					.getDownloadingFileIds().size() > 0) {
				if (exitDialog != null && exitDialog.isShowing()) {
					exitDialog.dismiss();
					exitDialog = null;
				}

				exitDialog = new AlertDialog.Builder(this)
						.setTitle(getString(R.string.dialog_title))
						.setMessage(getString(R.string.exit_tip))
						.setPositiveButton(R.string.ok,
								new ExitDialogListener(this))
						.setNegativeButton(R.string.cancel, null)

						.setOnKeyListener(new DialogKeyListener2(this)).show();

				AppUtil.setDialogAlpha(exitDialog, Constant.DIALOG_BACKGROUND_ALPHA);

				return true;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 记录触摸按下状态
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the gallery still handles the touch; the flag only pauses auto-scroll
		// in RecommendHandler.
		if (debugKeyEvents) {
			DebugTool.info(TAG, "[onTouch]view" + v + ",event:" + event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDown = true;
			break;
		case MotionEvent.ACTION_UP:
			touchDown = false;
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Gaining focus brings the tile to the front and scales it up; in touch mode it also clicks
	 * it, so a tap that moves focus through SlotTouchListener opens the tile. Losing focus scales
	 * it back.
	 */
	public void setFocusAnimate(View aView, boolean aState) {
		if (debugKeyEvents) {
			DebugTool.debug(TAG, "animate view:" + aView);
		}

		focusedView = aView;
		if (aState) {
			if (debugKeyEvents) {
				DebugTool.debug(TAG, "animate:hasFocus view:" + aView);
			}

			focusedView.bringToFront();
			AnimationTool.scaleView(aView, aState);
			if (focusedView.isInTouchMode()) {
				focusedView.performClick();
			}

			AnimationTool.scaleView(aView, aState);
		} else {
			AnimationTool.scaleView(aView, aState);
		}
	}

	/**
	 * Unlike showLoadingPanel, this also hides the progress bar and sets the empty-topic text.
	 */
	public void showTopicEmptyTV() {

		// 显示空界面，隐藏其他界面
		loadingPanel.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		noDataPanel.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		emptyMessageView.setText(getString(R.string.topic_empty_tip));

	}

	/**
	 * Builds a result with code 0 and four sample ads without any request; firstThreeAds would
	 * keep three of them.
	 */
	public TaskResult<Group<ADInfo>> ADInfosForTest() {
		Group<ADInfo> adinfos = new Group<ADInfo>();
		
		ADInfo adinfo1 = new ADInfo();
		adinfo1.setGameId("gameId1");
		adinfo1.setRemark("remark1");
		adinfo1.setPackageName("pkg1");
		adinfo1.setUrl("http://203.0.113.147:8080/file3/gamebox/maxImg/849e8794afdd4c908562695ff33760c3.png");
	
		adinfos.add(adinfo1);
		ADInfo adinfo2 = new ADInfo();
		adinfo2.setGameId("gameId2");
		adinfo2.setRemark("remark2");
		adinfo2.setPackageName("pkg2");
		adinfo2.setUrl("http://203.0.113.147:8080/file3/gamebox/maxImg/2ccfdee5f74242b6b2fa8c74f9afb7dc.jpg");
		adinfos.add(adinfo2);
		ADInfo adinfo3 = new ADInfo();
		adinfo3.setGameId("gameId3");
		adinfo3.setRemark("remark3");
		adinfo3.setPackageName("pkg3");
		adinfo3.setUrl("http://203.0.113.147:8080/file3/gamebox/maxImg/330b818787974a8294da012c78d62538.jpg");
	
		adinfos.add(adinfo3);
		ADInfo adinfo4 = new ADInfo();
		adinfo4.setGameId("gameId4");
		adinfo4.setRemark("remark4");
		adinfo4.setPackageName("pkg4");
		adinfo4.setUrl("http://203.0.113.147:8080/file3/gamebox/maxImg/12c7961e43e941349b95c89145362487.JPG");
	
		adinfos.add(adinfo4);

		TaskResult<Group<ADInfo>> result = new TaskResult<Group<ADInfo>>();
		result.setData(adinfos);
		result.setCode(0);
		return result;

	}

	static Group<ADInfo> firstThreeAds(Group<ADInfo> ads) {

		// Copies up to the first three ads into a new group in order: 5 ads give 3, 2 give 2, none
		// gives an empty group. The input must not be null.
		int adSize = ads.size();
		Group<ADInfo> threeAds = new Group<ADInfo>();
		if (adSize > 0) {
			threeAds.add(ads.get(0));
		}
		if (adSize >= 2) {
			threeAds.add(ads.get(1));
		}
		if (adSize >= 3) {
			threeAds.add(ads.get(2));
		}
		return threeAds;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * 停止自动轮播任务
	 */
	final void stopAutoScroll() {
		if (debugScheduling) {
			DebugTool.debug(TAG, "[stopSechedued]mScheduledService="
					+ scheduler);
		}

		// shutdown stops further periodic runs; the old scheduler is not reused, since
		// startAutoScroll creates a new one.
		if (scheduler != null) {
			scheduler.shutdown();
			autoScrolling = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with startAutoScroll in onResume, so the banner only scrolls while the screen is
		// in the foreground.
		stopAutoScroll();
		if (debugLifecycle) {
			DebugTool.debug(TAG, "onPause");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAutoScroll();
		if (debugLifecycle) {
			DebugTool.debug(TAG, "onResume");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/** 1: 用缓存的精选游戏和预装应用刷新格子 */
	private static class ImageLoadHandler extends Handler {
		private final LandMainActivity activity;

		ImageLoadHandler(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is handled; it redraws the tiles from the activity's current lists.
			if (msg.what == 1) {
				updateGalleryItems(activity, activity.chosenGameList, activity.preInstalledList);
			}
		}
	}

	/** 延时加载: 先显示缓存, 再请求网络数据 */
	private static class DelayedLoadRunnable implements Runnable {
		private final LandMainActivity activity;

		DelayedLoadRunnable(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Skips the work if the activity started finishing during the 200 ms delay. Cached
			// data and requests come first, then focus links, then the one-time guide.
			if (activity.isFinishing()) {
				return;
			}
			loadCachedData(activity);
			setupFocusNavigation(activity);
			showMainLeadIfFirst(activity);
		}
	}

	/** 没有网络时点击: 重新检查并刷新 */
	private static class NetworkRetryListener implements View.OnClickListener {
		private final LandMainActivity activity;

		NetworkRetryListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.refreshContent();
		}
	}

	/** 有已安装的游戏时, 请求它们的最新版本 */
	private static class CheckVersionTask implements Runnable {
		private final LandMainActivity activity;

		CheckVersionTask(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Runs off the UI thread; the package lookup also fills myGameList, which
			// GameListTaskListener reads later.
			if (getInstalledGamePackages(activity).length() > 0) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadGameList(activity);
					}
				});
			}
		}
	}

	/** 更新提示"更新": 打开我的游戏, 可更新的游戏带更新标记 */
	private static class UpdateConfirmListener implements DialogInterface.OnClickListener {
		private final LandMainActivity activity;

		UpdateConfirmListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The reference is dropped before the game list screen opens.
			clearUpdateDialog(activity);
			activity.startActivity(new Intent(activity, LandMyGameActivity.class));
		}
	}

	/** 轮播图: 循环显示广告图 */
	private static class GalleryAdapter extends BaseAdapter {
		private final LandMainActivity activity;
		private final Group<ADInfo> ads;

		GalleryAdapter(LandMainActivity activity, Context context, Group<ADInfo> ads) {
			this.activity = activity;
			this.ads = ads;
		}

		@Override
		public int getCount() {
			// Integer.MAX_VALUE items make the gallery look endless; positions wrap with modulo,
			// so with 3 ads position 7 shows ad 1.
			return ads == null || ads.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return ads.get(position % ads.size());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only when it is an ImageView; otherwise a new one is
			// created.
			ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
			view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.mImageFetcher.loadImage(ads.get(position % ads.size()).getUrl(), view);
			return view;
		}
	}

	/** 定时轮播到下一张 */
	private static class AutoScrollTask implements Runnable {
		private final LandMainActivity activity;

		AutoScrollTask(LandMainActivity activity, byte unused) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Runs on the scheduler thread, so it only sends a message; the gallery moves on the
			// UI thread in RecommendHandler.
			if (activity.scrollHandler != null) {
				activity.scrollHandler.sendEmptyMessage(1);
			}
		}
	}

	/** 预装游戏列表请求, 完成后请求广告和精选游戏 */
	private static class PreGameTaskListener implements AsynTaskListener<PreGameNetData> {
		private final LandMainActivity activity;

		PreGameTaskListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<PreGameNetData> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<PreGameNetData> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			// Sends the device id; the three URL constants are all handed to HttpApi.getObject.
			return HttpApi.getObject(UrlConstant.HTTP_LAND_GAMEBOX_PREINSTALLED, UrlConstant.HTTP_LAND_GAMEBOX_PREINSTALLED2,
					UrlConstant.HTTP_LAND_GAMEBOX_PREINSTALLED3, PreGameNetData.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<PreGameNetData> result) {
			// Success needs code 0 and a non-null data string; the cached row is replaced, the
			// list reparsed and the flag cleared, so later launches skip this request.
			if (result.getCode() == 0 && result.getData() != null && result.getData().getData() != null) {
				PersistentSynUtils.execDeleteData(PreGameNetData.class, "where autoIncrementId>0 ");
				PersistentSynUtils.addModel(result.getData());
				activity.preInstalledList = AppUtil.getPreInstalledGameList(activity, result.getData().getData().split(","));
				activity.chargeFirstEditor.putBoolean("isLoadPregameFromNet", false).commit();
				checkDownloadConfigs(activity, activity.preInstalledList);
			}
			// Runs whatever the outcome, so ads and chosen games still load after a failed
			// preinstalled request.
			activity.loadAdData();
			activity.loadChosenGames();
		}
	}

	/** 精选游戏请求 */
	private static class ChosenGameTaskListener implements AsynTaskListener<Group<ChosenGameInfo>> {
		private final LandMainActivity activity;

		ChosenGameTaskListener(LandMainActivity activity) {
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
			// On success the cached rows are replaced one by one and the tiles rebound; on failure
			// the retry panel appears only if there is nothing cached to show.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				deleteChosenGames();
				for (ChosenGameInfo info : result.getData()) {
					PersistentSynUtils.addModel(info);
				}
				activity.chosenGameList = result.getData();
				activity.loadingPanel.setVisibility(View.GONE);
				updateGalleryItems(activity, activity.chosenGameList, activity.preInstalledList);
			} else if (activity.chosenGameList == null || activity.chosenGameList.isEmpty()) {
				showNoDataPanel(activity);
			}
		}
	}

	/** 轮播广告请求 */
	private static class AdListTaskListener implements AsynTaskListener<Group<ADInfo>> {
		private final LandMainActivity activity;

		AdListTaskListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<ADInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<ADInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_LAND_TV_BILL, UrlConstant.HTTP_LAND_TV_BILL2,
					UrlConstant.HTTP_LAND_TV_BILL3, ADInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<ADInfo>> result) {
			// An empty or failed reply keeps the cached banner. On success the dots are cleared
			// first, since initIndicators only appends, and currentPosition goes back to 0 to
			// match the new selection at 18000.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				deleteAdInfos();
				for (ADInfo info : result.getData()) {
					PersistentSynUtils.addModel(info);
				}
				activity.bannerList = firstThreeAds(result.getData());
				clearIndicators(activity);
				activity.currentPosition = 0;
				activity.initIndicators(activity.bannerList);
				activity.galleryAdapter = new GalleryAdapter(activity, activity, activity.bannerList);
				activity.chosenGallery.setAdapter(activity.galleryAdapter);
				activity.chosenGallery.setSelection(18000);
				activity.chosenGallery.setOnItemSelectedListener(activity);
				// Does nothing if a scheduler is already running.
				activity.startAutoScroll();
				setGalleryReady(activity);
			}
		}
	}

	/** 已安装游戏的最新版本: 比本地新的记为可更新, 并提示 */
	private static class GameListTaskListener implements AsynTaskListener<Group<GameInfo>> {
		private final LandMainActivity activity;

		GameListTaskListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<GameInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<GameInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			// Building the package list here also sets myGameList before onResult calls
			// getLocalVersionCode.
			params.setPackageName(getInstalledGamePackages(activity));
			return HttpApi.getList(UrlConstant.HTTP_GET_GAMEINFO_INSTALLED, UrlConstant.HTTP_GET_GAMEINFO_INSTALLED2,
					UrlConstant.HTTP_GET_GAMEINFO_INSTALLED3, GameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<GameInfo>> result) {
			// Example: local version 3 and server version 5 marks the row state 6 and stores 5
			// under the gameId in "newVersionCode". The dialog count comes from the database, not
			// from this loop.
			if (result.getCode() != 0 || result.getData() == null) {
				return;
			}
			for (GameInfo game : result.getData()) {
				int localVersion = getLocalVersionCode(activity, game.getGameId());
				if (localVersion >= 0 && game.getVersionCode() > localVersion) {
					markGameUpdatable(game.getGameId());
					activity.newVersionEditor.putInt(game.getGameId(), game.getVersionCode());
				}
			}
			activity.newVersionEditor.commit();
			showUpdateDialog(activity, getUpdatableGameCount());
		}
	}

	/** 加载失败后点击重试 */
	private static class RetryClickListener implements View.OnClickListener {
		private final LandMainActivity activity;

		RetryClickListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Shows the loading view before the request so the retry panel disappears at once.
			activity.showLoadingPanel();
			activity.loadPreGameData();
		}
	}

	/** 点击轮播图: 打开当前广告的游戏详情 */
	private static class GalleryClickInterface implements CustomGallery.OnClickInterface {
		private final LandMainActivity activity;

		GalleryClickInterface(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onGalleryClick(int position) {
			if (activity.bannerList != null && !activity.bannerList.isEmpty()) {
				// Uses currentPosition, the last selected banner, not the position passed in.
				ADInfo info = activity.bannerList.get(activity.currentPosition % activity.bannerList.size());
				Intent intent = new Intent("com.nordabex.tcltvmarket.DETAILGAME");
				intent.putExtra("gameId", info.getGameId());
				intent.putExtra("packageName", info.getPackageName());
				intent.putExtra("external", true);
				activity.startActivity(intent);
			}
		}
	}

	/** 轮播图滚动结束 */
	private static class GalleryFinishInterface implements CustomGallery.onFinishInterface {
		private final LandMainActivity activity;

		GalleryFinishInterface(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			setGalleryReady(activity);
		}
	}

	/** 轮播图得到焦点时放大 */
	private static class GalleryFocusChangeListener implements View.OnFocusChangeListener {
		private final LandMainActivity activity;

		GalleryFocusChangeListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Scales the gallery up on focus and back down on focus loss.
			AnimationTool.scaleView(v, hasFocus);
		}
	}

	/** 主线程 Handler */
	private static class MainHandler extends Handler {
		private final LandMainActivity activity;

		MainHandler(LandMainActivity activity) {
			this.activity = activity;
		}
	}

	/** 触摸格子时让它得到焦点, 触摸事件继续传递 */
	private static class SlotTouchListener implements View.OnTouchListener {
		private final LandMainActivity activity;

		SlotTouchListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only a touch down requests focus; returning false lets the view's own click handling
			// continue.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			return false;
		}
	}

	/** 格子得到或失去焦点: 放大或还原 */
	private static class SlotFocusChangeListener implements View.OnFocusChangeListener {
		private final LandMainActivity activity;

		SlotFocusChangeListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// setFocusAnimate also clicks the tile when focus arrives in touch mode.
			activity.setFocusAnimate(v, hasFocus);
		}
	}

	/**
	 * 点击格子: 上方四格是精选游戏 1-4; 下方四格是预装应用(启动它), 没有预装应用时是精选游戏 5-8;
	 * 右下三格打开我的游戏、游戏分类和设置
	 */
	private static class SlotClickListener implements View.OnClickListener {
		private final LandMainActivity activity;

		SlotClickListener(LandMainActivity activity) {
			this.activity = activity;
		}

		private void openChosen(int index) {
			// An index beyond the chosen list is ignored, so tapping an empty tile does nothing.
			if (activity.chosenGameList != null && activity.chosenGameList.size() > index) {
				openChosenGame(activity, activity.chosenGameList.get(index));
			}
		}

		private void openSmall(int index) {
			// A visible overlay with a matching preinstalled entry launches that app by package;
			// otherwise the tile stands for chosen game index+4, the same offset bindGalleryItems
			// uses.
			if (activity.overlayViews[index].getVisibility() == View.VISIBLE
					&& activity.preInstalledList.size() > index) {
				if (!AppUtil.startAppByPkgName(activity, activity.preInstalledList.get(index).getPackageName())) {
					Toast.makeText(activity, 2131231090, Toast.LENGTH_SHORT).show();
				}
			} else {
				openChosen(index + 4);
			}
		}

		@Override
		public void onClick(View v) {
			// Upper small_frame1 to 4 open chosen games 0 to 3, frame_layout_100 to 400 go through
			// openSmall, and 500, 600 and 700 open my games, categories and settings.
			switch (v.getId()) {
			case R.id.small_frame1:
				openChosen(0);
				break;
			case R.id.small_frame2:
				openChosen(1);
				break;
			case R.id.small_frame3:
				openChosen(2);
				break;
			case R.id.small_frame4:
				openChosen(3);
				break;
			case R.id.frame_layout_100:
				openSmall(0);
				break;
			case R.id.frame_layout_200:
				openSmall(1);
				break;
			case R.id.frame_layout_300:
				openSmall(2);
				break;
			case R.id.frame_layout_400:
				openSmall(3);
				break;
			case R.id.frame_layout_500:
				activity.startActivity(new Intent(activity, LandMyGameActivity.class));
				break;
			case R.id.frame_layout_600:
				activity.startActivity(new Intent(activity, LandGameClassifyActivity.class));
				break;
			case R.id.frame_layout_700:
				activity.startActivity(new Intent(activity, LandSetUpActivity.class));
				break;
			default:
				break;
			}
		}
	}

	/** 更新提示上按返回键关闭 */
	private static class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
		private final LandMainActivity activity;

		UpdateDialogKeyListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the key-up of BACK or BUTTON_B closes the dialog; other keys return false so
			// the dialog's own handling runs.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				dialog.dismiss();
				clearUpdateDialog(activity);
				return true;
			}
			return false;
		}
	}

	/** 下载中退出"确定": 停止下载并退出 */
	private static class ExitDialogListener implements DialogInterface.OnClickListener {
		private final LandMainActivity activity;

		ExitDialogListener(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Stops every download before finishing, so nothing keeps running from this screen.
			DownloadTask.getInstance(activity.getApplicationContext()).stopAllDownloads();
			activity.finish();
		}
	}

	/** 退出提示上按返回键关闭 */
	private static class DialogKeyListener2 implements DialogInterface.OnKeyListener {
		private final LandMainActivity activity;

		DialogKeyListener2(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only closes the dialog; the activity stays open.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				dialog.dismiss();
				return true;
			}
			return false;
		}
	}

	/** 1: 轮播到下一张(没有按住触摸时) */
	private static class RecommendHandler extends Handler {
		private final LandMainActivity activity;

		RecommendHandler(LandMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Moves one item right with a synthetic D-pad key; skipped until galleryReady is set
			// and while a finger is down.
			if (msg.what == 1 && activity.galleryReady && !activity.touchDown) {
				activity.chosenGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
		}
	}
}
