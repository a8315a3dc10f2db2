/*
 * Builds a settings screen of five focusable tiles meant for both D-pad and touch use. onCreate
 * starts a worker thread that decodes the tile and cloud images, then posts LoadRunnable to the
 * main-thread handler, which binds the views, sets backgrounds, focus order and listeners, and
 * swaps the loading view for the content. Clicks open the matching settings screens, and
 * dispatchKeyEvent redirects some left and up presses. Each onResume re-reads the stored login
 * flag to show or hide the login marker, and onDestroy drops pending handler work before recycling
 * the decoded bitmaps.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.view.MotionEvent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.setting.AboutUsActivity;
import com.nordabex.tcltvmarket.control.setting.AccountManagerActivity;
import com.nordabex.tcltvmarket.control.setting.GamepadChoiceActivity;
import com.nordabex.tcltvmarket.control.setting.UpdateActivity;
import com.nordabex.tcltvmarket.control.setting.VideoTutorActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImageUtil;
import com.nordabex.tcltvmarket.view.costom.MyCloudFramLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("deprecation")
public class SetUpActivity extends LandControllerKeyActivity implements View.OnClickListener{
	public static String TAG = "GameSetUpFragment";

	public MyCloudFramLayout account_manage;
	public MyCloudFramLayout voice_setting;
	public MyCloudFramLayout language_setting;
	public MyCloudFramLayout video_info;
	public MyCloudFramLayout advance_setting;
	public MyCloudFramLayout gamepad_setting;
	public MyCloudFramLayout storage_setting;
	public MyCloudFramLayout check_update;
	public MyCloudFramLayout wifi_manage;
	public MyCloudFramLayout time_setting;
	public MyCloudFramLayout app_manage;
	public MyCloudFramLayout check_factory;

	public ImageView account_cloud;
	public ImageView voice_cloud;
	public ImageView check_up_cloud;
	public ImageView video_cloud;
	public ImageView advance_cloud;
	public ImageView advance_shadow;
	public ImageView gamepad_cloud;
	public ImageView storage_cloud;
	public ImageView wifi_cloud;
	public ImageView time_cloud;
	public ImageView app_cloud;
	public ImageView check_cloud;
	public ImageView factory_cloud;
	public ImageView factory_shadow;

	public ImageView shadow_advanced_settings;
	public ImageView voice_shadow;
	public ImageView video_shadow;
	public ImageView gamepad_shadow;
	public ImageView time_shadow;
	public ImageView iv_login;
	public RelativeLayout layout_loading;

	public HorizontalScrollView layout_content;

	public Bitmap bigCloudBitmap;
	public Bitmap smallCloudBitmap;

	public Bitmap bigYellowBitmap;
	public Bitmap bigRedBitmap;
	public Bitmap minBlueBitmap;
	public Bitmap minBlue2Bitmap;
	public Bitmap minGreenBitmap;
	public Bitmap minYellowBitmap;
	public Bitmap minRedBitmap;

	public BitmapDrawable bigYellowBitmapDrawable;
	public BitmapDrawable minBlueBitmapDrawable;
	public BitmapDrawable minBlue2BitmapDrawable;
	public BitmapDrawable minGreenBitmapDrawable;
	public BitmapDrawable minYellowBitmapDrawable;
	public BitmapDrawable minRedBitmapDrawable;

	public BitmapDrawable bigCloudDrawable;
	public BitmapDrawable minCloudDrawable;
	public BitmapDrawable bigRedBitmapDrawable;

	/**
	 * Filled by initBitmaps on the worker thread and walked by recyleBitmap on the main thread;
	 * both lists stay null until initBitmaps runs, which recyleBitmap checks before iterating.
	 */
	public List<Bitmap> bitmapList;
	public List<BitmapDrawable> bitmapDrawables;
	public Runnable shadowRunnable;
	public Runnable loadRunnable;
	/**
	 * Posted on every onResume, so the login marker is refreshed each time the screen comes back,
	 * for example after returning from account management.
	 */
	public Runnable updataLoginStateRunnable;
	public SharedPreferences preferences;
	public Context mContext;
	public Resources res;
	private final String videoGuiderPackage="com.nordabex.vedioguider";
	
	/**
	 * Created while the activity is constructed on the main thread, so everything posted here runs
	 * on the UI thread, where views may be touched.
	 */
	public Handler mHandler = new Handler();

	public SetUpActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(2130903191);
		// Only image decoding runs on this thread; all view work waits for LoadRunnable, which the
		// task posts back through mHandler once decoding finishes.
		new Thread(new BackgroundLoadTask(this)).start();
		loadRunnable = new LoadRunnable(this);
		// Built here so the first onResume, which always follows onCreate, has a runnable to post.
		updataLoginStateRunnable=new LoginStateRunnable(this);
	}

	// 初始化加载中视图和内容视图
	void initLoadingViews() {
		layout_loading = (RelativeLayout) findViewById(R.id.layout_loading);
		layout_content = (HorizontalScrollView) findViewById(R.id.layout_content);
	}

	// 切换加载中视图与内容视图
	void showLoading(boolean loading) {
		if (loading) {
			layout_content.setVisibility(View.INVISIBLE);
			layout_loading.setVisibility(View.VISIBLE);
		} else {
			layout_loading.setVisibility(View.INVISIBLE);
			layout_content.setVisibility(View.VISIBLE);
		}
	}

	//判断是否登陆
	final boolean isLoggedIn(){
		boolean islogged=false;
		// mContext is reassigned on every call, and the preferences are read again each time, so a
		// login made in another screen shows up on the next check.
		mContext=this;
		if(mContext!=null)
		{
			preferences=mContext.getSharedPreferences("account", Context.MODE_PRIVATE);
			// Falls back to false when nothing has been saved yet, so a fresh install counts as
			// logged out.
			islogged= preferences.getBoolean("LOGIN_USER_ALREADY_LOGIN", false);
		}
		return islogged;
	}

	// 查找设置项视图并绑定云朵
	void initViews() {
		account_manage = (MyCloudFramLayout) findViewById(R.id.account_manage);
		voice_setting = (MyCloudFramLayout) findViewById(R.id.voice_setting);
		language_setting = (MyCloudFramLayout) findViewById(R.id.language_setting);
		video_info = (MyCloudFramLayout) findViewById(R.id.video_info);
		gamepad_setting = (MyCloudFramLayout) findViewById(R.id.gamepad_setting);
		account_cloud = (ImageView) findViewById(R.id.account_cloud);
		voice_cloud = (ImageView) findViewById(R.id.voice_cloud);
		check_up_cloud = (ImageView) findViewById(R.id.check_up_cloud);
		video_cloud = (ImageView) findViewById(R.id.video_cloud);
		gamepad_cloud = (ImageView) findViewById(R.id.gamepad_cloud);
		// Pairs each tile with its cloud image; language_setting takes check_up_cloud rather than
		// a cloud named after itself.
		account_manage.setCloudView(account_cloud);
		voice_setting.setCloudView(voice_cloud);
		language_setting.setCloudView(check_up_cloud);
		video_info.setCloudView(video_cloud);
		gamepad_setting.setCloudView(gamepad_cloud);
		voice_shadow = (ImageView) findViewById(R.id.voice_shadow);
		video_shadow = (ImageView) findViewById(R.id.video_shadow);
		gamepad_shadow = (ImageView) findViewById(R.id.gamepad_shadow);
		// Shown when logged out and hidden when logged in, set by setBg and again by
		// LoginStateRunnable.
		iv_login = (ImageView) findViewById(R.id.login_state_iv);
	}

	// 加载云朵和按钮背景图
	void initBitmaps() {
		bitmapList = new CopyOnWriteArrayList<Bitmap>();
		bitmapDrawables = new CopyOnWriteArrayList<BitmapDrawable>();
		res = getResources();
		// These decoded bitmaps are used in this class only to fill bitmapList for recycling; the
		// same resource ids are read again below as BitmapDrawables, and those drawables are what
		// setBg puts on the views.
		bigCloudBitmap = BitmapFactory.decodeResource(res, 2130838156);
		smallCloudBitmap = BitmapFactory.decodeResource(res, 2130838157);
		bigRedBitmap = BitmapFactory.decodeResource(res, 2130838169);
		bigYellowBitmap = BitmapFactory.decodeResource(res, 2130838153);
		minBlueBitmap = BitmapFactory.decodeResource(res, 2130838155);
		minRedBitmap = BitmapFactory.decodeResource(res, 2130838152);
		minGreenBitmap = BitmapFactory.decodeResource(res, 2130838151);
		minYellowBitmap = BitmapFactory.decodeResource(res, 2130838154);
		minBlue2Bitmap = BitmapFactory.decodeResource(res, 2130838150);
		bigCloudDrawable = ImageUtil.readBitMapDrawable(2130838156);
		minCloudDrawable = ImageUtil.readBitMapDrawable(2130838157);
		bigRedBitmapDrawable = ImageUtil.readBitMapDrawable(2130838169);
		bigYellowBitmapDrawable = ImageUtil.readBitMapDrawable(2130838153);
		minBlueBitmapDrawable = ImageUtil.readBitMapDrawable(2130838155);
		minRedBitmapDrawable = ImageUtil.readBitMapDrawable(2130838152);
		minYellowBitmapDrawable = ImageUtil.readBitMapDrawable(2130838154);
		minGreenBitmapDrawable = ImageUtil.readBitMapDrawable(2130838151);
		minBlue2BitmapDrawable = ImageUtil.readBitMapDrawable(2130838150);
		// Order in bitmapList does not matter, since it is used only to recycle every entry.
		bitmapList.add(bigCloudBitmap);
		bitmapList.add(smallCloudBitmap);
		bitmapList.add(bigRedBitmap);
		bitmapList.add(bigYellowBitmap);
		bitmapList.add(minBlueBitmap);
		bitmapList.add(minRedBitmap);
		bitmapList.add(minGreenBitmap);
		bitmapList.add(minYellowBitmap);
		bitmapList.add(minBlue2Bitmap);
		bitmapDrawables.add(bigRedBitmapDrawable);
		bitmapDrawables.add(bigYellowBitmapDrawable);
		bitmapDrawables.add(minBlueBitmapDrawable);
		bitmapDrawables.add(minRedBitmapDrawable);
		bitmapDrawables.add(minYellowBitmapDrawable);
		bitmapDrawables.add(minGreenBitmapDrawable);
		bitmapDrawables.add(minBlue2BitmapDrawable);
		bitmapDrawables.add(minCloudDrawable);
		bitmapDrawables.add(bigCloudDrawable);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The 100 ms delay lets the first frame draw; on the first resume the views may still be
		// unbound if decoding has not finished, which is why LoginStateRunnable checks iv_login
		// for null.
		mHandler.postDelayed(updataLoginStateRunnable,100);
	}

	@Override
	protected void onDestroy() {
		// Clears every pending post first, so no queued LoadRunnable, ShadowRunnable or login
		// check runs after teardown begins.
		mHandler.removeCallbacksAndMessages(null);
		recyleBitmap();
		super.onDestroy();
	}

	public void setBg() {
		// The account tile gets the big cloud; every other tile shares the one small cloud
		// drawable.
		account_cloud.setBackgroundDrawable(bigCloudDrawable);
		voice_cloud.setBackgroundDrawable(minCloudDrawable);
		check_up_cloud.setBackgroundDrawable(minCloudDrawable);
		video_cloud.setBackgroundDrawable(minCloudDrawable);
		gamepad_cloud.setBackgroundDrawable(minCloudDrawable);

		// Tile backgrounds: red for account, blue for voice, the second blue for language and
		// gamepad, green for video.
		account_manage.setBackgroundDrawable(bigRedBitmapDrawable);
		voice_setting.setBackgroundDrawable(minBlueBitmapDrawable);
		language_setting.setBackgroundDrawable(minBlue2BitmapDrawable);
		video_info.setBackgroundDrawable(minGreenBitmapDrawable);
		gamepad_setting.setBackgroundDrawable(minBlue2BitmapDrawable);
		// Reads the login flag here as well, so the marker is right even before the first
		// LoginStateRunnable fires.
		if(isLoggedIn()){
			iv_login.setVisibility(View.INVISIBLE);
		}else {
			iv_login.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stops a queued setBg pass from running once the activity state has been saved.
		mHandler.removeCallbacks(shadowRunnable);
		super.onSaveInstanceState(outState);
	}

	public void recyleBitmap() {
		DebugTool.debug(TAG, "recyleBitmap");
		// Copies the field to a local so the null check and the loop see the same list.
		List<Bitmap> bitmaps = bitmapList;
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				// decodeResource returns null when it cannot decode, and a bitmap may already be
				// recycled, so both cases are skipped instead of failing.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
		List<BitmapDrawable> drawables = bitmapDrawables;
		if (drawables != null) {
			for (BitmapDrawable d : drawables) {
			}
		}
		// Only a hint to the VM; it does not force memory to be freed at once.
		System.gc();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void initNextFocusId() {
		// DOWN from account_manage moves to gamepad_setting; pointing a tile at its own id, as for
		// voice, video and gamepad on DOWN and gamepad and account on LEFT, keeps focus where it
		// is instead of letting the default search move it.
		account_manage.setNextFocusDownId(gamepad_setting.getId());
		voice_setting.setNextFocusDownId(voice_setting.getId());
		video_info.setNextFocusDownId(video_info.getId());
		gamepad_setting.setNextFocusDownId(gamepad_setting.getId());

		gamepad_setting.setNextFocusLeftId(gamepad_setting.getId());
		account_manage.setNextFocusLeftId(account_manage.getId());
	}

	public void setShadow() {
		shadowRunnable = new ShadowRunnable(this);
		// With zero delay the runnable still waits for the next loop pass, so setBg runs a second
		// time right after the current LoadRunnable finishes.
		mHandler.postDelayed(shadowRunnable, 0);
	}

	/**
	 * Both listeners are field initializers, so they exist before addListener hands them to the
	 * tiles.
	 */
	private View.OnTouchListener touchListener = new SetUpTouchListener(this);

	private SetUpFocusChangeListener focusChangeListener=new SetUpFocusChangeListener(this);

	public void addListener() {

		// All five tiles share this activity as their click handler; onClick tells them apart by
		// view id.
		account_manage.setOnClickListener(this);
		voice_setting.setOnClickListener(this);
		language_setting.setOnClickListener(this);
		video_info.setOnClickListener(this);
		gamepad_setting.setOnClickListener(this);

		// The touch listener gives a tile focus on press, so touch users get the same enlarge
		// effect as D-pad users.
		account_manage.setOnTouchListener(touchListener);
		voice_setting.setOnTouchListener(touchListener);
		language_setting.setOnTouchListener(touchListener);
		video_info.setOnTouchListener(touchListener);
		gamepad_setting.setOnTouchListener(touchListener);

		account_manage.setOnFocusChangeListener(focusChangeListener);
		voice_setting.setOnFocusChangeListener(focusChangeListener);
		language_setting.setOnFocusChangeListener(focusChangeListener);
		video_info.setOnFocusChangeListener(focusChangeListener);
		gamepad_setting.setOnFocusChangeListener(focusChangeListener);
	}

	public void jumpToActivity(Context c,Class<?> claz)
	{
		Intent intent = new Intent(c,claz);
		c.startActivity(intent);
	}
	
	public void jumpToActivity(String action)
	{
		Intent intent = new Intent(action);
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {

		// Any exception while starting a screen, such as no activity found, is printed and
		// swallowed, so a click never closes this screen.
		try {
			switch (v.getId()) {
			case R.id.account_manage:// 账号管理
				if (SetUpActivity.this != null) {
                    jumpToActivity(SetUpActivity.this,AccountManagerActivity.class);
				}
				break;
			case R.id.video_info:// 教学视频
				if (SetUpActivity.this != null) {
                    jumpToActivity(SetUpActivity.this,VideoTutorActivity.class);
				}
				break;

			case R.id.gamepad_setting:// 切换手柄；
				if (SetUpActivity.this != null) {
					Intent intent = new Intent(SetUpActivity.this, GamepadChoiceActivity.class);
					startActivity(intent);
				}
				break;
			// The voice_setting tile opens AboutUsActivity.
			case R.id.voice_setting:// 关于
				if (SetUpActivity.this != null) {
                    jumpToActivity(SetUpActivity.this,AboutUsActivity.class);
				}
				break;
			// The language_setting tile opens UpdateActivity with isFromSetting set to true for
			// that screen to read.
			case R.id.language_setting:// 检查更新
				if (SetUpActivity.this != null) {
					Intent intent = new Intent(SetUpActivity.this, UpdateActivity.class);
					intent.putExtra("isFromSetting", true);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 拦截操作键 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true marks the event as consumed, so the default focus movement does not also
		// happen.
		boolean b = true;
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if(this != null)
		{
			View currFocus = getCurrentFocus();
			if(currFocus != null)
			{
				// Only ACTION_DOWN is handled, so each press acts once. LEFT from language_setting
				// jumps to account_manage and LEFT from voice_setting jumps to gamepad_setting,
				// after scrolling the content back to x = 0 so the target tile is on screen.
				if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
				{
					// The null checks cover keys pressed before LoadRunnable has bound the views.
					if((language_setting !=null) && (voice_setting != null)){
						if (currFocus.getId() == language_setting.getId()) {
							layout_content.smoothScrollTo(0, 0);
							account_manage.requestFocusFromTouch();
							return b;
						} else if (currFocus.getId() == voice_setting.getId()) {
							layout_content.smoothScrollTo(0, 0);
							gamepad_setting.requestFocusFromTouch();
							return b;
						}
					}
				}else if(action == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_DPAD_UP){
	 
					// UP from account_manage or language_setting is consumed, so focus stays where
					// it is.
					if(currFocus.getId() == account_manage.getId()
							|| currFocus.getId() == language_setting.getId()) {
						return b;
					}
				}
			}

		}
		// Every other key, including key-up events and keys arriving with nothing focused, gets
		// the default handling.
		b = super.dispatchKeyEvent(event);
		return b;
	}
	

	/** 后台准备图片, 然后在主线程建立界面 */
	private static class BackgroundLoadTask implements Runnable {
		/**
		 * Keeps a strong reference to the activity for as long as the worker thread runs.
		 */
		private final SetUpActivity owner;

		BackgroundLoadTask(SetUpActivity owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.initBitmaps();
			// Hands off to the main thread, because the views built in LoadRunnable may only be
			// touched there.
			owner.mHandler.post(owner.loadRunnable);
		}
	}

	/** 绑定视图、背景、焦点和监听, 显示内容 */
	private static class LoadRunnable implements Runnable {
		private final SetUpActivity owner;

		LoadRunnable(SetUpActivity owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// Views must be found before setBg, the focus ids and the listeners use them;
			// showLoading(false) comes last so the content appears only once fully set up.
			owner.initLoadingViews();
			owner.initViews();
			owner.setBg();
			owner.initNextFocusId();
			owner.addListener();
			owner.setShadow();
			owner.showLoading(false);
		}
	}

	/** 刷新登录状态标记 */
	private static class LoginStateRunnable implements Runnable {
		private final SetUpActivity owner;

		LoginStateRunnable(SetUpActivity owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// The check covers an onResume that fires before LoadRunnable has bound the views.
			if (owner.iv_login != null) {
				owner.iv_login.setVisibility(owner.isLoggedIn() ? View.INVISIBLE : View.VISIBLE);
			}
		}
	}

	/** 格子的光影背景 */
	private static class ShadowRunnable implements Runnable {
		private final SetUpActivity owner;

		ShadowRunnable(SetUpActivity owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// account_manage is set by initViews, so setBg is skipped if the views are not bound
			// yet.
			if (owner.account_manage != null) {
				owner.setBg();
			}
		}
	}

	/** 触摸格子时让它得到焦点, 触摸事件继续传递 */
	private static class SetUpTouchListener implements View.OnTouchListener {
		private final SetUpActivity owner;

		SetUpTouchListener(SetUpActivity owner) {
			this.owner = owner;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the press takes focus, and returning false lets the rest of the touch through,
			// so a tap still triggers onClick on release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			return false;
		}
	}

	/** 格子得到焦点时放大 */
	private static class SetUpFocusChangeListener implements View.OnFocusChangeListener {
		private final SetUpActivity owner;

		SetUpFocusChangeListener(SetUpActivity owner) {
			this.owner = owner;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// A focused tile is drawn 5% larger, so a 200 px tile shows at 210 px; losing focus
			// sets the scale back to 1.0.
			float scale = hasFocus ? 1.05f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}
}
