/*
 * Runs the home screen of a TV game market with two bottom tabs, "game center" and "my games",
 * each backed by a fragment placed in one shared container. onCreate covers the screen with a
 * separate splash window and starts background services. It then posts timed tasks on mHandler: at
 * 0.5 s the views are looked up and the fragments loaded, at 4 s the home layout is shown and the
 * splash fades, at 8 s the splash is removed, and 3 s after init the festival ad request starts.
 * Focus and click listeners on the tabs go through switchTab and switchContent, which hide the
 * current fragment and show or add the target while keeping CUR_TAB and currentFragment in step.
 * Key events reach the tab navigation rules first, then the current fragment, then the superclass.
 * Most view fields stay null until the 0.5 s init task has run.
 */
package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.utils.TimeUtil;
import com.nordabex.tcltvmarket.utils.ImplUtils;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordabex.statistics.utils.StatisticsHelper;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity.OnHomeKeyListener;
import com.nordabex.tcltvmarket.home.fragment.GameCenterFragment;
import com.nordabex.tcltvmarket.home.fragment.GameCenterFragment2;
import com.nordabex.tcltvmarket.home.fragment.MyGameFragment;
import com.nordabex.tcltvmarket.home.fragment.TabBaseFragment;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.FestivalAdInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.service.GiftUpdateService;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GamepadTool;
import com.nordabex.tcltvmarket.utils.ScreenZoomUtils;
import com.nordabex.tcltvmarket.view.costom.MainTabRadioButton;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面Activity
 */
public class MainActivity extends LandControllerKeyActivity {
	
	/**
	 * Tab ids are stored as the tab buttons' tags and used as indexes into tabTitles (7 slots, so
	 * 1 to 6 fit); only GAMECENTER and MYGAME have buttons here.
	 */
	public static final int TAB_ID_SEARCH = 1; // 搜索
	public static final int TAB_ID_GAMECENTER = 2; // 游戏
	public static final int TAB_ID_MYGAME = 3; // 我游戏
	public static final int TAB_ID_MYAPP = 4;
	public static final int TAB_ID_SETTING = 5; // 设置
	public static final int TAB_ID_NEWS = 6; // 最新
	
	public static final int ACTION_MAIN = 10;
	public static final int ACTION_SETUP = 11;
	public static final int ACTION_MYGAME = 12;
	public static final int ACTION_CLASSIFY = 13;
	public static final int ACTION_UNICOM = 14;
	
	/**
	 * textO is the size every tab gets and textS is the larger size given to the focused tab in
	 * resetTabTextSize; TextView.setTextSize(float) reads these as scaled pixels.
	 */
	public int textO = 28;
	public int textS = 33;
	
	/**
	 * Set from the intent in readJumpAction; it picks which fragments loadFragments hides and
	 * which tab starts checked.
	 */
	int actionToJump;
	
	public int currentAction;
	/**
	 * Id of the tab last switched to, written by switchTab and DelayedInitTask; TabFocusListener3
	 * and notifyTabUpdate compare against it.
	 */
	public int CUR_TAB = TAB_ID_GAMECENTER;
	/**
	 * Computed by ScreenZoomUtils from the screen size in onCreate and copied into the
	 * BaseApplication statics.
	 */
	public static float mScreenWZoom;
	public static float mScreenHZoom;
	int lastTabId = 0;
	/**
	 * True only when the launch intent carries "external" = true; read in DelayedInitTask.
	 */
	public boolean external;
	/**
	 * Created during construction, so it posts to the main thread's looper; every delayed task of
	 * this screen runs through it, and onDestroy clears its queue.
	 */
	public Handler mHandler = new MainHandler(this);
	
	/** Fragment视图载体 */
	FrameLayout homeLayout;
	
	/** 游戏中心Fragment */
	TabBaseFragment gameCenterFragment;
	
	/** 我的游戏Fragment */
	TabBaseFragment myGameFragment;
	
	/**
	 * 底部按钮
	 */
	RadioGroup tabGroup;
	MainTabRadioButton gameCenterTab;
	MainTabRadioButton myGameTab;
	
	/** 顶部提示栏 */
	TextView titleText;
	/**
	 * Indexed by tab id; filled with seven strings in initViews and read when a tab gains focus.
	 */
	String[] tabTitles = new String[7];
	
	/** 当前Fragment */
	TabBaseFragment currentFragment;

	/** Fragment管理器 */
	static FragmentManager fragmentManager;
	
	/** 底部按钮 */
	ArrayList<MainTabRadioButton> tabButtons;
	
	/** 刷新或者卸载提示图标 */
	ImageView defaultTipIcon;
	/**
	 * Null until initViews runs, which is why every show*Tip method checks them before use.
	 */
	ImageView flushTipIcon;
	ImageView uninstallTipIcon;
	ImageView extraTipIcon;
	
	/** 启动遮罩图片 */
	ImageView splashView;
	
	/** 退出确认对话框 */
	private AlertDialog exitDialog;
	/**
	 * Used to add the splash overlay in onCreate and to remove it in SplashHideTask.
	 */
	WindowManager windowManager;

	/**
	 * Played on flushTipIcon every 8 s by AnimationTimerTask; loaded in initViews.
	 */
	Animation loadingAnimation;
	TimerTask animationTask;

	/**
	 * Runs AnimationTimerTask on its own background thread; cancelled in onDestroy.
	 */
	Timer timer = new Timer();

	/**
	 * Runs the festival ad request; DelayedActionTask cancels any earlier run of the same task
	 * type before starting a new one.
	 */
	private TaskManager taskManager = new TaskManager(this);
	
	/** 当前选中底部Tab */
	private View getCheckedTab() {
		// Returns whichever tab is checked, or null when neither is; the L2/R2 handling in
		// dispatchKeyEvent relies on this.
		if(gameCenterTab.isChecked()){
			return gameCenterTab;
		}else if(myGameTab.isChecked()){
			return myGameTab;
		}else{
			return null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DebugTool.info("MainActivity", "onCreate()");

		// The flag is cleared so that only the first MainActivity created while it is set runs
		// BootTask; that task runs on a plain thread, off the main thread.
		if (BaseApplication.isBoot) {
			BaseApplication.isBoot = false;
			DebugTool.info("MainActivity", "boot completed");
			new Thread(new BootTask(this)).start();
		}
						
		// The splash is added as a separate window over the whole display, so it covers the
		// activity while the content is prepared behind it.
		splashView = new ImageView(this);
		splashView.setScaleType(ImageView.ScaleType.FIT_XY);
		splashView.setImageResource(R.drawable.anish);

		windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		params.width = display.getWidth();
		params.height = display.getHeight();
		
		// If addView throws, the stack trace is printed and the activity carries on without a
		// splash; the later removeView then fails inside SplashHideTask's catch.
		try {
			windowManager.addView(splashView, params);
		
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// The timeline runs from here: init at 0.5 s, home shown and a 1 s fade at 4 s, removal at
		// 8 s; all of these run later on the main thread.
		mHandler.postDelayed(new SplashDismissTask(this), 4000);
		
		mHandler.postDelayed(new SplashHideTask(this), 8000);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 获取屏幕的宽和高
		BaseApplication.mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		BaseApplication.mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

		// 获取屏幕的缩放比例
		mScreenWZoom = ScreenZoomUtils.getScreenWZoom_1280(BaseApplication.mScreenWidth);
		mScreenHZoom = ScreenZoomUtils.getSceennHZoom_720(BaseApplication.mScreenHeight);

		BaseApplication.sScreenWZoom = mScreenWZoom;
		BaseApplication.sScreenHZoom = mScreenHZoom;

		DebugTool.debug("MainActivity", "BaseApplication.sScreenWZoom=" + BaseApplication.sScreenWZoom);
		DebugTool.debug("MainActivity", "BaseApplication.sScreenHZoom=" + BaseApplication.sScreenHZoom);

		// The layout is set here, but its views are only assigned to fields by DelayedInitTask 0.5
		// s later.
		setContentView(R.layout.activity_main_content);

		// 启动游戏手柄后台服务
		try {
			// The gamepad daemon is started with an implicit action string; any exception is only
			// printed, so onCreate continues.
			startService(new Intent("com.galdevik.tvgamepad.DaemonService"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The first 0.5 s of startup does no view or fragment work beyond inflating the layout.
		mHandler.postDelayed(new DelayedInitTask(this), 500);
		
		DebugTool.info("MainActivity", "onCreate is ok!!!!!： ");
		
		// Started here and stopped in onDestroy.
		StatisticsHelper.getInstance(getApplicationContext()).startServices();
		
		startService(new Intent(this, GiftUpdateService.class));

	}

	/**
	 * Nothing is written to the bundle and super is not called, so no fragment state is saved; a
	 * recreated activity builds new fragments in DelayedInitTask.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {

	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		DebugTool.info("restoreInstanceState", "is ok");
		// A fixed key/value pair is put into the incoming bundle before the default restore runs.
		savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * 从来没有load过fragment
	 */
	public void loadFragments() {
		/** 主界面切换 */
		fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction();

		// Game center loads GameCenterFragment2 here, while switchContent creates
		// GameCenterFragment when it finds no game-center fragment.
		gameCenterFragment = new GameCenterFragment2();
		myGameFragment = new MyGameFragment();
		
		// 根据传入的跳转动作显示对应的Fragment
		switch (actionToJump) {
		// Every case adds both fragments to home_content with the tags "gamecenter" and "mygame";
		// the case only chooses what is hidden and what becomes currentFragment.
		// commitAllowingStateLoss lets the commit go through even if state has already been saved
		// by the time this delayed call runs.
		case Constant.ACTION_TO_MAIN:

			fragmentManager.beginTransaction()
					.add(R.id.home_content, gameCenterFragment, "gamecenter")
					// 游戏
					.add(R.id.home_content, myGameFragment, "mygame")
					// 我游戏
					.hide(myGameFragment)
					.commitAllowingStateLoss();

			currentFragment = gameCenterFragment;
			gameCenterTab.requestFocusFromTouch();

			break;
		// Both fragments are hidden and currentFragment stays unchanged (null on the first load);
		// the first tab focus then sees currentFragment == null and calls switchTab. An action
		// matching no case adds nothing at all.
		case Constant.ACTION_TO_SETTING:

			fragmentManager.beginTransaction()
					.add(R.id.home_content, gameCenterFragment, "gamecenter")
					// 游戏
					.add(R.id.home_content, myGameFragment, "mygame")
					// 我游戏
					.hide(myGameFragment).hide(gameCenterFragment)
					.commitAllowingStateLoss();
			break;
		case Constant.ACTION_TO_MYGAME:

			fragmentManager.beginTransaction()
					.add(R.id.home_content, gameCenterFragment, "gamecenter")
					// 游戏
					.add(R.id.home_content, myGameFragment, "mygame")
					// 我游戏
					.hide(gameCenterFragment)
					.commitAllowingStateLoss();

			currentFragment = myGameFragment;
			myGameTab.requestFocusFromTouch();

			break;
		case Constant.ACTION_TO_GAME_CLASSIFY:

			fragmentManager.beginTransaction()
					.add(R.id.home_content, gameCenterFragment, "gamecenter")
					// 游戏
					.add(R.id.home_content, myGameFragment, "mygame")
					// 我游戏
					.hide(myGameFragment)
					.commitAllowingStateLoss();

			currentFragment = gameCenterFragment;
			gameCenterTab.requestFocusFromTouch();

			break;
		// Same result as ACTION_TO_MAIN.
		case Constant.ACTION_TO_UNICOM:		
			fragmentManager.beginTransaction()
			.add(R.id.home_content, gameCenterFragment, "gamecenter")
			// 游戏
			.add(R.id.home_content, myGameFragment, "mygame")
			// 我游戏	
			.hide(myGameFragment)
			.commitAllowingStateLoss();

			
			currentFragment = gameCenterFragment;
			gameCenterTab.requestFocusFromTouch();
			break;

		}

	}

	/**
	 * Tab点击监听
	 */
	View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * Tab焦点监听
	 */
	View.OnFocusChangeListener tabFocusListener = new TabFocusListener3(this);

	/**
	 * @param position
	 * @param jumpPosition
	 *            跳转fragment
	 */
	public void forceFocusTab(int position, int jumpPosition) {
		// The tab id is the sum of the two arguments; for example 1 + 2 = 3 focuses the my-games
		// tab. Any other sum only turns focusability back on.
		int tabId = position + jumpPosition;
		DebugTool.debug("MainActivity", "forceFocusTab  tabId =" + tabId);
		// Undoes disableTabFocus so that requestFocusFromTouch can succeed.
		gameCenterTab.setFocusable(true);
		gameCenterTab.setFocusableInTouchMode(true);
		myGameTab.setFocusable(true);
		myGameTab.setFocusableInTouchMode(true);

		switch (tabId) {
		case TAB_ID_GAMECENTER: // 游戏
			gameCenterTab.requestFocusFromTouch();
			break;
		case TAB_ID_MYGAME: // 我游戏
			myGameTab.requestFocusFromTouch();
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.info("MyTest", "[dispatchKeyEvent] event:" + event.toString());

		// Key handling runs in this order: L2/R2 between tabs, DPAD down from a tab into the
		// fragment, then the fragment, then the superclass.
		View focusView = getCurrentFocus(); // 获取当前焦点

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode(); // 获取按键
			// L2 on a tab moves focus to game center only when my games is checked. The event is
			// consumed even when focus stays put, so focus never wanders off the tab row. The
			// focus change then reaches TabFocusListener3, which does the actual switch.
			if (GamepadTool.isButtonL2(keyCode)
					&& focusView instanceof MainTabRadioButton) { // 向左
				View view = getCheckedTab();
				if (view != gameCenterTab) {
					if (view == myGameTab) {
						gameCenterTab.requestFocusFromTouch();
					}
				}
				return true; // 被拦截 - 如果已经在tab选中情况 则只要不要做Tab焦点移动
			} else if (GamepadTool.isButtonR2(keyCode)
					&& focusView instanceof MainTabRadioButton) { // 向右
				View view = getCheckedTab();
				if (view == gameCenterTab) {
					myGameTab.requestFocusFromTouch();
				}
				return true; // 被拦截 - 如果已经在tab选中情况 则只要不要做Tab焦点移动
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { // 向下
				if (hasTabFocus()) { // 检查是否有RadioButton获取焦点
					currentFragment.notifyFragmentFoucusDown();
					return true;
				}
			}
		}

		// Both key down and key up reach this point, so the fragment sees every event the tab
		// rules above did not consume.
		if (currentFragment != null && currentFragment.dispatchKeyEvent(event)) {
			return true; // 被拦截 - 如果已经被fragment拦截消费 则不要反馈给父类
		}

		return super.dispatchKeyEvent(event);
	}

	/** 底部按钮是否有焦点 */
	private boolean hasTabFocus() {
		// Scans tabButtons, which holds the two tab buttons in the order set by initViews.
		for (RadioButton button : tabButtons) {
			if (button.isFocused()) {
				return true;
			}
		}

		return false;
	}

	/** 选择Tab */
	protected void setTabCheck(int position) {
		// Ids other than GAMECENTER and MYGAME are ignored.
		switch (position) {
		case TAB_ID_GAMECENTER: // 游戏
			gameCenterTab.setChecked(true);
			break;
		case TAB_ID_MYGAME: // 我游戏
			myGameTab.setChecked(true);
			break;
		}
	}

	/** 取消所有Tab焦点 */
	final void disableTabFocus() {
		// Called on Back/B when nothing is downloading and in onDestroy; forceFocusTab turns focus
		// back on.
		gameCenterTab.setFocusable(false);
		gameCenterTab.setFocusableInTouchMode(false);
		myGameTab.setFocusable(false);
		myGameTab.setFocusableInTouchMode(false);
	}

	/** 重置所有Tab字体大小，并放大指定Tab的字体
	 * @param resId 
	 * **/
	protected void resetTabTextSize(int resId) {
		// resId is the focused tab's view id, taken from v.getId() in TabFocusListener3. Every tab
		// is reset to textO (28) and then that one is raised to textS (33). The id must refer to a
		// RadioButton because of the cast.
		gameCenterTab.setTextSize(textO);
		myGameTab.setTextSize(textO);
		((RadioButton) findViewById(resId)).setTextSize(textS);
	}
	


	/***************************** Fragment Load ******************************/

	/**
	 * 切换Fragment
	 * 
	 * @param from
	 * @param to
	 * @param fragmentEnum
	 */
	public void switchContent(Fragment from, Fragment to,int fragmentEnum) {

		// When 'to' is null, a new fragment is created for fragmentEnum and stored in the matching
		// field so that later switches reuse it. An fragmentEnum matching no case leaves
		// pendingFragment null.
		Fragment pendingFragment = to;
		if (pendingFragment == null) {
			 DebugTool.info("要跳转的Fragment为null");
			 DebugTool.info("initFragment");

			switch (fragmentEnum) {
			case TAB_ID_GAMECENTER: // 游戏
				 pendingFragment = new GameCenterFragment();
				 gameCenterFragment = (TabBaseFragment)pendingFragment;

				break;
			case TAB_ID_MYGAME: // 我游戏

				pendingFragment = new MyGameFragment();
				myGameFragment = (TabBaseFragment)pendingFragment;

				 DebugTool.info("initFragment:"+ pendingFragment.getTag());

				break;

			}

			if (pendingFragment == null) {
				 DebugTool.info("initFragment 2 initedFragment  为空");
			}

			 DebugTool.info("initFragment 2 initedFragment " +
			 pendingFragment);

			if (fragmentManager == null) {
				 DebugTool.info("FragmentManager 没有初始化");
			}

			 DebugTool.info("initFragment 3 initedFragment " +
			 pendingFragment);
		} else {
			 DebugTool.info("要跳转的Fragment已经创建。");
		}

		if (pendingFragment != null) {
			 DebugTool.info("跳转到fragment :" +
			 pendingFragment.getTag());
		} else {
			 DebugTool.info("没有跳转到fragment，为空 :" +
			 pendingFragment.getTag());
		}

		// Nothing happens when the target is already current, so focusing the same tab again does
		// not run a transaction. currentFragment is updated before the transaction is committed.
		if (currentFragment != pendingFragment) {
			currentFragment = (TabBaseFragment) pendingFragment;
			// With a 'from' fragment the target goes into home_content, the container
			// loadFragments uses. Without one, an unadded target is placed in
			// home_fragment_contianer.
			if (from != null) {
				if (!pendingFragment.isAdded()) {
					// 先隐藏当前的fragment，再加下一个fragment
					Log.e("跳转到fragment,没有加载过，需要加载到容器当中，并显示。", "");
					fragmentManager.beginTransaction().hide(from).add(R.id.home_content, pendingFragment).commitAllowingStateLoss();
				
					
				} else {
					Log.e("跳转到fragment,已经加载了，直接显示。", "");
					fragmentManager
							.beginTransaction()
							.hide(from)
							.show(pendingFragment).commitAllowingStateLoss();
				}

			} else {
				if (!pendingFragment.isAdded()) {
					Log.e("Happen为null,跳转到fragment,没有加载过", "，需要加载到容器当中，并显示。");
					
					fragmentManager.beginTransaction().add(R.id.home_fragment_contianer, pendingFragment).commitAllowingStateLoss();
			
				} else {
					// 直接显示下一个
					 DebugTool.info("happen没有加载", "fragment  已经被加载");
					 fragmentManager.beginTransaction().show(pendingFragment).commitAllowingStateLoss();
				}
			}
		}
	}

	/**
	 * 
	 * 显示卸载提示栏
	 * */
	public void showUninstallTip(boolean isOldPos) { // 显示卸载

		// Acts only when all three icons exist and isOldPos is true. It shows the default and
		// uninstall icons and hides the refresh icon.
		if (defaultTipIcon != null && flushTipIcon != null && uninstallTipIcon != null) {
			if (isOldPos) {

				defaultTipIcon.setVisibility(View.VISIBLE);
				uninstallTipIcon.setVisibility(View.VISIBLE);
				flushTipIcon.setVisibility(View.GONE);

			}

		}
	}

	/** 
	 * 显示刷新提示栏
	 * */
	public void showFlushTip(boolean isOldPos) {
		// Shows only the refresh icon; nothing happens if any icon is missing or isOldPos is
		// false.
		if (flushTipIcon != null && defaultTipIcon != null && uninstallTipIcon != null) {
			if (isOldPos) {
				flushTipIcon.setVisibility(View.VISIBLE);
				defaultTipIcon.setVisibility(View.GONE);
				uninstallTipIcon.setVisibility(View.GONE);
			}
		}
	}

	/** 
	 * 显示默认提示栏，隐藏所有提示图标
	 * */
	public void showDefaultTip(boolean isOldPos) {
		// Hides all three footer icons; extraTipIcon is left alone because FestivalAdListener
		// controls it.
		if (flushTipIcon != null && defaultTipIcon != null && uninstallTipIcon != null) {
			if (isOldPos) {
				flushTipIcon.setVisibility(View.GONE);
				defaultTipIcon.setVisibility(View.GONE);
				uninstallTipIcon.setVisibility(View.GONE);
			}
		}
	}

	/** 检查主页底部刷新 */
	public void checkHomeFoot(int tabId) {
		
		// Maps a tab to its footer icons: game center gets refresh, my games gets uninstall, news
		// and settings get none. Any other id leaves the icons as they are.
		switch (tabId) {
		case TAB_ID_GAMECENTER: // 游戏
			showFlushTip(true);
			break;
		case TAB_ID_MYGAME: // 我游戏
			showUninstallTip(true);
			break;
		case TAB_ID_NEWS: // 动态
			showDefaultTip(true);
			break;
		case TAB_ID_SETTING: // 设置
			showDefaultTip(true);
			break;
		}
		
		
	}

	// ! 通知底部Tab刷新
	public void notifyTabUpdate(int from, boolean makeUpdate) {
		// Only the my-games source is handled. A request to mark an update is dropped while that
		// tab is current, but clearing always goes through: with CUR_TAB 3, (3, true) returns
		// early and (3, false) clears the mark.
		switch (from) {
		case TAB_ID_MYGAME: // 我游戏
			DebugTool.debug("MainActivity", "notifyTabUpdate CUR_TAB =" + CUR_TAB);
			
			if (makeUpdate && CUR_TAB == from) {
				return;
				
			}
			myGameTab.setStateUpdate(makeUpdate);

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The fragment gets the key first; the superclass only sees keys the fragment does not
		// consume.
		if (currentFragment != null && currentFragment.onKeyDown(keyCode, event)) {
			return true; // 被拦截 - 如果已经被fragment拦截消费 则不要反馈给父类
			
		}

		return super.onKeyDown(keyCode, event);
	}

	private OnHomeKeyListener homeKeyListener2 = new HomeKeyListener(this);
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (currentFragment != null && currentFragment.onKeyUp(keyCode, event)) {
			return true; // 被拦截 - 如果已经被fragment拦截消费 则不要反馈给父类
		}

		// 用户按返回键，如果有应用在下载，给出提示不让返回
		if (GamepadTool.isButtonBack(keyCode) || GamepadTool.isButtonB(keyCode)) {
			if (DownloadTask.getInstance(getApplicationContext()).getDownloadingFileIds().size() > 0) {
				// Any dialog still showing is dismissed first, so only one exit dialog is open at
				// a time.
				if (exitDialog != null && exitDialog.isShowing()) {
					exitDialog.dismiss();
					exitDialog = null;
				}
				
				// The positive button stops all downloads and finishes, the negative button just
				// closes the dialog, and the neutral button sends the task to the background with
				// downloads still running.
				exitDialog = new AlertDialog.Builder(MainActivity.this)
				.setTitle(getString(R.string.app_alert))
				.setMessage(getString(R.string.main_exit_alert))
				.setPositiveButton(R.string.common_quit_dialog_yes, new ExitPositiveListener(this))
				.setNegativeButton(R.string.common_exit_dialog_no, null)
				.setNeutralButton(R.string.common_quit_dialog_put_background,
						new ExitNeutralListener(this))
				.setOnKeyListener(new ExitKeyListener(this)).show();

				AppUtil.setDialogAlpha(exitDialog, Constant.DIALOG_BACKGROUND_ALPHA);

				return true;
			} else {
				// With nothing downloading, tab focus is turned off and the key goes on to the
				// superclass.
				disableTabFocus();
			}
		}

		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Called by SplashDismissTask at 4 s, once homeLayout has been assigned.
	 */
	public void showHome(){
		homeLayout.setVisibility(View.VISIBLE);//显示主页面
	}
	
	/**
	 * Adds the game-center fragment by tag alone, with no container id, so FragmentTransaction
	 * does not place its view in the layout.
	 */
	public void showFirstFragment(){
			fragmentManager.beginTransaction()
			.add(gameCenterFragment, "gameCenter")
			.commitAllowingStateLoss();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		DebugTool.info("MainActivity", "onPause()");
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		DebugTool.info("MainActivity", "onStop()");
	}
	
	@Override
	protected void onDestroy() {
		DebugTool.info("MainActivity", "----------------is destroying.");
		
		// Stopping the timer ends the repeating AnimationTimerTask.
		timer.cancel();
		
		// Drops every pending splash, init and ad task, so the 8 s splash removal will not run
		// after this point.
		mHandler.removeCallbacksAndMessages(null);

		// A non-null parent means the overlay is still attached, so it is removed here directly.
		if (splashView != null && splashView.getParent() != null) {
			new SplashHideTask(this).run();
		}

		disableTabFocus();
		
		currentFragment = null;

		StatisticsHelper.getInstance(getApplicationContext()).stopServices();
		
		// Runs the transactions committed so far before super.onDestroy tears down the fragments.
		fragmentManager.executePendingTransactions();
		
		if (this != null) {
			super.onDestroy();
		}
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!hasFocus) {
			Log.e("MainActivity", "没有焦点");
		}
	}
	
	public void deleteFestivalAdData() {
		// Deletes every stored FestivalAdInfo row whose autoIncrementId is positive;
		// FestivalAdListener calls it before saving a fresh list, so the table holds only the
		// latest response.
		PersistentSynUtils.execDeleteData(FestivalAdInfo.class, " where autoIncrementId > 0");
	}

	AsynTaskListener<Group<FestivalAdInfo>> festivalAdListener = new FestivalAdListener(this);

	/**
	 * Boxed and null until FestivalAdListener.onResult sets it; isInFestivalTime unboxes it, so it
	 * has to be set before that method is called.
	 */
	Long currentTime;

	/** 读取跳转动作 */
	static void readJumpAction(MainActivity activity) {
		// When the intent carries no ACTION_TO_JUMP, the default is ACTION_TO_MAIN, the same as
		// the first case in loadFragments.
		activity.actionToJump = activity.getIntent().getIntExtra("ACTION_TO_JUMP", Constant.ACTION_TO_MAIN);
		DebugTool.debug("MainActivity", "action = " + activity.actionToJump);
	}

	/** 初始化视图 */
	static void initViews(MainActivity activity) {
		// The resource ids are passed as raw numbers. Both tabs share the click and focus
		// listeners created when the activity was constructed, and each gets its tab id as an
		// Integer tag, which the listeners cast back.
		activity.defaultTipIcon = (ImageView) activity.findViewById(2131427429);
		activity.uninstallTipIcon = (ImageView) activity.findViewById(2131427495);
		activity.flushTipIcon = (ImageView) activity.findViewById(2131427428);
		activity.extraTipIcon = (ImageView) activity.findViewById(2131427430);
		activity.tabGroup = (RadioGroup) activity.findViewById(2131427781);
		activity.gameCenterTab = (MainTabRadioButton) activity.findViewById(2131427782);
		activity.gameCenterTab.setOnClickListener(activity.tabClickListener);
		activity.gameCenterTab.setOnFocusChangeListener(activity.tabFocusListener);
		activity.gameCenterTab.setTag(TAB_ID_GAMECENTER);
		activity.myGameTab = (MainTabRadioButton) activity.findViewById(2131427783);
		activity.myGameTab.setOnClickListener(activity.tabClickListener);
		activity.myGameTab.setOnFocusChangeListener(activity.tabFocusListener);
		activity.myGameTab.setTag(TAB_ID_MYGAME);
		// The focus ids are the two tabs' own ids: left from game center stays on game center,
		// right goes to my games, and left from my games returns to game center.
		activity.gameCenterTab.setNextFocusLeftId(2131427782);
		activity.gameCenterTab.setNextFocusRightId(2131427783);
		activity.myGameTab.setNextFocusLeftId(2131427782);
		activity.tabButtons = new ArrayList<MainTabRadioButton>();
		activity.tabButtons.add(activity.gameCenterTab);
		activity.tabButtons.add(activity.myGameTab);
		// Seven titles, so the index equals the tab id that TabFocusListener3 looks up.
		activity.tabTitles[0] = activity.getResources().getString(2131231357);
		activity.tabTitles[1] = activity.getResources().getString(2131231358);
		activity.tabTitles[2] = activity.getResources().getString(2131231359);
		activity.tabTitles[3] = activity.getResources().getString(2131231360);
		activity.tabTitles[4] = activity.getResources().getString(2131231361);
		activity.tabTitles[5] = activity.getResources().getString(2131231362);
		activity.tabTitles[6] = activity.getResources().getString(2131231363);
		activity.titleText = (TextView) activity.findViewById(2131427504);
		// A linear interpolator makes the animation play at a constant rate.
		activity.loadingAnimation = AnimationUtils.loadAnimation(activity, 2130968605);
		LinearInterpolator interpolator = new LinearInterpolator();
		activity.loadingAnimation.setInterpolator(interpolator);
		activity.animationTask = new AnimationTimerTask(activity);
		// 1秒后开始，每8秒执行一次
		activity.timer.schedule(activity.animationTask, 1000L, 8000L);
	}

	/** 读取是否由外部启动 */
	static void readExternalFlag(MainActivity activity) {
		// Defaults to false when the extra is absent.
		activity.external = activity.getIntent().getBooleanExtra("external", false);
	}

	/** 判断当前时间是否在节日广告的有效期内 */
	static boolean isInFestivalTime(MainActivity activity, FestivalAdInfo festivalAdInfo) {
			// Both bounds are strict: with start 100 and end 200, a current time of 100 or 200
			// gives false and 150 gives true. A null info gives false.
			if (festivalAdInfo != null) {
				DebugTool.info("MainActivity", "currentTime:" + activity.currentTime);
				if (festivalAdInfo.getStartTime() < activity.currentTime && festivalAdInfo.getEndTime() > activity.currentTime) {
					DebugTool.info("MainActivity", "startTime:" + festivalAdInfo.getStartTime() +"||" + "当前时间：" + activity.currentTime + "||endTime:"
							+ festivalAdInfo.getEndTime());
					return true;
				}
			}
			return false;

	}

	/** 切换到指定Tab */
	static void switchTab(MainActivity activity, int tabId) {
		// CUR_TAB is written even for ids with no fragment; such an id leaves the fragment null,
		// and switchContent finds no case to create one.
		TabBaseFragment fragment = null;
		activity.CUR_TAB = tabId;
		switch (tabId) {
		case TAB_ID_GAMECENTER: // 游戏
			fragment = activity.gameCenterFragment;
			break;
		case TAB_ID_MYGAME: // 我游戏
			fragment = activity.myGameFragment;
			break;
		}
		DebugTool.info("snap to tab");
		activity.switchContent(activity.currentFragment, fragment, tabId);
	}

	/** 3秒后执行延迟任务 */
	static void postDelayedAction(MainActivity activity) {
		// Because this is called from DelayedInitTask, the ad request starts about 3.5 s after
		// onCreate.
		activity.mHandler.postDelayed(new DelayedActionTask(activity), 3000L);
	}

	/** 主界面的 Handler, 运行延迟任务 */
	private static class MainHandler extends Handler {
		/**
		 * Defines no handleMessage; it is only used for postDelayed and
		 * removeCallbacksAndMessages.
		 */
		private final MainActivity activity;

		MainHandler(MainActivity activity) {
			this.activity = activity;
		}
	}

	/** 开机后第一次进入: 设置预下载闹钟 */
	private static class BootTask implements Runnable {
		private final MainActivity activity;

		BootTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Passes the current wall-clock time to ImplUtils.setAlarmTime.
			ImplUtils.setAlarmTime(activity.getApplicationContext(), System.currentTimeMillis());
		}
	}

	/** 4 秒: 显示主界面, 启动画面淡出 */
	private static class SplashDismissTask implements Runnable {
		private final MainActivity activity;

		SplashDismissTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// homeLayout is null if init has not run. The 1 s fade leaves the splash transparent
			// but still attached until the 8 s removal.
			if (activity.homeLayout != null) {
				activity.showHome();
			}
			activity.splashView.animate().alpha(0f).setDuration(1000).start();
		}
	}

	/** 8 秒: 移除启动画面 */
	private static class SplashHideTask implements Runnable {
		private final MainActivity activity;

		SplashHideTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				// removeView throws when the view is not attached, for example if addView failed
				// or onDestroy already removed it; the exception is caught and only logged.
				activity.windowManager.removeView(activity.splashView);
			} catch (Exception e) {
				DebugTool.error("MainActivity", e);
			}
		}
	}

	/** 0.5 秒: 读跳转参数, 初始化视图, 加载标签页 */
	private static class DelayedInitTask implements Runnable {
		private final MainActivity activity;

		DelayedInitTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The order matters: the jump action must be read before loadFragments, and initViews
			// must run before it because loadFragments requests focus on the tab buttons.
			readJumpAction(activity);
			readExternalFlag(activity);
			activity.homeLayout = (FrameLayout) activity.findViewById(R.id.home_content);
			initViews(activity);
			activity.loadFragments();
			// My games starts checked only for ACTION_TO_MYGAME. Every other action,
			// ACTION_TO_SETTING included, checks game center.
			int tabId = activity.actionToJump == Constant.ACTION_TO_MYGAME ? TAB_ID_MYGAME : TAB_ID_GAMECENTER;
			activity.CUR_TAB = tabId;
			activity.setTabCheck(tabId);
			activity.checkHomeFoot(tabId);
			postDelayedAction(activity);
		}
	}

	/** 3 秒: 请求节日广告 */
	private static class DelayedActionTask implements Runnable {
		private final MainActivity activity;

		DelayedActionTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Any earlier run of the same task type is cancelled first, so only one ad request is
			// in flight.
			activity.taskManager.cancelTask(4017);
			activity.taskManager.startTask(activity.festivalAdListener, 4017);
		}
	}

	/** 节日广告: 保存到数据库, 在有效期内时显示提示图标 */
	private static class FestivalAdListener implements AsynTaskListener<Group<FestivalAdInfo>> {
		private final MainActivity activity;

		FestivalAdListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<FestivalAdInfo>> task, Integer taskType) {
			// Returns true without any check.
			return true;
		}

		@Override
		public TaskResult<Group<FestivalAdInfo>> doTaskInBackground(Integer taskType) {
			// Runs on the task's background thread and sends the device id as JSON to
			// HttpApi.getList along with three URL constants.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_FESTIVAL, UrlConstant.HTTP_FESTIVAL2, UrlConstant.HTTP_FESTIVAL3,
					FestivalAdInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<FestivalAdInfo>> result) {
			// On a non-zero code or null data, the stored rows and the icon are left unchanged.
			if (result.getCode() != 0 || result.getData() == null) {
				return;
			}
			// The old rows are replaced with the new list, and the icon is shown if any ad is in
			// its window; for example, one expired ad plus one current ad gives show = true.
			activity.deleteFestivalAdData();
			activity.currentTime = TimeUtil.getCurrentVirtualTime();
			boolean show = false;
			for (FestivalAdInfo info : result.getData()) {
				PersistentSynUtils.addModel(info);
				show |= isInFestivalTime(activity, info);
			}
			if (activity.extraTipIcon != null) {
				activity.extraTipIcon.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		}
	}

	/** 点击底部标签: 切换到对应的标签页 */
	private static class TabClickListener implements View.OnClickListener {
		private final MainActivity activity;

		TabClickListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The tag holds the Integer tab id set in initViews.
			activity.playClickSound();
			int tabId = (Integer) v.getTag();
			activity.setTabCheck(tabId);
			switchTab(activity, tabId);
		}
	}

	/** 底部标签得到焦点: 切换标签页, 更新标题和底部提示 */
	private static class TabFocusListener3 implements View.OnFocusChangeListener {
		private final MainActivity activity;

		TabFocusListener3(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only gaining focus is handled; losing focus is ignored.
			if (!hasFocus) {
				return;
			}
			int tabId = (Integer) v.getTag();
			activity.resetTabTextSize(v.getId());
			// The fragment is switched only when the tab changed or no fragment is current yet, as
			// after ACTION_TO_SETTING, where loadFragments leaves currentFragment unset.
			if (activity.CUR_TAB != tabId || activity.currentFragment == null) {
				activity.setTabCheck(tabId);
				switchTab(activity, tabId);
			}
			activity.checkHomeFoot(tabId);
			if (activity.titleText != null) {
				// tabId is 2 or 3 here, both within the 7-slot tabTitles array.
				activity.titleText.setText(activity.tabTitles[tabId]);
			}
			if (activity.currentFragment != null) {
				activity.currentFragment.notifyTabGetFocus();
			}
		}
	}

	/** Home 键: 关闭主界面 */
	private static class HomeKeyListener implements OnHomeKeyListener {
		private final MainActivity activity;

		HomeKeyListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onHomeKeyPress() {
			// Closes this activity when the Home key listener fires.
			activity.finish();
		}
	}

	/** 退出对话框"退出": 停止下载并退出 */
	private static class ExitPositiveListener implements DialogInterface.OnClickListener {
		private final MainActivity activity;

		ExitPositiveListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// All downloads are stopped before the activity finishes.
			DownloadTask.getInstance(activity.getApplicationContext()).stopAllDownloads();
			dialog.dismiss();
			activity.finish();
		}
	}

	/** 退出对话框"后台下载": 退到后台, 下载继续 */
	private static class ExitNeutralListener implements DialogInterface.OnClickListener {
		private final MainActivity activity;

		ExitNeutralListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Moves the whole task to the back without finishing the activity.
			activity.moveTaskToBack(true);
		}
	}

	/** 退出对话框上按返回键关闭对话框 */
	private static class ExitKeyListener implements DialogInterface.OnKeyListener {
		private final MainActivity activity;

		ExitKeyListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Reacts on ACTION_UP, matching the key-up trigger in onKeyUp; other keys get the
			// dialog's default handling.
			if (event.getAction() == KeyEvent.ACTION_UP
					&& (GamepadTool.isButtonBack(keyCode) || GamepadTool.isButtonB(keyCode))) {
				dialog.dismiss();
				return true;
			}
			return false;
		}
	}

	/** 定时播放刷新提示图标的动画 */
	private static class AnimationTimerTask extends TimerTask {
		private final MainActivity activity;

		AnimationTimerTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// TimerTask runs on the Timer's thread, so the view work is posted to the UI thread.
			// The animation plays only while the refresh icon is visible, which is the game-center
			// footer.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activity.flushTipIcon != null && activity.flushTipIcon.getVisibility() == View.VISIBLE) {
						activity.flushTipIcon.startAnimation(activity.loadingAnimation);
					}
				}
			});
		}
	}
}
