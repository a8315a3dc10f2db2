/*
 * Shows game categories as a row of radio-button tabs above a pager that holds one game grid per
 * category, driven by remote or gamepad keys. Category and game lists are read from the local
 * database first, then fetched over HTTP, written back to the database, and re-read from it for
 * display. State is shared through fields: the static currentIndex, the tab, page and grid lists
 * that are all indexed alike, and per-category page counts in preferences. Pages are built only
 * after the tabs, by a delayed runnable that also unlocks key navigation. Checking a tab then
 * posts a delayed selection that loads that category and fetches it if needed.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.view.animation.Animation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.game.adapter.GameZoneViewPagerAdapter;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.entity.TypeInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.NewAsynTaskListener;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.view.MultiViewGroup;
import com.nordabex.tcltvmarket.view.MultiViewGroup.CallBrack;
import com.nordabex.tcltvmarket.view.MultiViewGroup.OnImageViewClickCallBack;
import com.nordabex.tcltvmarket.view.costom.CustomViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as its own click, focus, checked-change and MultiViewGroup callback target, so every tab,
 * the "my games" button and every grid report back here.
 */
public class LandGameClassifyActivity extends LandControllerKeyActivity implements View.OnClickListener, View.OnFocusChangeListener,  CompoundButton.OnCheckedChangeListener, CallBrack, OnImageViewClickCallBack{
	public static final String TAG = "LandGameClassifyActivity";

	private FrameLayout statusLayout;// 加载,加载失败布局
	private LinearLayout mainContent;// 主页面显示

	private LinearLayout loadingLayout;// 加载中布局
	private LinearLayout errorLayout;// 加载失败布局
	private TextView retryButton;// 加载失败重试布局
	private TextView emptyText;// 显示没分类时文字
	private ProgressBar emptyProgress;// 加载空提示中的滚动条

	LinearLayout classifyContainer;//分类标签容器
	ProgressBar loadingProgress;//加载分页游戏的滚动条
	private TextView retryText;//分页游戏加载失败重试

	RadioButton currentButton;//当前Button
	Button myGameButton;//我的游戏按钮
	private LinearLayout tabContainer; //Tabs容器

	CustomViewPager viewPager;//容纳分页布局
	GameZoneViewPagerAdapter pagerAdapter;

	List<View> pageViews = new ArrayList<View>();//分页布局集合
	View currentPageView;//当前分页布局
	View currentEmptyView;//当前分页布局--加载失败
	View currentContentView;//当前分页布局--状态容器
	View currentLoadingView;//当前分页布局--加载中
	private View leftArrowView;//左箭头
	private View rightArrowView;//右箭头

	private RadioButton lastFocusedButton;
	private ImageView leftMark,rightMark;//显示在游戏图标左右两边的标志

	List<RadioButton> classifyButtons;
	private List<ImageView> markViews;
	List<MultiViewGroup> groupViews;

	MultiViewGroup currentGroupView;//当前显示的页面布局

	//进行TabsName的存放
	Group<TypeInfo> typeGroup = new Group<TypeInfo>();  //模块分类实体类
	/**
	 * One game group per tab, same index as classifyButtons and pageViews; entries are cleared and
	 * refilled in place, so a grid bound to a group sees later changes.
	 */
	List<Group<GameInfo>> gameGroups = new ArrayList<Group<GameInfo>>();
	int currentTypeIndex = 0;//当前所选标签的索引
	/**
	 * Numeric form of the selected type's id string, set by selectPosition and matched by
	 * moveToNextScreen/moveToPreviousScreen to find the page.
	 */
	int currentTypeId;


	public SharedPreferences mPreferences ;
	SharedPreferences guidePreferences;
	private int pageSize = 60;
	int focusIndex = 0;
	TextView currentEmptyText;//分页面--加载提示文字
	private int pageOffset  = 0;

	private int scrollOffset = 0;
	private int viewOffset = 0;
	private int lastPosition = 0;

	private int lastTypeId = 0;
	int defaultPosition = 0;

	/**
	 * One remembered screen position per tab, appended in initTabs and overwritten by
	 * currentLocation.
	 */
	List<Integer> pagePositions = new ArrayList<Integer>();

	private Handler uiHandler = new Handler();
	Runnable pendingSelectRunnable; //延迟切换分类

	/**
	 * Arrow-mark modes for changeMarkView: first screen reached, last screen reached, or somewhere
	 * in between.
	 */
	public static final int LEFT_OVER = 1;
	public static final int RIGHT_OVER = 2;
	public static final int NO_OVER = 3;

	public static final String TYPE ="type";
	public static final String GAME_INFO = "gameinfo";


	public static final int TYPE1 = 95;
	public static final int TYPE2 = 96;
	public static final int TYPE3 = 97;
	public static final int TYPE4 = 98;
	public static final int TYPE5 = 99;
	public static final int TYPE6 = 100;

	public static final String REST_SPES = "A_TAB";
	public static final String SHOOT_SPEC = "B_TAB";
	public static final String MOTION_SPEC = "C_TAB";
	public static final String SPORT_SPEC = "D_TAB";
	public static final String ITEM_REMOTE_SPEC = "E_TAB";

	private Runnable initRunnable;

	//排列顺序：动作姿势，角色扮演，射击，怀旧，遥控, 精选
	public static final int ITEM_ACTION = 0;
	public static final int ITEM_ROLE = 1;
	public static final int ITEM_SHOOT = 2;
	public static final int ITEM_NOSTALGIA = 3;
	public static final int ITEM_REMOTE = 4;
	public static final int ITEM_CHOICENESS = 5;




	public static final int ACTION = 1;      // 动作位置
	public static final int ROLE = 2;		  // 角色扮演位置
	public static final int SHOOT = 3;		  // 射击位置
	public static final int NOSTALGIA = 4;   // 怀旧经典位置
	public static final int REMOTE = 5;	  // 遥控精选位置
	public static final int CHOICENESS = 6;  // 精选位置

	/**
	 * Static, so the static helpers and listeners can read the selected tab index without holding
	 * a field; initPages walks it through every index before initTabFocus resets it to 0.
	 */
	static int currentIndex = 0;

	/**
	 * Stays 0 until the first tab is checked; that tab's text size in pixels then becomes the base
	 * that checked tabs and the focused "my games" button enlarge by 10.
	 */
	int baseTextSize = 0;


	public static final String SHARED_KEY = "classify";
	boolean navigationEnabled = false;//控制按键事件是否继续向下传递


	//每个分页按钮里面的重试按钮
	View.OnClickListener itemRetryClickListener = new ItemRetryClickListener(this);

	private LinearLayout dotContainer;  //底部圆点容器
	List<View> dotViews = new ArrayList<View>(); //圆点views集合

	//头部的重试按钮
	private View.OnClickListener headerRetryClickListener = new HeaderRetryClickListener(this);
	private FrameLayout indicatorContainer;

	// 左边标识点击事件
	View.OnClickListener leftMarkClickListener = new LeftMarkClickListener(this);

	View.OnClickListener rightMarkClickListener = new RightMarkClickListener(this);

	AsynTaskListener<Group<TypeInfo>> typeTaskListener = new TypeTaskListener(this);

	NewAsynTaskListener<Group<GameInfo>> gameTaskListener = new GameTaskListener(this);


	private int lastKeyCode = 0;   //上次按下的键值

	/**
	 * While true, dispatchKeyEvent consumes every key event without passing it on.
	 */
	boolean keyLocked = false;

	/**
	 * Order matters: cached types fill typeGroup before the network request starts, and tabs are
	 * built right away only when the cache had types. Building the pages is deferred 500 ms
	 * through PositionInitRunnable; when the cache is empty, TypeTaskListener does the same work
	 * once types arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		setContentView(R.layout.activity_land_game_classify2);

		//	大项中小项初始加载
		mImageFetcher.setLoadingImage(R.drawable.ico_definite_loading);

		mainContent = (LinearLayout) findViewById(R.id.ll_class_main);

		statusLayout = (FrameLayout) findViewById(R.id.fl_class_status);
		statusLayout.setBackgroundResource(R.drawable.bg_recordlandmain_disk);
		loadingLayout = (LinearLayout) statusLayout.findViewById(R.id.ll_data_loading_container);
		errorLayout = (LinearLayout) statusLayout.findViewById(R.id.ll_data_error_container);
		retryButton = (TextView) statusLayout.findViewById(R.id.tv_data_error_retry);
		retryButton.setOnClickListener(headerRetryClickListener);

		emptyText = (TextView) statusLayout.findViewById(R.id.tv_data_loading_empty);
		emptyProgress = (ProgressBar) statusLayout.findViewById(R.id.pb_data_loading);

		//分类目录容器
		classifyContainer = (LinearLayout) findViewById(R.id.ll_game_class_container);

		//初始化阶段数据库先加载
		getTypeDataBaseData();

		//services请求服务数据
		loadTypes();

		classifyContainer.setVisibility(View.VISIBLE);

		if(typeGroup.size()>0){

			ClassifyPrefsHelper classifyPrefsHelper = new ClassifyPrefsHelper();
			// Wipes all saved per-category page counts whenever the number of categories differs
			// from the last stored count.
			classifyPrefsHelper.initPageCount(typeGroup.size());
			//构建Tabs
			initTabs(typeGroup);

			//初始化Tabs之后初始化位置
			initRunnable = new PositionInitRunnable(this);

			uiHandler.postDelayed(initRunnable, 500);

		}

	}

	/**
	 * Callers must pass a valid tab index; the type id string must parse as an int or parseInt
	 * throws.
	 */
	final void selectPosition(int index){
		currentButton=(RadioButton)classifyButtons.get(index);
		currentIndex=index;
		currentTypeId=Integer.parseInt(typeGroup.get(index).getTypeId());
	}

	//圆点底部滚动条
	final void sendMenuBroadcast(int count, int initIndex) {
		DebugTool.debug(TAG, "[initPositionView]COUNT:"+count);
		//初始化圆点容器,设置布局属性
		if(dotContainer == null){
			dotContainer = new LinearLayout(this);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.BOTTOM;
			layoutParams.setMargins(0, 0, 0, 40);
			dotContainer.setOrientation(LinearLayout.HORIZONTAL);
			dotContainer.setPadding(0, 0, 0, 20);
			dotContainer.setGravity(Gravity.CENTER);
			indicatorContainer.addView(dotContainer,layoutParams);
		}else {
			dotContainer.removeAllViews();
		}

		//设置每个图标的属性
		dotViews.clear();
		for (int i = 0; i < count; i++) {
			View view = new View(LandGameClassifyActivity.this);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(25,25);
			dotParams.setMargins(8,0,8,0);

			view.setLayoutParams(dotParams);
			view.setBackgroundResource(R.drawable.point_landgame);
			dotContainer.addView(view);
			dotViews.add(view);
		}
		updateDotSelection(initIndex,-1);


	}

	// 分类建立
	private void initTabs(Group<TypeInfo> tabList)  {

		myGameButton = (Button) findViewById(R.id.btn_mygame_entrance);
		myGameButton.setOnClickListener(this);
		myGameButton.setOnFocusChangeListener(this);

		//历史记录
		mPreferences = this.getSharedPreferences(SHARED_KEY, MODE_PRIVATE);

		// These lists are recreated on every call, so each index i added below lines up across
		// classifyButtons, gameGroups and pagePositions.
		classifyButtons = new ArrayList<RadioButton>();
		markViews = new ArrayList<ImageView>();
		viewPager = (CustomViewPager) findViewById(R.id.vp_type_game_paper);

		gameGroups = new ArrayList<Group<GameInfo>>();
		groupViews = new ArrayList<MultiViewGroup>();
		groupViews.clear();

		tabContainer = (LinearLayout) findViewById(R.id.rg_game_class_tabs);
		tabContainer.removeAllViews();

		LayoutInflater inflater = getLayoutInflater();

		indicatorContainer = (FrameLayout) findViewById(R.id.fl_indicator_container);

		for (int i = 0; i < tabList.size(); i++) {

			RelativeLayout containerView = (RelativeLayout)inflater.inflate(R.layout.game_class_item0, null);
			RadioButton radioBtn = (RadioButton) containerView
					.findViewById(R.id.rdb_game_class_item);
			radioBtn.setId(i);
			radioBtn.setText(tabList.get(i).getName());
			tabContainer.addView(containerView);

			//将所有的RadioButton放在一个集合中
			classifyButtons.add(radioBtn);
			radioBtn.setOnCheckedChangeListener(this);

			//设置分页
			Group tempGroup = new Group();
			gameGroups.add(tempGroup);

			pagePositions.add(defaultPosition);

		}

	}

	/**
	 * Uses the same task key in both calls, so a repeated call first asks the task manager to
	 * cancel an earlier type request.
	 */
	final void loadTypes() {
		taskManager.cancelTask(4012);
		taskManager.startTask(typeTaskListener,4012);
	}

	/**
	 * Does nothing when both positions are equal; an index outside the dot list is skipped, so -1
	 * or a stale position is harmless.
	 */
	private void updateDotSelection(int newPosition,int oldPosition) {
		if(oldPosition!=newPosition){
			if (oldPosition >= 0 && oldPosition < dotViews.size()) {
				dotViews.get(oldPosition).setBackgroundResource(R.drawable.point_landgame);
			}
			if (newPosition >= 0 && newPosition < dotViews.size()) {
				dotViews.get(newPosition).setBackgroundResource(R.drawable.full_point_landgame);
			}
		}
	}

	/**
	 * Cycles focus through the tabs with the "my games" button as an extra slot after the last
	 * tab. With 4 tabs: from index 3 focus goes to "my games", and from "my games" to tab 0.
	 * Triggered from onKeyUp for R1/J.
	 */
	public void CheckNext(){
		int tabcount=classifyButtons.size();
		classifyButtons.get(currentIndex).clearFocus();
		if (myGameButton.hasFocus()) {    //我的游戏按钮
			selectPosition(0);
			classifyButtons.get(currentIndex).requestFocusFromTouch();
		}else {
			tabcount--;
			if(currentIndex==tabcount){
				myGameButton.requestFocusFromTouch();
			}else {
				selectPosition(currentIndex+1);
				classifyButtons.get(currentIndex).requestFocusFromTouch();
			}
		}
	}

	/**
	 * Mirror of CheckNext: from tab 0 focus moves to "my games", and from "my games" to the last
	 * tab.
	 */
	public void CheckPrevious(){
		int tabcount=classifyButtons.size();
		classifyButtons.get(currentIndex).clearFocus();
		if (myGameButton.hasFocus()) {       //  我的游戏
			selectPosition(tabcount-1);
			classifyButtons.get(tabcount-1).requestFocusFromTouch();
		}else {
			if(currentIndex==0){
				myGameButton.requestFocusFromTouch();
			}else {
				selectPosition(currentIndex-1);
				classifyButtons.get(currentIndex).requestFocusFromTouch();
			}
		}
	}

	@Override
	public void RightToReachFinal(int type){
	 DebugTool.debug(TAG, "[RightToReachFinal]type="+type);
	}

	/**
	 * Called by the grid after it scrolls; stores the new screen for the current tab and moves the
	 * dot highlight from preScreen to curScreen.
	 */
	@Override
	public void currentLocation(int type, int count, int curScreen, int preScreen) {
		DebugTool.debug(TAG, "[currentLocation]type="+type+",page="+count+",current="+curScreen+",previous="+preScreen);
		pagePositions.set(currentIndex, curScreen); //当每一个页面滚动后，会返回当前位置，
		updateDotSelection(curScreen,preScreen);
	}

	/**
	 * Maps a screen position to an arrow mode. With maxNums 3: 0 gives LEFT_OVER, 1 gives NO_OVER,
	 * 2 gives RIGHT_OVER. With maxNums 1, position 0 still yields LEFT_OVER.
	 */
	public void decideCurPosition(int curPos, int maxNums){
		if (curPos == 0) {
			changeMarkView(LEFT_OVER);
		}else if (curPos > 0 && curPos < (maxNums-1)) {
			changeMarkView(NO_OVER);
		}else {
			changeMarkView(RIGHT_OVER);
		}

	}

	/**
	 * Removes the cached games of one category, so GameTaskListener can rewrite it with fresh
	 * results.
	 */
	public void deleteDataBaseData(int typeId){
		PersistentSynUtils.execDeleteData(GameInfo.class, "where typeId="+typeId);
	}

	public void deleteTypeDate(){
		// The condition matches rows with a positive auto id, so every stored category is removed
		// before the new list is written.
		PersistentSynUtils.execDeleteData(TypeInfo.class, "where autoIncrementId>0");
	}

	/**
	 * Until navigationEnabled is set by PositionInitRunnable, only A/B, the gamepad A/B buttons
	 * and BACK get through and every other key is swallowed. Once enabled, every key-down plays
	 * the click sound and its code is recorded for onFocusChange.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		int action = event.getAction();
		int keyCode = event.getKeyCode();

		if(keyLocked){
			ret = true;

		}else if(navigationEnabled == true || keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_B || keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BACK){
			if(action == KeyEvent.ACTION_DOWN){
				playClickSound();
			}

			lastKeyCode = event.getKeyCode();
			DebugTool.info(TAG, "[dispatchKeyEvent] event:"+event.toString());

			// 向下
			if(lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN&& event.getAction() == KeyEvent.ACTION_DOWN){
				View sView = getCurrentFocus();
				DebugTool.info(TAG, "[dispatchKeyEvent] current focus:"+sView);
				// RadioButton is a Button subclass, so tabs land here and the "my games" button
				// falls to the next branch; either way DOWN is forwarded to the current tab's
				// grid.
				if(sView != null&& sView instanceof RadioButton){
					// 向下键走
					if(groupViews.size() > 0){ // 当且仅当，GroupView集合有值时才可获取
						MultiViewGroup lv = groupViews.get(currentIndex);
						DebugTool.info(TAG, "[dispatchKeyEvent] lv:"+lv);
						if(lv != null){
							lv.setLostFocus(true); // 由于当前lv已经失去焦点，则需要将其对应的子游戏重新设置为选中状态
							return lv.dispatchKeyEvent(event);
						}
					}
				}else if(sView != null && sView instanceof Button){
					// 向下键走
					if(groupViews.size() > 0){
						MultiViewGroup lv = groupViews.get(currentIndex);
						DebugTool.info(TAG, "[dispatchKeyEvent] lv:"+lv);
						if(lv != null){
							lv.setLostFocus(true); // 由于当前lv已经失去焦点，则需要将其对应的子游戏重新设置为选中状态
							return lv.dispatchKeyEvent(event);
						}
					}
				}
			}

			if(action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP){
				View sView = getCurrentFocus();
				// Pressing UP on a view whose fourth ancestor is the grid's scroll view returns
				// focus to the selected tab and consumes the key, instead of letting default focus
				// search choose a target.
				if(sView != null && !(sView instanceof RadioButton)){
					if(groupViews.size() > 0){
						MultiViewGroup lv = groupViews.get(currentIndex);
						DebugTool.info(TAG, "[dispatchKeyEvent] lv:"+lv);
						if(lv != null){
							DebugTool.debug(TAG, "测试focusView="+sView.getParent().getParent().getParent().getParent());
							if(sView.getParent().getParent().getParent().getParent() == lv.findViewById(R.id.hs_game_type_scroll)){
								classifyButtons.get(currentIndex).requestFocusFromTouch();
								return true;
							}
						}
					}
				}
			}

			getCurrentFocus();
			ret = super.dispatchKeyEvent(event);
		}else{
			ret = true;
		}


		return ret;
	}

	/**
	 * Replaces the tab's in-memory group with the rows stored for its type id and hides that
	 * page's status overlay so the grid shows. When nothing is stored, the overlay shows its
	 * spinner instead.
	 */
	public void getDataBaseData(int curTypeIndex){


		Group<GameInfo> groupDataInfo = new Group<GameInfo>();
		groupDataInfo =PersistentSynUtils.getModelList(GameInfo.class, " typeId="+typeGroup.get(curTypeIndex).getTypeId()+"");

		currentContentView = pageViews.get(curTypeIndex).findViewById(R.id.rl_content_container);
		if(groupDataInfo.size()>0){
			gameGroups.get(curTypeIndex).clear();
			for (Iterator<GameInfo> iterator = groupDataInfo.iterator(); iterator
					.hasNext();) {
				GameInfo info = iterator.next();
				gameGroups.get(curTypeIndex).add(info);
				DebugTool.debug(TAG, "数据库数据"+info);
			}

			currentContentView.setVisibility(View.GONE);
		}else {
			showPageLoading(curTypeIndex);

		}

	}

	/**
	 * Rows come back by orderNum descending, and that order becomes the tab order. An empty table
	 * puts up the full-screen loading overlay.
	 */
	public void getTypeDataBaseData(){
		Group<TypeInfo> groupDataInfo = new Group<TypeInfo>();
		groupDataInfo = PersistentSynUtils.getModelList(TypeInfo.class, " id>0 ORDER BY orderNum DESC");
		if(groupDataInfo.size()>0){
			for (Iterator<TypeInfo> iterator = groupDataInfo.iterator(); iterator
					.hasNext();) {
				TypeInfo typeInfo = iterator.next();
				typeGroup.add(typeInfo);
			}
		}else {
			showIsLoading();
		}

	}

	@Override
	public void leftNoToReachFinal(int type) {
		DebugTool.debug(TAG, "[leftNoToReachFinal]type="+type);
	}

	@Override
	public void leftToReachFinal(int type) {
		DebugTool.debug(TAG, "[leftToReachFinal]type="+type);
	}

	/**
	 * Only the checked tab is enlarged; unchecking restores baseTextSize. Selection is posted 200
	 * ms later and only after pages exist, so the first programmatic check before initPages runs
	 * loads nothing.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int tabId = buttonView.getId();
		DebugTool.debug(TAG, "[onCheckedChanged]id="+tabId+",isChecked="+isChecked);
		TextView tabBtn = (TextView) buttonView;
		if(isChecked){

			if(baseTextSize == 0){
				baseTextSize = (int) tabBtn.getTextSize();
			}
			tabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize+10);

			if(typeGroup.size()>0 && pageViews.size()>0){
				pendingSelectRunnable = new TypeSelectRunnable(this,tabId);
				uiHandler.postDelayed(pendingSelectRunnable, 200);
			}

			showSelectView();

		}else if(!isChecked){
			tabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
		}

	}
	@Override
	public void onClick(View btn) {
		jumpToActivity(LandMyGameActivity.class, false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){// 继承父类的方法
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Resets every category's saved page count to 0, so each category is fetched again on the next
	 * visit.
	 */
	@Override
	protected void onDestroy() {
		DebugTool.debug(TAG, "onDestroy()");
		super.onDestroy();
		//清除位置记忆
		for (int i = 0; i < typeGroup.size(); i++) {
			ClassifyPrefsHelper.savePageCount(mPreferences.edit(), 0,i);

		}
	}

	/**
	 * Focus, not clicking, drives tab selection: a focused tab is checked and the previous one
	 * unchecked, which fires onCheckedChanged.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		DebugTool.debug(TAG, "[onFocusChange]ID="+v.getId()+",hasFocus="+hasFocus);
		if(v.getId() == R.id.btn_mygame_entrance){

			if(hasFocus){
				if(baseTextSize != 0){
					TextView tabBtn = myGameButton;
					tabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize+10);
				}
			}else {
				if(baseTextSize != 0){
					TextView tabBtn = myGameButton;
					tabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
					DebugTool.debug(TAG, "执行了缩小字体"+baseTextSize);
				}

			}
		}else if(v.getId() != R.id.btn_mygame_entrance) {
			RadioButton tabBtn = (RadioButton) v;
			if (hasFocus) {
				DebugTool.info(TAG, "[onFocusChange] mLastKeyCode:" + lastKeyCode + " touchMode:" + tabBtn.isInTouchMode());
				// Focus that lands on a different tab without touch and without a LEFT/RIGHT press
				// is pushed back to the current tab; lastKeyCode is cleared so this happens once.
				if (!tabBtn.isInTouchMode() && lastKeyCode != KeyEvent.KEYCODE_DPAD_LEFT && lastKeyCode != KeyEvent.KEYCODE_DPAD_RIGHT && tabBtn != currentButton) {
					lastKeyCode = 0;
					currentButton.requestFocus();
				} else {
					currentButton = tabBtn;
					if (lastFocusedButton != null && lastFocusedButton != tabBtn) {
						lastFocusedButton.setChecked(false);
					}
					tabBtn.setChecked(true);
					lastFocusedButton = tabBtn;

				}
			}
		}
	}

	/**
	 * An installed-game row matching the id with state 2 means launch it directly and update its
	 * run count. A failed launch shows a toast. With no match, the game is passed as a
	 * Serializable under GAME_INFO to the detail screen.
	 */
	@Override
	public void onGameInfoClick(GameInfo gameInfo) {
		DebugTool.debug(TAG, "[onClick]info="+gameInfo.getGameName()+gameInfo);

		Group<MyGameInfo> groupinfo = new Group<MyGameInfo>();
		groupinfo = PersistentSynUtils.getModelList(MyGameInfo.class, " gameId="+gameInfo.getGameId()+" AND state=2");
		if(groupinfo != null && groupinfo.size()>0){
			boolean startResult = AppUtil.startAppByActName(this, groupinfo.get(0).getPackageName(), groupinfo.get(0).getLaunchAct());

			if (!startResult) {
				Toast.makeText(BaseApplication.context,
						R.string.app_start_failed, Toast.LENGTH_SHORT)
						.show();
			} else {
				// 更新运行信息
				LandMyGameActivity.updateRunCounts(groupinfo.get(0).getPackageName());

			}
		}else {
			Bundle bundle = new Bundle();
			bundle.putSerializable(GAME_INFO, gameInfo);

			jumpToActivity(this, LandGameDetailActivity.class, bundle,false);
		}

	}

	/**
	 * Repeats from a held key are consumed. A synthetic touch-down at (0,0) is built here; onKeyUp
	 * sends the matching touch-up to the same view, so a key press acts like tapping that view.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retval = true;
		MotionEvent event1 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);

		if(event.getRepeatCount() > 0){
			retval = true;
		}else{
			View mView = getCurrentFocus();
			if((keyCode == KeyEvent.KEYCODE_Y || keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)
					&& mView != null && mView.getId() != myGameButton.getId()){
				// Before pages are built, X/Y is consumed so the page lookups below never run on
				// an empty pageViews.
				if(!navigationEnabled ){

					return true;
				}

				currentContentView = pageViews.get(currentIndex).findViewById(R.id.rl_content_container);
				currentEmptyView = currentContentView.findViewById(R.id.ll_data_error_container);
				retryText = (TextView) currentEmptyView.findViewById(R.id.tv_data_error_retry);

				// The retry text only receives the touch when the page's overlay is up and showing
				// its error state.
				if(currentContentView.getVisibility() == View.VISIBLE && currentEmptyView.getVisibility() == View.VISIBLE){
					retryText.onTouchEvent(event1);

					return true;
				}
			}


			if((keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_S)){
				// L2/S and R2/T target the current page's left and right arrows, whose click
				// listeners move the grid by one screen.
				leftArrowView = pageViews.get(currentIndex).findViewById(R.id.iv_left_mark);
				if(leftArrowView != null){
					leftArrowView.onTouchEvent(event1);
					leftArrowView = null;
					return true;
				}else{
					retval = super.onKeyDown(keyCode, event);
				}
			}else if(keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_T){
				rightArrowView = pageViews.get(currentIndex).findViewById(R.id.iv_right_mark);
				if(rightArrowView != null){
					rightArrowView.onTouchEvent(event1);
					rightArrowView = null;
					return true;
				}else{
					retval = super.onKeyDown(keyCode, event);
				}
			}else if(keyCode == KeyEvent.KEYCODE_BUTTON_L1 || keyCode == KeyEvent.KEYCODE_Q){
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_BUTTON_R1 || keyCode == KeyEvent.KEYCODE_J){
				return true;
			}else{
				retval = super.onKeyDown(keyCode, event);
			}
		}

		return retval;
	}

	/**
	 * Completes the touch pairs begun in onKeyDown with ACTION_UP and carries out the L1/R1 tab
	 * moves.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		DebugTool.debug(TAG, "[onKeyUp]keyCode="+keyCode);

		boolean retval = true;
		MotionEvent event1 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
		View mView = getCurrentFocus();
		if((keyCode == KeyEvent.KEYCODE_Y || keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)
				&& mView != null && mView.getId() != myGameButton.getId()){

			if(navigationEnabled == true){
				currentContentView = pageViews.get(currentIndex).findViewById(R.id.rl_content_container);
				currentEmptyView = currentContentView.findViewById(R.id.ll_data_error_container);
				retryText = (TextView) currentEmptyView.findViewById(R.id.tv_data_error_retry);

				if(currentContentView.getVisibility() == View.VISIBLE && currentEmptyView.getVisibility() == View.VISIBLE){
					retryText.onTouchEvent(event1);

				}
			}

		}else if((keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_S)){
			leftArrowView = pageViews.get(currentIndex).findViewById(R.id.iv_left_mark);
			if(leftArrowView != null){
				leftArrowView.onTouchEvent(event1);
				leftArrowView = null;
			}else{
				retval = super.onKeyUp(keyCode, event);
			}
		}else if(keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_T){
			rightArrowView = pageViews.get(currentIndex).findViewById(R.id.iv_right_mark);
			if(rightArrowView != null){
				rightArrowView.onTouchEvent(event1);
				rightArrowView = null;
			}else{
				retval = super.onKeyUp(keyCode, event);
			}
		}else if(keyCode == KeyEvent.KEYCODE_BUTTON_L1 || keyCode == KeyEvent.KEYCODE_Q){
			CheckPrevious();
		}else if(keyCode == KeyEvent.KEYCODE_BUTTON_R1 || keyCode == KeyEvent.KEYCODE_J){
			CheckNext();
		}else{
			retval = super.onKeyUp(keyCode, event);
		}

		return retval;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		DebugTool.debug(TAG, "[onRestart]");
	}

	/**
	 * Asks the visible page's grid to refresh when returning to this screen, once pages exist.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if(pageViews.size()>0){

			currentGroupView = (MultiViewGroup) pageViews.get(currentIndex).findViewById(R.id.lv_game_class_item);
			currentGroupView.notifyDataChange(true);

		}
	}

	/**
	 * Removes a pending PositionInitRunnable so it does not run during state saving.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		uiHandler.removeCallbacks(initRunnable);


		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void rightNoToReachFinal(int type) {
		DebugTool.debug(TAG, "[rightNoToReachFinal]type="+type);
	}

	public void showIsLoading() {
		mainContent.setVisibility(View.INVISIBLE);
		statusLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void showMainContent() {
		mainContent.setVisibility(View.VISIBLE);
		statusLayout.setVisibility(View.INVISIBLE);
	}

	public void showNetException() {
		mainContent.setVisibility(View.INVISIBLE);
		statusLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	public void showSelectView() {
		DebugTool.debug(TAG, "[showSelectView]position="+currentIndex);


	}

	/**
	 * Reuses the loading panel but swaps its spinner for a message, used when the type request
	 * returned no error and no data.
	 */
	public void showTypeIsNull() {
		mainContent.setVisibility(View.INVISIBLE);
		statusLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		emptyText.setText(R.string.game_class_title_loading_msg);
		emptyProgress.setVisibility(View.GONE);
	}

	/**
	 * Slides the view vertically from fromY to toY after offset ms; an overshoot tension of 0
	 * gives no overshoot, and AnimationEndListener makes the view invisible when the slide
	 * finishes.
	 */
	public void slideview(float fromY, float toY, View imgView, long duration, long offset){
		DebugTool.debug(TAG, "[slideview]p1="+fromY+",p2="+toY);
		TranslateAnimation animation;
		animation=new TranslateAnimation(0.0F, 0.0F, fromY, toY);
		animation.setInterpolator(new OvershootInterpolator(0.0F));
		animation.setDuration(duration); //持续时间
		animation.setStartOffset(offset);
		animation.setAnimationListener(new AnimationEndListener(this, imgView));
		imgView.startAnimation(animation);
	}

	/**
	 * Reads the arrows from the current page each time. Each branch changes views only when the
	 * mark it would hide is still visible, or, for NO_OVER, when either mark is gone.
	 */
	private void changeMarkView(int flag){
		DebugTool.debug(TAG, "[changeMarkView]type="+currentTypeIndex+",mode="+flag);

		leftMark = (ImageView) pageViews.get(currentIndex).findViewById(R.id.iv_left_mark);
		rightMark = (ImageView) pageViews.get(currentIndex).findViewById(R.id.iv_right_mark);

		if (flag == RIGHT_OVER && rightMark.getVisibility() == View.VISIBLE) {
			rightMark.setVisibility(View.GONE);
			leftMark.setVisibility(View.VISIBLE);
		}else if (flag == LEFT_OVER && leftMark.getVisibility() == View.VISIBLE) {
			leftMark.setVisibility(View.GONE);
			rightMark.setVisibility(View.VISIBLE);
		}else if (flag == NO_OVER && (rightMark.getVisibility() == View.GONE || leftMark.getVisibility() == View.GONE)) {
			rightMark.setVisibility(View.VISIBLE);
			leftMark.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Per-page loading state: overlay and spinner panel shown, error panel hidden.
	 */
	final void showPageLoading(int pagePosition){

		currentContentView = pageViews.get(pagePosition).findViewById(R.id.rl_content_container);
		currentLoadingView = currentContentView.findViewById(R.id.ll_data_loading_container);
		currentEmptyView = currentContentView.findViewById(R.id.ll_data_error_container);
		currentContentView.setVisibility(View.VISIBLE);
		currentLoadingView.setVisibility(View.VISIBLE);
		currentEmptyView.setVisibility(View.GONE);
	}

	// 该分类尚无记录的数据时，请求分类游戏
	static void requestGameData(LandGameClassifyActivity activity, int typeIndex) {
		// The network request runs only when no page count is saved for the category. Each
		// category's load is its own task (its index), so it cancels neither loadTypes' task 4012
		// nor another category's load.
		if (ClassifyPrefsHelper.getPageCount(activity.mPreferences, typeIndex).intValue() == 0) {
			// After a successful load GameTaskListener stores 1, so later selections of the tab
			// read only the database until the count is reset by onDestroy, a retry or
			// initPageCount.
			activity.taskManager.cancelTask(typeIndex);
			activity.taskManager.startTask(activity.gameTaskListener, typeIndex, typeIndex);
		}
	}

	// 分页无数据时显示提示文字
	static void showPageEmpty(LandGameClassifyActivity activity, int pagePosition) {
		// Per-page empty state: the loading panel is shown with its spinner hidden and its text
		// replaced by a message.
		activity.currentContentView = activity.pageViews.get(pagePosition).findViewById(R.id.rl_content_container);
		activity.currentLoadingView = activity.currentContentView.findViewById(R.id.ll_data_loading_container);
		activity.currentEmptyView = activity.currentContentView.findViewById(R.id.ll_data_error_container);
		activity.loadingProgress = (ProgressBar) activity.currentContentView.findViewById(R.id.pb_data_loading);
		activity.currentEmptyText = (TextView) activity.currentContentView.findViewById(R.id.tv_data_loading_empty);
		activity.currentContentView.setVisibility(View.VISIBLE);
		activity.currentLoadingView.setVisibility(View.VISIBLE);
		activity.currentEmptyView.setVisibility(View.GONE);
		activity.loadingProgress.setVisibility(View.GONE);
		activity.currentEmptyText.setText(activity.getString(R.string.game_class_title_loading_msg));
	}

	// 为每个分类建立分页布局
	static void initPages(LandGameClassifyActivity activity, Group<TypeInfo> typeList) {
		// Builds one page per category, in category order, so page i belongs to tab i. Each grid
		// gets the numeric type id and this activity as both its scroll and click callback.
		LayoutInflater inflater = activity.getLayoutInflater();
		for (int i = 0; i < typeList.size(); i++) {
			View pageView = inflater.inflate(2130903148, null);
			View leftMarkView = (ImageView) pageView.findViewById(R.id.iv_left_mark);
			ImageView rightMarkView = (ImageView) pageView.findViewById(R.id.iv_right_mark);
			leftMarkView.setOnClickListener(activity.leftMarkClickListener);
			rightMarkView.setOnClickListener(activity.rightMarkClickListener);

			MultiViewGroup groupView = (MultiViewGroup) pageView.findViewById(R.id.lv_game_class_item);
			groupView.setType(Integer.parseInt(typeList.get(i).getTypeId()));
			groupView.setCallBrack(activity);
			groupView.setOnImageViewClickCallBack(activity);

			View contentView = pageView.findViewById(R.id.rl_content_container);
			contentView.findViewById(R.id.ll_data_loading_container);
			((TextView) contentView.findViewById(R.id.ll_data_error_container).findViewById(R.id.tv_data_error_retry)).setOnClickListener(activity.itemRetryClickListener);
			contentView.findViewById(R.id.pb_data_loading);
			contentView.findViewById(R.id.tv_data_loading_empty);

			// Dot count is the current group's size divided by 4 with integer division, e.g. 10
			// games give 2 dots.
			activity.sendMenuBroadcast(activity.gameGroups.get(currentIndex).size() / 4, 0);
			activity.pageViews.add(pageView);
		}

		// The adapter must be set before the loop below, which binds each page's grid to its group
		// and fills groupViews in tab order.
		activity.pagerAdapter = new GameZoneViewPagerAdapter(activity.pageViews);
		activity.viewPager.setAdapter(activity.pagerAdapter);

		for (int i = 0; i < typeList.size(); i++) {
			currentIndex = i;
			activity.getDataBaseData(i);
			activity.currentGroupView = (MultiViewGroup) activity.pageViews.get(i).findViewById(R.id.lv_game_class_item);
			activity.currentGroupView.setGroup(activity.gameGroups.get(currentIndex));
			activity.groupViews.add(activity.currentGroupView);
		}
	}

	// 首次进入时显示引导页
	static void showGuideIfFirstTime(LandGameClassifyActivity activity) {
		// The flag defaults to true, so the first call opens the guide screen and writes false,
		// and later calls skip it.
		activity.guidePreferences = activity.getSharedPreferences("classify_count", MODE_WORLD_READABLE);
		if (activity.guidePreferences.getBoolean("classify_count", true)) {
			activity.startActivity(new Intent(activity, LandGameClassifyLeadActivity.class));
			SharedPreferences.Editor editor = activity.guidePreferences.edit();
			editor.putBoolean("classify_count", false);
			editor.commit();
		}
	}

	/**
	 * Hides the whole category tab area.
	 */
	static void hideClassifyContainer(LandGameClassifyActivity activity) {
		activity.classifyContainer.setVisibility(View.GONE);
	}

	// 当前分类的游戏组滚动到下一屏
	static void moveToNextScreen(LandGameClassifyActivity activity) {
		// Uses the first page whose type id equals currentTypeId, scrolls its grid one screen
		// forward, then puts focus on the new screen.
		for (int i = 0; i < activity.typeGroup.size(); i++) {
			if (Integer.parseInt(activity.typeGroup.get(i).getTypeId()) == activity.currentTypeId) {
				activity.currentGroupView = (MultiViewGroup) activity.pageViews.get(i).findViewById(R.id.lv_game_class_item);
				activity.currentGroupView.startNextMove();
				activity.currentGroupView.setCurscreenFouces();
				break;
			}
		}
	}

	// 设置分类标签的焦点顺序
	static void initTabFocus(LandGameClassifyActivity activity) {
		// Needs groupViews from initPages, since each tab is tagged with its grid. Sets the
		// left/right chain: the first tab's left and the last tab's right lead to "my games",
		// whose right goes to the first tab and whose left to the last.
		if (activity.classifyButtons.size() > 0) {
			for (RadioButton button : activity.classifyButtons) {
				button.setOnFocusChangeListener(activity);
				button.setFocusableInTouchMode(true);
				button.setFocusable(true);
			}
			activity.selectPosition(0);
			activity.viewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			activity.viewPager.setOnFocusChangeListener(new ViewPagerFocusListener(activity));
			for (int i = 0; i < activity.classifyButtons.size(); i++) {
				activity.classifyButtons.get(i).setTag(activity.groupViews.get(i));
			}
			for (int i = 0; i < activity.classifyButtons.size(); i++) {
				// With a single tab this branch wins, so that tab's right and both "my games"
				// links point between the two.
				if (i == activity.classifyButtons.size() - 1) {
					activity.classifyButtons.get(i).setNextFocusRightId(R.id.btn_mygame_entrance);
					activity.myGameButton.setNextFocusRightId(activity.classifyButtons.get(0).getId());
					activity.myGameButton.setNextFocusLeftId(activity.classifyButtons.get(activity.classifyButtons.size() - 1).getId());
				} else if (i == 0) {
					activity.classifyButtons.get(i).setNextFocusLeftId(R.id.btn_mygame_entrance);
				} else {
					activity.classifyButtons.get(i).setNextFocusRightId(activity.classifyButtons.get(i + 1).getId());
					activity.classifyButtons.get(i).setNextFocusLeftId(activity.classifyButtons.get(i - 1).getId());
				}
			}
			activity.currentButton.requestFocus();
		}
	}

	// 当前分类的游戏组滚动到上一屏
	static void moveToPreviousScreen(LandGameClassifyActivity activity) {
		// Backward counterpart of moveToNextScreen, with the same first-match lookup by
		// currentTypeId.
		for (int i = 0; i < activity.typeGroup.size(); i++) {
			if (Integer.parseInt(activity.typeGroup.get(i).getTypeId()) == activity.currentTypeId) {
				activity.currentGroupView = (MultiViewGroup) activity.pageViews.get(i).findViewById(R.id.lv_game_class_item);
				activity.currentGroupView.startPreviousMove();
				activity.currentGroupView.setCurscreenFouces();
				break;
			}
		}
	}

	// 分页加载失败时显示重试
	static void showPageError(LandGameClassifyActivity activity, int pagePosition) {
		// Per-page error state: overlay and error panel with its retry text shown, spinner panel
		// hidden.
		activity.currentContentView = activity.pageViews.get(pagePosition).findViewById(R.id.rl_content_container);
		activity.currentLoadingView = activity.currentContentView.findViewById(R.id.ll_data_loading_container);
		activity.currentEmptyView = activity.currentContentView.findViewById(R.id.ll_data_error_container);
		activity.currentContentView.setVisibility(View.VISIBLE);
		activity.currentLoadingView.setVisibility(View.GONE);
		activity.currentEmptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Lifts the key gate checked in dispatchKeyEvent.
	 */
	static void enableNavigation(LandGameClassifyActivity activity) {
		activity.navigationEnabled = true;
	}

	/** 每个分类已取得的游戏页数, 保存在偏好里 */
	private static class ClassifyPrefsHelper {

		/** 分类数变化时清零各分类的页数 */
		void initPageCount(int count) {
			// A missing count reads as -1, which never equals a category count, so the first run
			// also clears and records the count.
			SharedPreferences prefs = BaseApplication.context.getSharedPreferences(SHARED_KEY, MODE_PRIVATE);
			if (prefs.getInt("type_count", -1) != count) {
				SharedPreferences.Editor editor = prefs.edit().clear();
				editor.putInt("type_count", count).commit();
			}
		}

		/**
		 * Null preferences, as before initTabs runs, read as 0, meaning no page loaded yet.
		 */
		static Integer getPageCount(SharedPreferences prefs, int typeIndex) {
			return prefs == null ? 0 : prefs.getInt("page_count_" + typeIndex, 0);
		}

		/**
		 * Key is per index, e.g. index 2 writes page_count_2; the write is committed right away.
		 */
		static void savePageCount(SharedPreferences.Editor editor, int count, int typeIndex) {
			editor.putInt("page_count_" + typeIndex, count).commit();
		}
	}

	/** 分页重试 */
	private static class ItemRetryClickListener implements View.OnClickListener {
		/**
		 * Static nested listeners hold the activity explicitly instead of capturing it as an inner
		 * class.
		 */
		private final LandGameClassifyActivity activity;

		ItemRetryClickListener(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The count is zeroed before requesting, so requestGameData's check passes and the
			// fetch runs again.
			activity.showPageLoading(currentIndex);
			ClassifyPrefsHelper.savePageCount(activity.mPreferences.edit(), 0, currentIndex);
			requestGameData(activity, currentIndex);
		}
	}

	/** 分类重试 */
	private static class HeaderRetryClickListener implements View.OnClickListener {
		private final LandGameClassifyActivity activity;

		HeaderRetryClickListener(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Retries the category list after the full-screen error.
			activity.showIsLoading();
			activity.loadTypes();
		}
	}

	/** 左箭头: 上一屏 */
	private static class LeftMarkClickListener implements View.OnClickListener {
		private final LandGameClassifyActivity activity;

		LeftMarkClickListener(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			moveToPreviousScreen(activity);
		}
	}

	/** 右箭头: 下一屏 */
	private static class RightMarkClickListener implements View.OnClickListener {
		private final LandGameClassifyActivity activity;

		RightMarkClickListener(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			moveToNextScreen(activity);
		}
	}

	/** 分类请求: 保存后建立分类 */
	private static class TypeTaskListener implements AsynTaskListener<Group<TypeInfo>> {
		/**
		 * Handles the category request started by loadTypes.
		 */
		private final LandGameClassifyActivity activity;

		TypeTaskListener(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<TypeInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<TypeInfo>> doTaskInBackground(Integer taskType) {
			// Sends only the device id as a JSON parameter; getList is given three endpoint
			// constants and the entity class to parse into.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAMETYPE, UrlConstant.HTTP_GAME_BOX_GAMETYPE2,
					UrlConstant.HTTP_GAME_BOX_GAMETYPE3, TypeInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<TypeInfo>> result) {
			// Only a zero code with a non-empty list replaces stored categories; any other result
			// changes the screen only when no categories are shown at all.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				boolean firstLoad = activity.typeGroup.isEmpty();
				activity.deleteTypeDate();
				for (TypeInfo type : result.getData()) {
					PersistentSynUtils.addModel(type);
				}
				// If cached categories already built the tabs, the fresh list is only stored; it
				// becomes the tab list on a later start through getTypeDataBaseData.
				if (firstLoad) {
					activity.typeGroup = result.getData();
					activity.initTabs(activity.typeGroup);
					activity.initRunnable = new PositionInitRunnable(activity);
					activity.uiHandler.postDelayed(activity.initRunnable, 500);
				}
				activity.showMainContent();
			} else if (activity.typeGroup.isEmpty()) {
				// An exception leads to the retry screen; a result without exception or data leads
				// to the message screen.
				if (result.getException() != null) {
					activity.showNetException();
				} else {
					activity.showTypeIsNull();
				}
			}
		}
	}

	/** 分类游戏请求(参数是分类位置): 保存后显示 */
	private static class GameTaskListener implements NewAsynTaskListener<Group<GameInfo>> {
		/**
		 * Handles one category's game request; the task param is the tab index, used for the
		 * request and for the page to update.
		 */
		private final LandGameClassifyActivity activity;

		GameTaskListener(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<GameInfo>> task, Integer taskType, Object param) {
			// The page shows its spinner before the request starts.
			activity.showPageLoading((Integer) param);
			return true;
		}

		@Override
		public TaskResult<Group<GameInfo>> doTaskInBackground(Integer taskType, Object param) {
			// Always requests page 1 with 24 games for the category's type id.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setTypeId(activity.typeGroup.get((Integer) param).getTypeId());
			params.setCurrentPage(1);
			params.setPageSize(24);
			return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAMELIST, UrlConstant.HTTP_GAME_BOX_GAMELIST2,
					UrlConstant.HTTP_GAME_BOX_GAMELIST3, GameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<GameInfo>> result, Object param) {
			// A successful result overwrites that category's cached games, stamping each with the
			// type id so getDataBaseData can find them.
			int typeIndex = (Integer) param;
			if (result.getCode() == 0 && result.getData() != null) {
				String typeId = activity.typeGroup.get(typeIndex).getTypeId();
				activity.deleteDataBaseData(Integer.parseInt(typeId));
				for (GameInfo game : result.getData()) {
					game.setTypeId(typeId);
					PersistentSynUtils.addModel(game);
				}
				// Marked loaded even when the list is empty, so an empty category is not fetched
				// again on each selection.
				ClassifyPrefsHelper.savePageCount(activity.mPreferences.edit(), 1, typeIndex);
				if (result.getData().isEmpty()) {
					showPageEmpty(activity, typeIndex);
				} else {
					activity.getDataBaseData(typeIndex);
					// the category's grid shows the games just loaded
					((MultiViewGroup) activity.pageViews.get(typeIndex).findViewById(R.id.lv_game_class_item))
							.setGroup(activity.gameGroups.get(typeIndex));
				}
			} else {
				// The count stays 0 on failure, so selecting the tab again or pressing retry
				// requests it anew.
				showPageError(activity, typeIndex);
			}
		}
	}

	/** 建立分类页并选中第一个分类 */
	private static class PositionInitRunnable implements Runnable {
		/**
		 * Runs after the 500 ms delay, when tabs exist.
		 */
		private final LandGameClassifyActivity activity;

		PositionInitRunnable(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Order matters: initTabFocus reads groupViews from initPages, and navigation is
			// enabled only after both. Checking tab 0 afterwards fires onCheckedChanged, which now
			// sees pages and posts its TypeSelectRunnable.
			initPages(activity, activity.typeGroup);
			initTabFocus(activity);
			enableNavigation(activity);
			if (!activity.classifyButtons.isEmpty()) {
				activity.selectPosition(0);
				activity.classifyButtons.get(0).setChecked(true);
			}
			showGuideIfFirstTime(activity);
		}
	}

	/** 选中分类: 翻到它的页, 显示本地游戏, 没有记录时请求 */
	private static class TypeSelectRunnable implements Runnable {
		/**
		 * tabId is the RadioButton's view id, which initTabs set to the tab index.
		 */
		private final LandGameClassifyActivity activity;
		private final int tabId;

		TypeSelectRunnable(LandGameClassifyActivity activity, int tabId) {
			this.activity = activity;
			this.tabId = tabId;
		}

		@Override
		public void run() {
			// Shows cached games first, then fetches only if the category has no saved page count.
			activity.selectPosition(tabId);
			activity.viewPager.setCurrentItem(tabId);
			activity.getDataBaseData(tabId);
			requestGameData(activity, tabId);
		}
	}

	/** 箭头动画结束后隐藏 */
	private static class AnimationEndListener implements Animation.AnimationListener {
		/**
		 * Holds the animated view so it can be hidden when the slide finishes.
		 */
		private final LandGameClassifyActivity activity;
		private final View imgView;

		AnimationEndListener(LandGameClassifyActivity activity, View imgView) {
			this.activity = activity;
			this.imgView = imgView;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		/**
		 * Clears the finished animation and keeps the view's space with INVISIBLE.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			imgView.clearAnimation();
			imgView.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** 分类页得到焦点: 把焦点交给当前屏 */
	private static class ViewPagerFocusListener implements View.OnFocusChangeListener {
		/**
		 * Set on the pager by initTabFocus.
		 */
		private final LandGameClassifyActivity activity;

		ViewPagerFocusListener(LandGameClassifyActivity activity) {
			this.activity = activity;
		}

		/**
		 * Gaining focus on the pager passes it on to the current grid's current screen; losing
		 * focus does nothing.
		 */
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus && activity.currentGroupView != null) {
				activity.currentGroupView.setCurscreenFouces();
			}
		}
	}
}
