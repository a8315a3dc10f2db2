/*
 * Builds a settings page of five tiles (account, about, update, video tutorial, gamepad), each of
 * which starts an activity when clicked. onActivityCreated starts a thread that decodes the tile
 * and cloud images in initBitmaps and then posts loadRunnable to mHandler. loadRunnable finds the
 * views, sets backgrounds, focus links and listeners, queues another setBg, and swaps the loading
 * view for the content. The touch and focus listeners share the decoded drawables, switching their
 * state sets between focused-pressed and empty and setting each tile's flag. The login badge
 * follows the account preferences and is rechecked 100 ms after each resume; onDestroyView drops
 * pending callbacks and recycles the decoded bitmaps.
 */
package com.nordabex.tcltvmarket.home.fragment;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.setting.AboutUsActivity;
import com.nordabex.tcltvmarket.control.setting.AccountManagerActivity;
import com.nordabex.tcltvmarket.control.setting.GamepadChoiceActivity;
import com.nordabex.tcltvmarket.control.setting.UpdateActivity;
import com.nordabex.tcltvmarket.control.setting.VideoTutorActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImageUtil;
import com.nordabex.tcltvmarket.view.costom.MyCloudFramLayout;

import java.util.ArrayList;
import java.util.List;

public class GameSetUpFragment extends MyTabFragment implements View.OnClickListener {
	public static String TAG = "GameSetUpFragment"; 

	public ImageView iv_login;
	public Resources res;
	
	private final String videoGuiderPackage =  "com.nordabex.vedioguider";
	/**
	 * Raw bitmaps decoded by initBitmaps, kept so that recyleBitmap can recycle them; null until
	 * initBitmaps runs.
	 */
	public List<Bitmap> bitmapList;
	/**
	 * Drawables built through ImageUtil in initBitmaps; these, not the raw bitmaps, are what the
	 * tiles display.
	 */
	public List<BitmapDrawable> bitmapDrawables;
	public Bitmap bigRedBitmap;
	public Bitmap minYellowBitmap;
	public Bitmap minBlueBitmap;
	public Bitmap minBlue2Bitmap;
	public Bitmap minRedBitmap;
	public Bitmap minGreenBitmap;
	public Bitmap smallCloudBitmap;
	public Bitmap bigCloudBitmap;
	public HorizontalScrollView layout_content;
	/**
	 * Set by onCreateView and read by LoadRunnable, which skips binding while it is null.
	 */
	View rootView;
	public BitmapDrawable bigYellowBitmapDrawable;
	public BitmapDrawable minBlueBitmapDrawable;
	public BitmapDrawable minBlue2BitmapDrawable;
	public BitmapDrawable minRedBitmapDrawable;
	public BitmapDrawable minGreenBitmapDrawable;
	public BitmapDrawable bigCloudDrawable;
	public BitmapDrawable minCloudDrawable;
	public BitmapDrawable bigRedBitmapDrawable;
	public MyCloudFramLayout account_manage;
	public ImageView account_cloud;
	public MyCloudFramLayout voice_setting;
	public ImageView voice_cloud;
	public MyCloudFramLayout language_setting; //检测升级
	public ImageView check_up_cloud;
	public MyCloudFramLayout video_info; //视频教程
	public ImageView video_cloud;
	public MyCloudFramLayout gamepad_setting;//手柄设置
	public ImageView gamepad_cloud;
	public Bitmap bigYellowBitmap;
	public RelativeLayout layout_loading; //加载loading
	public MyCloudFramLayout storage_setting; //清除存储
	public ImageView storage_cloud;//清除存储
	public MyCloudFramLayout time_setting; //同步时间
	public ImageView time_cloud; //同步时间
	public MyCloudFramLayout advance_setting; //高级设置
	public ImageView advance_cloud;//高级设置
	public MyCloudFramLayout app_manage; //应用管理
	public ImageView app_cloud;//应用管理
	public MyCloudFramLayout wifi_manage; //无限管理
	public ImageView wifi_cloud;//无限管理
	public MyCloudFramLayout check_update; //检测升级
	public ImageView check_cloud;//检测升级
	public MyCloudFramLayout check_factory; //工厂模式
	public ImageView factory_cloud;//工厂模式

	/**
	 * Bound to the looper of the thread that constructs the fragment; the load, shadow and
	 * login-state runnables all run through it, and onDestroyView clears its queue.
	 */
	public Handler mHandler = new Handler();
	public Context mContext;

	public SharedPreferences preferences;
	public BitmapDrawable minYellowBitmapDrawable;
	public ImageView video_shadow;
	public Runnable shadowRunnable;
	public ImageView shadow_advanced_settings;
	public ImageView advance_shadow;
	public ImageView time_shadow;
	public ImageView factory_shadow;
	public Runnable loadRunnable;
	public ImageView gamepad_shadow;
	public ImageView voice_shadow;
	/**
	 * Created in onActivityCreated and posted in onResume, which the lifecycle calls later, so it
	 * is set by the time it is posted.
	 */
	public Runnable updataLoginStateRunnable;



	public GameSetUpFragment(int clickCount) {
		super(clickCount);
		// Made here so it exists before BackgroundInitRunnable posts it.
		loadRunnable = new LoadRunnable(this);
	}

	public GameSetUpFragment() {
		// Both constructors create loadRunnable.
		loadRunnable = new LoadRunnable(this);
	}

	/**
	 * ACTION_DOWN gives the tile's drawable the focused and pressed states with flag 1, and
	 * ACTION_UP clears both with flag 0. Any other action leaves the state alone but still
	 * reassigns the drawable. The language and gamepad tiles share the minBlue2BitmapDrawable
	 * object, so a state change made for one is carried by the drawable shown on the other.
	 */
	private final class ItemTouchListener implements View.OnTouchListener {
		public ItemTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.rl_account_manage:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					bigYellowBitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
					account_manage.setFlag(1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					bigYellowBitmapDrawable.setState(new int[] {});
					account_manage.setFlag(0);
				}
				account_manage.setImageDrawable(bigYellowBitmapDrawable);
				break;
			case R.id.rl_voice_setting:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					minBlueBitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
					voice_setting.setFlag(1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					minBlueBitmapDrawable.setState(new int[] {});
					voice_setting.setFlag(0);
				}
				voice_setting.setImageDrawable(minBlueBitmapDrawable);
				break;
			case R.id.rl_language_setting:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					minBlue2BitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
					language_setting.setFlag(1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					minBlue2BitmapDrawable.setState(new int[] {});
					language_setting.setFlag(0);
				}
				language_setting.setImageDrawable(minBlue2BitmapDrawable);
				break;
			case R.id.rl_video_info:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					minGreenBitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
					video_info.setFlag(1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					minGreenBitmapDrawable.setState(new int[] {});
					video_info.setFlag(0);
				}
				video_info.setImageDrawable(minGreenBitmapDrawable);
				break;
			case R.id.rl_gamepad_setting:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					minBlue2BitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
					gamepad_setting.setFlag(1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					minBlue2BitmapDrawable.setState(new int[] {});
					gamepad_setting.setFlag(0);
				}
				gamepad_setting.setImageDrawable(minBlue2BitmapDrawable);
				break;

			default:

				break;

			}

			// Not consuming the event lets the click listener still fire on release.
			return false;
		}
	}

	/**
	 * Gaining focus sets the focused and pressed states and losing it empties them; unlike the
	 * touch listener, the flag is set to 1 in both cases.
	 */
	private final class ItemFocusListener implements View.OnFocusChangeListener {
		public ItemFocusListener() {
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.rl_account_manage:
				if (hasFocus) {

					bigYellowBitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
					// Only the account tile changes its cloud here, replacing the bigCloudDrawable
					// that setBg gives it with minCloudDrawable.
					account_cloud.setBackgroundDrawable(minCloudDrawable);
				} else {
					bigYellowBitmapDrawable.setState(new int[] {});
				}
				account_manage.setFlag(1);
				account_manage.setImageDrawable(bigYellowBitmapDrawable);
				break;
			case R.id.rl_voice_setting:
				if (hasFocus) {

					minBlueBitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
				} else {
					minBlueBitmapDrawable.setState(new int[] {});
				}
				voice_setting.setFlag(1);
				voice_setting.setImageDrawable(minBlueBitmapDrawable);
				break;
			case R.id.rl_language_setting:
				if (hasFocus) {
					minBlue2BitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
				} else {
					minBlue2BitmapDrawable.setState(new int[] {});
				}
				language_setting.setFlag(1);
				language_setting.setImageDrawable(minBlue2BitmapDrawable);
				break;
			case R.id.rl_video_info:
				if (hasFocus) {
					minGreenBitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
					
				} else {
					minGreenBitmapDrawable.setState(new int[] {});
				}
				video_info.setFlag(1);
				video_info.setImageDrawable(minGreenBitmapDrawable);
				break;
			case R.id.rl_gamepad_setting:
				if (hasFocus) {
					minBlue2BitmapDrawable.setState(new int[] {
							android.R.attr.state_focused,
							android.R.attr.state_pressed });
				} else {
					minBlue2BitmapDrawable.setState(new int[] {});
				}
				gamepad_setting.setFlag(1);
				gamepad_setting.setImageDrawable(minBlue2BitmapDrawable);
				break;

			default:
				break;

			}
		}
	}

	/**
	 * One instance of each listener serves all five tiles and picks the tile by view id.
	 */
	private View.OnTouchListener touchListener = new ItemTouchListener();
	private ItemFocusListener focusListener = new ItemFocusListener();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_game_setup_page,container, false);
		return rootView;
	}
	
	/**
	 * Reads LOGIN_USER_ALREADY_LOGIN from the private account preferences and returns false when
	 * the fragment is detached or the key is absent; it also stores the context and preferences in
	 * fields as it goes.
	 */
	final boolean isLoggedIn(){
		boolean isLogined = false;
		mContext = getActivity();
		if (mContext != null) {
			preferences = mContext.getSharedPreferences("account", Context.MODE_PRIVATE);
			isLogined = preferences.getBoolean("LOGIN_USER_ALREADY_LOGIN", false);
		}
		return isLogined;
	}

	void initLoadingView() {
		// Both containers must be found before showLoading, which touches both.
		layout_loading = (RelativeLayout) rootView.findViewById(2131428027);
		layout_content = (HorizontalScrollView) rootView.findViewById(2131428113);
	}

	/**
	 * Shows the loading indicator instead of the content while true.
	 */
	void showLoading(boolean isLoading) {
		// INVISIBLE rather than GONE keeps each container's layout space while it is hidden.
		if (isLoading) {
			layout_content.setVisibility(View.INVISIBLE);
			layout_loading.setVisibility(View.VISIBLE);
		} else {
			layout_loading.setVisibility(View.INVISIBLE);
			layout_content.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs rootView and must run on the view's thread; after finding the five tiles, it gives
	 * each one its cloud image through setCloudView.
	 */
	void findViews() {
		account_manage = (MyCloudFramLayout) rootView.findViewById(R.id.rl_account_manage);
		voice_setting = (MyCloudFramLayout) rootView.findViewById(R.id.rl_voice_setting);
		language_setting = (MyCloudFramLayout) rootView.findViewById(R.id.rl_language_setting);
		video_info = (MyCloudFramLayout) rootView.findViewById(R.id.rl_video_info);
		gamepad_setting = (MyCloudFramLayout) rootView.findViewById(R.id.rl_gamepad_setting);
		account_cloud = (ImageView) rootView.findViewById(2131428115);
		voice_cloud = (ImageView) rootView.findViewById(2131428123);
		check_up_cloud = (ImageView) rootView.findViewById(2131428127);
		video_cloud = (ImageView) rootView.findViewById(2131428130);
		gamepad_cloud = (ImageView) rootView.findViewById(2131428119);
		account_manage.setCloudView(account_cloud);
		voice_setting.setCloudView(voice_cloud);
		language_setting.setCloudView(check_up_cloud);
		video_info.setCloudView(video_cloud);
		gamepad_setting.setCloudView(gamepad_cloud);
		voice_shadow = (ImageView) rootView.findViewById(2131428125);
		video_shadow = (ImageView) rootView.findViewById(2131428132);
		gamepad_shadow = (ImageView) rootView.findViewById(2131428121);
		iv_login = (ImageView) rootView.findViewById(2131428117);
	}

	/**
	 * Decodes the tile and cloud images and keeps them for later recycling.
	 */
	void initBitmaps() {
		// Runs on the background thread; fresh lists are made on each call.
		bitmapList = new ArrayList<Bitmap>();
		bitmapDrawables = new ArrayList<BitmapDrawable>();
		res = getResources();
		// Each image is decoded twice: as a raw Bitmap here for bitmapList, and as a
		// BitmapDrawable through ImageUtil below for display.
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

	public void addListener() {
		// Each tile gets the click, touch and focus listeners; because the touch listener returns
		// false, onClick still runs after a touch.
		account_manage.setOnClickListener(this);
		voice_setting.setOnClickListener(this);
		language_setting.setOnClickListener(this);
		video_info.setOnClickListener(this);
		gamepad_setting.setOnClickListener(this);
		account_manage.setOnTouchListener(touchListener);
		voice_setting.setOnTouchListener(touchListener);
		language_setting.setOnTouchListener(touchListener);
		video_info.setOnTouchListener(touchListener);
		gamepad_setting.setOnTouchListener(touchListener);
		account_manage.setOnFocusChangeListener(focusListener);
		voice_setting.setOnFocusChangeListener(focusListener);
		language_setting.setOnFocusChangeListener(focusListener);
		video_info.setOnFocusChangeListener(focusListener);
		gamepad_setting.setOnFocusChangeListener(focusListener);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Decoding happens off the main thread, and the thread posts loadRunnable when it is done.
		new Thread(new BackgroundInitRunnable(GameSetUpFragment.this)).start();
		updataLoginStateRunnable = new LoginStateRunnable(this);
		
	}
	
	/**
	 * The account tile gets the big cloud and the red drawable, and the other tiles get the small
	 * cloud; the language and gamepad tiles share one drawable object.
	 */
	public void setBg(){
		account_cloud.setBackgroundDrawable(bigCloudDrawable);
		voice_cloud.setBackgroundDrawable(minCloudDrawable);
		check_up_cloud.setBackgroundDrawable(minCloudDrawable);
		video_cloud.setBackgroundDrawable(minCloudDrawable);
		gamepad_cloud.setBackgroundDrawable(minCloudDrawable);
		account_manage.setBackgroundDrawable(bigRedBitmapDrawable);
		voice_setting.setBackgroundDrawable(minBlueBitmapDrawable);
		language_setting.setBackgroundDrawable(minBlue2BitmapDrawable);
		video_info.setBackgroundDrawable(minGreenBitmapDrawable);
		gamepad_setting.setBackgroundDrawable(minBlue2BitmapDrawable);
		// The login badge is shown only while the user is logged out.
		if (isLoggedIn()) 
			iv_login.setVisibility(ImageView.INVISIBLE);
		 else 
	    	iv_login.setVisibility(ImageView.VISIBLE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
	    // Becoming visible scrolls back to the start; layout_content is null until loadRunnable
	    // has found it.
	    if(!hidden && layout_content != null){
	    	layout_content.smoothScrollTo(0, 0);
	    }
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the login check 100 ms after resume; the runnable itself checks iv_login, which is
		// null until findViews has run.
		mHandler.postDelayed(updataLoginStateRunnable, 100L);
	}

	/**
	 * A tile whose next-down id is its own keeps focus on D-pad down; the account tile instead
	 * sends focus down to gamepad, and D-pad left on gamepad or account stays put.
	 */
	public void initNextFocusId(){
        account_manage.setNextFocusDownId(gamepad_setting.getId());
   		voice_setting.setNextFocusDownId(voice_setting.getId());
   		video_info.setNextFocusDownId(video_info.getId()); //视频教程
   		gamepad_setting.setNextFocusDownId(gamepad_setting.getId());//手柄设置
   		gamepad_setting.setNextFocusLeftId(gamepad_setting.getId());//手柄设置
   		account_manage.setNextFocusLeftId(account_manage.getId());
	}
	
	@Override
	public void onClick(View v) {
		// Any exception thrown while starting an activity is printed and swallowed, so a failed
		// launch leaves the page as it is.
		try {
			switch (v.getId()) {
			case R.id.rl_account_manage: // 账户管理
				if(getActivity() != null)
				jumpToActivity(getActivity(),AccountManagerActivity.class);
				break;
			case R.id.rl_voice_setting:
				if(getActivity() != null)
					jumpToActivity(getActivity(), AboutUsActivity.class);
				break;
			 case R.id.rl_language_setting: // 升级安装
				 if (getActivity() != null) {
					 Intent updateIntent = new Intent(getActivity(), UpdateActivity.class);
					 // UpdateActivity receives the boolean extra isFromSetting set to true.
					 updateIntent.putExtra("isFromSetting", true);
					 getActivity().startActivity(updateIntent);
				 }
				break;
			case R.id.rl_video_info: // 视频教程
				if(getActivity() != null)
					jumpToActivity(getActivity(), VideoTutorActivity.class); 
				break;
			case R.id.rl_gamepad_setting: // 手柄设置
				// Unlike the other tiles, this one starts through the fragment's own
				// startActivity.
				if(getActivity() != null)
					startActivity(new Intent(getActivity(), GamepadChoiceActivity.class)); 
			
				break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Posts ShadowRunnable with no delay, so setBg runs again after the current message, once
	 * loadRunnable has finished.
	 */
	public void setShadow() {
	    shadowRunnable = new ShadowRunnable(GameSetUpFragment.this);
		mHandler.postDelayed(shadowRunnable, 0);
	}

	@Override
	public void onDestroyView() {
		// Clears every pending runnable on mHandler first, so none of them reapplies drawables
		// after the bitmaps below are recycled.
		mHandler.removeCallbacksAndMessages(null);
		recyleBitmap();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 在此处销毁阴影的动画循环
			 mHandler.removeCallbacks(shadowRunnable); 
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returns true when a D-pad move is handled here; everything else, including key-up events
		// and a detached fragment, goes to the superclass.
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if(getActivity() != null){
			// currentFocusView can be null when nothing has focus; the branches below check for it.
			View currentFocusView = getActivity().getCurrentFocus();

		/*
		 * 向左键处理 
		 */
		if (action == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// With a tile or the focus missing, this branch does nothing and the key falls through
			// to the superclass.
			if (language_setting == null || voice_setting == null || currentFocusView == null) {

			} else {
				// Left from the language tile scrolls to the start and focuses account, and left
				// from the voice tile focuses gamepad; left from any other tile is not handled
				// here.
				if (currentFocusView.getId() == language_setting.getId()) {
					layout_content.smoothScrollTo(0, 0);
					account_manage.requestFocusFromTouch();
					return true;
				} else if (currentFocusView.getId() == voice_setting.getId()) {
					layout_content.smoothScrollTo(0, 0);
					gamepad_setting.requestFocusFromTouch();
					return true;
				}
			}
		} else if (action == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// Up from the account or language tile moves focus to a tab through MainActivity and
			// consumes the key.
			if (currentFocusView != null && account_manage != null && language_setting != null
					&& (currentFocusView.getId() == account_manage.getId()
					|| currentFocusView.getId() == language_setting.getId())) {
				((MainActivity) getActivity()).forceFocusTab(5, 0);
				return true;
			}
		}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Each bitmap is recycled at most once, skipping nulls and ones already recycled; System.gc
	 * below only requests a collection.
	 */
	public void recyleBitmap() {

		DebugTool.debug(TAG,"recyleBitmap");
		for (Bitmap bitmap : bitmapList) {

			if (bitmap != null) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
		for (BitmapDrawable bitmapDrawable : bitmapDrawables) {
		}

		System.gc();
	}

	public void jumpToActivity(String pkg) {
		// Builds an implicit intent from the given action string.
		Intent intent = new Intent(pkg);
		startActivity(intent);
	}

	/**
	 * Starts the activity through the given context rather than through the fragment.
	 */
	public void jumpToActivity(Context context, Class<?> classz) {

		Intent intent = new Intent(context, classz);
		context.startActivity(intent);
	}

	@Override
	public void notifyFragmentFoucusDown() {
		// account_manage is null until findViews has run.
		if(account_manage != null){
		account_manage.requestFocusFromTouch();
		}
	}

	/** 后台准备图片, 然后在主线程建立界面 */
	private static class BackgroundInitRunnable implements Runnable {
		/**
		 * Static, holding the fragment in a field, so the thread keeps the fragment reachable
		 * until decoding ends.
		 */
		private final GameSetUpFragment owner;

		BackgroundInitRunnable(GameSetUpFragment owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// Decoding runs on this thread; the view work is then handed to mHandler's thread.
			owner.initBitmaps();
			owner.mHandler.post(owner.loadRunnable);
		}
	}

	/** 绑定视图、背景、焦点和监听, 显示内容 */
	private static class LoadRunnable implements Runnable {
		private final GameSetUpFragment owner;

		LoadRunnable(GameSetUpFragment owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// Without a view, nothing is bound.
			if (owner.rootView == null) {
				return;
			}
			// Order matters: views are found before setBg and addListener use them, and
			// showLoading(false) comes last so the content appears only once it is filled.
			owner.initLoadingView();
			owner.findViews();
			owner.setBg();
			owner.initNextFocusId();
			owner.addListener();
			owner.setShadow();
			owner.showLoading(false);
		}
	}

	/** 刷新登录状态标记 */
	private static class LoginStateRunnable implements Runnable {
		private final GameSetUpFragment owner;

		LoginStateRunnable(GameSetUpFragment owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// iv_login stays null until findViews runs, so an early resume leaves the badge alone.
			if (owner.iv_login != null) {
				owner.iv_login.setVisibility(owner.isLoggedIn() ? View.INVISIBLE : View.VISIBLE);
			}
		}
	}

	/** 格子的光影背景 */
	private static class ShadowRunnable implements Runnable {
		private final GameSetUpFragment owner;

		ShadowRunnable(GameSetUpFragment owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// account_manage stands in for all views being found, since setBg touches every tile
			// and cloud.
			if (owner.account_manage != null) {
				owner.setBg();
			}
		}
	}
}
