/*
 * Gamepad shop screen: it fetches a list of handle infos in the background, then builds one detail
 * tab per item plus a buy tab and an order-query tab, each backed by a fragment shown in a
 * ViewPager. Tab index, button id, page index and tabFragments index are the same number
 * throughout, which keeps focus, checked state and paging in step: focusing a tab checks it,
 * checking it turns the pager and records currentFragment, and turning the pager checks the
 * matching tab. Key events go to tab handling, then to currentFragment, then to the default
 * dispatch. Loading, no-network and data-error states toggle the same four layouts.
 */
package com.nordabex.tcltvmarket.shop.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.fragment.TabBaseFragment;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.shop.entity.HandleInfo;
import com.nordabex.tcltvmarket.shop.fragment.GamePadBuyFragment;
import com.nordabex.tcltvmarket.shop.fragment.GamePadBuyFragment.OrderListCallBack;
import com.nordabex.tcltvmarket.shop.fragment.GamePadDetailFragment;
import com.nordabex.tcltvmarket.shop.fragment.OrderFormFragment;
import com.nordabex.tcltvmarket.shop.view.costom.MyCustomViewPager;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.costom.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Name:GamePadShopActivity <br>
 * Description:手柄详情界面
 */
public class GamePadShopActivity extends LandControllerKeyActivity implements GamePadBuyFragment.OrderListCallBack {
	
	/**主布局及相关控件*/
	RelativeLayout loadingLayout;
	RelativeLayout contentLayout;
	/**错误页面*/
	 LinearLayout loadingLeftLayout;
	 /**
	  * The left pane holds normal content and the right pane the no-network and data-error texts;
	  * the state methods switch exactly these views.
	  */
	 LinearLayout loadingRightLayout;
	TextView noNetTextView;
	TextView errorTextView;
	
	/** 产品Tab分页布局相关组件 */
	RadioGroup detailTabGroup;
	RadioGroup tabGroup;
	MyCustomViewPager viewPager;
	GamePadShopActivity.TabFragmentPagerAdapter pagerAdapter;
	FragmentManager fragmentManager;
	/**
	 * Replaced whole when a successful, non-empty result arrives; its size n fixes the layout:
	 * detail tabs 0 to n-1, buy tab n, order tab n+1.
	 */
	public Group<HandleInfo> handleInfos=new Group<HandleInfo>();
	/**
	 * Position in this list equals the button id and the pager page, so an id can be used directly
	 * as a page or fragment index.
	 */
	List<RadioButton> tabButtons=new ArrayList<RadioButton>();
	/**
	 * -1 until a tab is checked, then the id of the last checked tab.
	 */
	int selectedIndex=-1;
	List<TabBaseFragment>tabFragments=new ArrayList<TabBaseFragment>();//各Tab对应的fragment
	TabBaseFragment currentFragment;//当前Fragment

	LayoutInflater inflater;
	private TaskManager taskManager;
	
	/**
	 * Built with the field initializers, so it exists before onCreate calls loadHandleInfos.
	 */
	AsynTaskListener<Group<HandleInfo>> taskListener=new HandleInfoTaskListener(this);
	
	/**
	 * 请求获取手柄信息
	 */
	private void loadHandleInfos() {
		if (NetUtil.isNetworkAvailable(this, true)) {
			// Also reached from the X key, so a reload can come while a request of type 4028 is
			// still running; the cancel comes before the new start.
			taskManager.cancelTask(4028);
			taskManager.startTask(taskListener, 4028);
		} else{
			// Without a network no request is made and the right pane shows the no-network text.
			showNetworkError();
		}
	}

	/**
	 * 显示正常数据内容
	 */
	private void showContentLayout() {
		// Also used just before a reload, so existing tabs stay visible while the request runs.
		loadingLayout.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLeftLayout.setVisibility(View.VISIBLE);
		loadingRightLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示订单查询Tab
	 */
	@Override
	public void orderListShow(){
		// The order tab always sits at n+1, right after the buy tab; it exists only once initTabs
		// has run.
		tabButtons.get(handleInfos.size()+1).setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏订单查询Tab
	 */
	@Override
	public void orderListHide(){
		tabButtons.get(handleInfos.size()+1).setVisibility(View.INVISIBLE);
	}
	/**
	 * 处理网络错误
	 */
	final void showNetworkError() {
		// Shares the right pane with showDataError; only which text shows differs.
		loadingLayout.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLeftLayout.setVisibility(View.INVISIBLE);
		loadingRightLayout.setVisibility(View.VISIBLE);
		noNetTextView.setVisibility(View.VISIBLE);
		errorTextView.setVisibility(View.GONE);
	}
	
	
	View.OnTouchListener touchListener= new TabTouchListener(this);
	View.OnFocusChangeListener focusListener=new TabFocusListener(this);
	CompoundButton.OnCheckedChangeListener TabCheckedListener= new CheckedTabListener(this);
	
	
	/**
	 * 根据手柄信息添加Tab及对应的fragment：每个手柄一个详情Tab，另加购买Tab和订单查询Tab
	 */
	static void initTabs(GamePadShopActivity activity) {
		// Rebuilds every tab from scratch: groups, lists and pager views are cleared first, so a
		// repeated load leaves no stale tabs or fragments.
		activity.fragmentManager = activity.getSupportFragmentManager();
		activity.inflater = LayoutInflater.from(activity);
		activity.viewPager.removeAllViews();
		activity.detailTabGroup.removeAllViews();
		activity.tabGroup.removeAllViews();
		activity.tabFragments.clear();
		activity.tabButtons.clear();
		// Each tab is 158 by 63 scaled by the screen width zoom; with zoom 1.5 that is 237 by 94
		// pixels, since the int cast drops the .5.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((int) (158.0F * BaseApplication.sScreenWZoom),
				(int) (63.0F * BaseApplication.sScreenWZoom));
		// Runs n + 2 times; with 3 handles, indexes 0-2 become detail tabs in detailTabGroup, 3
		// the buy tab and 4 the order tab, both in tabGroup.
		for (int i = 0; i < activity.handleInfos.size() + 2; i++) {
			if (i == activity.handleInfos.size()) {
				MyRadioButton button = (MyRadioButton) activity.inflater.inflate(2130903245, null);
				button.setText(activity.getResources().getString(2131231391));
				button.setId(i);
				button.setOnFocusChangeListener(activity.focusListener);
				button.setOnCheckedChangeListener(activity.TabCheckedListener);
				button.setTag(Integer.valueOf(i));
				activity.tabGroup.addView(button, params);
				activity.tabButtons.add(button);
				GamePadBuyFragment buyFragment = new GamePadBuyFragment();
				// The activity is the buy fragment's callback, through which orderListShow and
				// orderListHide toggle the order tab.
				buyFragment.setOrderListListener(activity);
				activity.tabFragments.add((TabBaseFragment) buyFragment);
			} else if (i == activity.handleInfos.size() + 1) {
				MyRadioButton button = (MyRadioButton) activity.inflater.inflate(2130903245, null);
				button.setText(activity.getResources().getString(2131231392));
				button.setId(i);
				button.setOnFocusChangeListener(activity.focusListener);
				button.setOnCheckedChangeListener(activity.TabCheckedListener);
				button.setTag(Integer.valueOf(i));
				activity.tabGroup.addView(button, params);
				// The order tab starts hidden until orderListShow reveals it.
				button.setVisibility(View.INVISIBLE);
				activity.tabButtons.add(button);
				OrderFormFragment orderFragment = new OrderFormFragment();
				activity.tabFragments.add((TabBaseFragment) orderFragment);
			} else {
				MyRadioButton button = (MyRadioButton) activity.inflater.inflate(2130903245, null);
				button.setText(activity.handleInfos.get(i).getHandleName());
				button.setId(i);
				button.setOnFocusChangeListener(activity.focusListener);
				button.setOnCheckedChangeListener(activity.TabCheckedListener);
				button.setTag(Integer.valueOf(i));
				activity.detailTabGroup.addView(button, params);
				activity.tabButtons.add(button);
				// Each detail fragment gets its index and its HandleInfo as a serialized argument.
				Fragment detailFragment = new GamePadDetailFragment(i);
				Bundle args = new Bundle();
				args.putSerializable("GAMEPAD_DETAIL", activity.handleInfos.get(i));
				detailFragment.setArguments(args);
				activity.tabFragments.add((TabBaseFragment) detailFragment);
			}
			DebugTool.debug(GamePadShopActivity.class.getSimpleName(), "tabBaseFragments.size=" + activity.tabFragments.size());
		}
		activity.linkTabFocus();
		// The adapter is set only once tabFragments is full, which lets getItem swap its new
		// fragments into the list.
		activity.pagerAdapter = new GamePadShopActivity.TabFragmentPagerAdapter(activity, activity.fragmentManager);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.viewPager.setOffscreenPageLimit(0);
		activity.detailTabGroup.clearCheck();
		activity.tabGroup.clearCheck();
		// Focusing tab 0 runs TabFocusListener then CheckedTabListener, which sets selectedIndex
		// to 0, shows page 0 and points currentFragment at tabFragments[0].
		activity.tabButtons.get(0).requestFocusFromTouch();
		// Leaves the loading state showing; onResult calls showContentLayout right after this
		// returns.
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.contentLayout.setVisibility(View.INVISIBLE);
		activity.loadingLeftLayout.setVisibility(View.VISIBLE);
		activity.loadingRightLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 设置ViewPager翻页监听
	 */
	static void setPageChangeListener(GamePadShopActivity activity) {
		activity.viewPager.setOnPageChangeListener(new TabPageChangeListener(activity));
	}

	/**
	 * 设置Tab上下焦点
	 */
	
	final void linkTabFocus() {
		// Links each tab to its neighbours for up and down keys; the first tab's up and the last
		// tab's down point to themselves. For 3 tabs: 0 goes up 0, down 1; 1 goes up 0, down 2; 2
		// goes up 1, down 2. The last-index case is tested first, so at least two tabs are needed,
		// which initTabs always provides.
		if (tabButtons.size() > 0) {
			for (int i = 0; i < tabButtons.size(); i++) {
				if (i == tabButtons.size() - 1) {
					tabButtons.get(i).setNextFocusUpId(tabButtons.get(i - 1).getId());
					tabButtons.get(i).setNextFocusDownId(tabButtons.get(i).getId());
				} else if (i == 0) {
					tabButtons.get(i).setNextFocusUpId(tabButtons.get(0).getId());
					tabButtons.get(i).setNextFocusDownId(tabButtons.get(i + 1).getId());
				} else {
					tabButtons.get(i).setNextFocusUpId(tabButtons.get(i - 1).getId());
					tabButtons.get(i).setNextFocusDownId(tabButtons.get(i + 1).getId());
				}
			}
		}
	}

	/**
	 * 处理数据错误
	 */
	static void showDataError(GamePadShopActivity activity) {
		activity.loadingLayout.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.loadingLeftLayout.setVisibility(View.INVISIBLE);
		activity.loadingRightLayout.setVisibility(View.VISIBLE);
		activity.noNetTextView.setVisibility(View.GONE);
		activity.errorTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int key = event.getKeyCode();// 键盘按下的键
		int action = event.getAction();// 获取事件
		boolean rs = true;
		View view = getCurrentFocus();
		if (action == KeyEvent.ACTION_DOWN) {
			// Right on a focused tab tells the current fragment, and the event is consumed even
			// when no fragment is set yet.
			if (key == KeyEvent.KEYCODE_DPAD_RIGHT && view instanceof MyRadioButton) {
				if (currentFragment != null) {
					currentFragment.notifyFragmentFocusRight();
				}
				return rs;
			}


			//手柄详情Tab直接重新加载，购买和订单Tab交给当前Fragment处理
			if(key == KeyEvent.KEYCODE_X || key == KeyEvent.KEYCODE_BUTTON_X) {
				// With nothing selected (-1) or a detail tab selected, X reloads the list; on the
				// buy or order tab focus returns to that tab and the fragment decides.
				if(selectedIndex < 0 || selectedIndex < handleInfos.size()) {
					DebugTool.debug(GamePadShopActivity.class.getSimpleName(), "flushContent()");
					showContentLayout();
					loadHandleInfos();
				} else {
					tabButtons.get(selectedIndex).requestFocusFromTouch();
					// currentFragment is non-null here, because it is set together with
					// selectedIndex whenever a tab is checked.
					return currentFragment.dispatchKeyEvent(event);
				}
				return rs;
			}
			
		}
		// All other events, including key-ups of Right and X, go to the current fragment first and
		// reach the default dispatch only if it does not take them.
		if(currentFragment != null) {
			if(currentFragment.dispatchKeyEvent(event)){
				return true;
			}
		} 
		return super.dispatchKeyEvent(event);
	}

	public void forceFocusTab() {
		DebugTool.debug(GamePadShopActivity.class.getSimpleName(), "forceFocusTab");
		// selectedIndex must be a real tab index here, which holds once any tab has been checked.
		tabButtons.get(selectedIndex).requestFocusFromTouch();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamepad_detail);
		taskManager = new TaskManager(this);

		/**
		 * 页面各个组件控件
		 */
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

		loadingLeftLayout = (LinearLayout) contentLayout.findViewById(R.id.loading_left);
		loadingRightLayout = (LinearLayout) contentLayout.findViewById(R.id.loading_right);
		noNetTextView = (TextView) contentLayout.findViewById(R.id.no_net_text);
		errorTextView = (TextView) contentLayout.findViewById(R.id.error_text);

		detailTabGroup= (RadioGroup) findViewById(R.id.order_shop_tab_group);
		tabGroup= (RadioGroup) findViewById(R.id.gamepad_tab_group);
		viewPager= (MyCustomViewPager) findViewById(R.id.tab_fragment_viewpager);

		// Content is shown at once rather than the loading layout; initTabs switches to loading
		// only while building tabs.
		showContentLayout();
		loadHandleInfos();
	}
	
	/**
	 * Not calling super skips saving view and fragment state, so a recreated activity starts empty
	 * and onCreate loads the list again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不调用父类，不保存状态
	}

	
	
	@Override
	protected void onDestroy() {
		// Tabs become unfocusable before teardown, so no focus change can start the check-and-page
		// chain on a closing screen.
		for(RadioButton button:tabButtons){
			button.setFocusable(false);
			button.setFocusableInTouchMode(false);
		}
		super.onDestroy();
	}
	

	/**
	 * 各Tab对应Fragment的分页适配器
	 */
	public static class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
		final  GamePadShopActivity activity;
		private FragmentManager fragmentManager;

		public TabFragmentPagerAdapter(  GamePadShopActivity activity,FragmentManager fm) {
			super(fm);
			this.activity = activity;
			fragmentManager=fm;
		}

		@Override
		public int getCount() {
			// Two more pages than handles, matching the tabs built by initTabs.
			return activity.handleInfos.size()+2;
		}

		@Override
		public Fragment getItem(int arg0) {
			Fragment item = null;
			DebugTool.debug(GamePadShopActivity.class.getSimpleName(), "TabFragmentPagerAdapter position=" + arg0 
					+ "gamePadTabInfos.size() = " + activity.tabFragments.size());
			//比handleinfo多两个Fragment 1.购买界面 2.订单查询界面
			if(arg0 ==activity.handleInfos.size()){
				GamePadBuyFragment buyFragment = new GamePadBuyFragment();
				item = buyFragment;
			
				buyFragment.setOrderListListener(activity);
			}else if(arg0==activity.handleInfos.size()+1){
				item = new OrderFormFragment();
			}else{
				//手柄详情
				item = new GamePadDetailFragment(arg0); 
				Bundle args=new Bundle();
				args.putSerializable("GAMEPAD_DETAIL", activity.handleInfos.get(arg0));// serializable
				item.setArguments(args);
			}
			// Once tabFragments is fully built, the new fragment replaces that entry, so
			// currentFragment, looked up by index, is the one the pager shows; a partly built list
			// is left alone.
			if(activity.tabFragments.size()>0 && activity.tabFragments.size()>=getCount()){
				activity.tabFragments.set(arg0, (TabBaseFragment) item);
			}
			return item;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) { 
			// Removes the fragment's view from the pager before the normal removal; any exception
			// is printed and swallowed so paging goes on.
			try{
				ViewPager viewpager = ((ViewPager) container);
				viewpager.removeView(((Fragment) object).getView());
				super.destroyItem(container, position, object);
			}catch(Exception e){
				e.printStackTrace(); 
			} 
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE treats every page as removed on a data change, so the pager recreates
			// all fragments through getItem.
			return POSITION_NONE;
		}
	}

	/** 手柄列表: 有数据时建立标签页, 否则显示错误 */
	private static class HandleInfoTaskListener implements AsynTaskListener<Group<HandleInfo>> {
		private final GamePadShopActivity activity;

		HandleInfoTaskListener(GamePadShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<HandleInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<HandleInfo>> doTaskInBackground(Integer taskType) {
			// The only request parameter is the device id, sent as JSON with the three handle-list
			// URLs.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_GET_HANDLE_LIST, UrlConstant.HTTP_GET_HANDLE_LIST2,
					UrlConstant.HTTP_GET_HANDLE_LIST3, HandleInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<HandleInfo>> result) {
			// Success needs code 0 and a non-empty list; code 0 with an empty list falls through
			// to the data-error branch.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				// The new list is stored before initTabs, which reads its size and items;
				// linkTabFocus repeats the linking initTabs already did.
				activity.handleInfos = result.getData();
				initTabs(activity);
				setPageChangeListener(activity);
				activity.linkTabFocus();
				activity.showContentLayout();
			} else if (result.getException() != null) {
				activity.showNetworkError();
			} else {
				showDataError(activity);
			}
		}
	}

	/** 触摸标签时让它得到焦点, 触摸事件继续传递 */
	private static class TabTouchListener implements View.OnTouchListener {
		private final GamePadShopActivity activity;

		TabTouchListener(GamePadShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the press moves focus; returning false leaves the touch to normal handling.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			return false;
		}
	}

	/** 标签得到焦点: 选中它 */
	private static class TabFocusListener implements View.OnFocusChangeListener {
		private final GamePadShopActivity activity;

		TabFocusListener(GamePadShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Checking on focus makes D-pad movement alone switch tabs; CheckedTabListener does
			// the rest.
			if (hasFocus && v instanceof CompoundButton) {
				((CompoundButton) v).setChecked(true);
			}
		}
	}

	/** 标签选中: 记下选中的标签和它的fragment, 翻到对应的页 */
	private static class CheckedTabListener implements CompoundButton.OnCheckedChangeListener {
		private final GamePadShopActivity activity;

		CheckedTabListener(GamePadShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				activity.selectedIndex = buttonView.getId();
				// Detail tabs and the buy and order tabs live in two RadioGroups; clearing the
				// other group keeps one checked tab across both.
				if (buttonView.getParent() == activity.detailTabGroup) {
					activity.tabGroup.clearCheck();
				} else {
					activity.detailTabGroup.clearCheck();
				}
			}
			// Turning the page only when it differs avoids a loop with TabPageChangeListener,
			// which checks the tab again after a page change.
			if (isChecked && activity.viewPager.getCurrentItem() != buttonView.getId()) {
				activity.viewPager.setCurrentItem(buttonView.getId());
			}
			if (isChecked) {
				// The button id indexes tabFragments directly, relying on id equal to tab index.
				activity.currentFragment = activity.tabFragments.get(buttonView.getId());
			}
		}
	}

	/** 翻页: 选中对应的标签 */
	private static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		private final GamePadShopActivity activity;

		TabPageChangeListener(GamePadShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Swiping checks the matching tab, which runs CheckedTabListener; positions beyond the
			// tab list are ignored.
			if (position < activity.tabButtons.size()) {
				activity.tabButtons.get(position).setChecked(true);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
