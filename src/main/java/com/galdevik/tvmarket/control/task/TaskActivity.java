/*
 * Shows the user's tasks on a TV screen with two tab buttons, each backed by a fragment that is
 * created on first selection and afterwards only shown or hidden. Focusing a tab checks it, and
 * the check change swaps fragments and records currentTab, which dispatchKeyEvent reads to route
 * DPAD, shoulder and menu keys. Task data is fetched through ApiRequests and CacheStore, and
 * reward results come back as messages on the shared handler. rebuildTaskLists turns taskMap and
 * extraTaskMap into the two item lists, and updateTaskButton binds a check-in or login task to the
 * current view holder.
 */
package com.galdevik.tvmarket.control.task;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ExtraResIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.hover.HoverListener;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.task.CheckInTask;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskData;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.model.task.TaskType;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.galdevik.tvmarket.view.LoadingView;
import com.galdevik.tvmarket.view.list.BaseFragment;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class TaskActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener {
	AppLogger logger = AppLogger.getLogger(TaskActivity.class);
	private TextView titleView;
	private RadioGroup tabGroup;
	private RadioButton firstTabButton;
	private RadioButton secondTabButton;
	private FrameLayout fragmentContainer;
	LoadingView loadingView;
	ImageView iconView;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Every fragment created so far, in creation order; onCheckedChanged hides each visible one
	 * before showing the selected tab.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	/**
	 * Set from getCurrentFocus whenever a tab button gains focus and reset only by
	 * clearFocusedView; while it holds a RadioButton, dispatchKeyEvent treats DPAD down, left and
	 * right as tab-row keys.
	 */
	private View focusedView = null;
	/**
	 * 0 for the first tab, 1 for the second; set in onCheckedChanged and read by dispatchKeyEvent
	 * to pick the fragment to enter and the tab to refocus.
	 */
	private int currentTab = 0;
	// 当前任务的viewholder
	public BaseViewHolder taskView;

	Map<TaskType, Task> taskMap;
	Map<TaskType, Task> extraTaskMap;

	public List<TaskData> taskDataList;
	public List<TaskItemInfo> mainTaskList = new ArrayList<TaskItemInfo>();
	public List<TaskItemInfo> extraTaskList = new ArrayList<TaskItemInfo>();
	/**
	 * When true, onStop moves focus back to the first tab; onResume sets it true again and
	 * setDialogDismiss can clear it.
	 */
	boolean shouldRefocus = true;

	public int tabMode = -1;//1：签到任务
	public Button actionButton = null;
	/**
	 * Time of the last accepted shoulder-key press, shared by both shoulder keys for the 200 ms
	 * throttle in dispatchKeyEvent.
	 */
	public long lastKeyTime = 0;

	/**
	 * Read from resources in onCreate and appended to each check-in amount in updateTaskButton.
	 */
	private String unitSuffix = "";

	/**
	 * TaskResultCallback posts reward results here as messages 5 and 6, and this class itself
	 * posts 4 and 7.
	 */
	Handler handler = new TaskActivityHandler(this);

	BaseFragment firstFragment;
	BaseFragment secondFragment;

	private HoverListener homeHoverListener;
	AnimationDrawable iconAnimation;
	
	boolean initialized = true;
	/**
	 * Listens for connectivity broadcasts; registered in onCreate and unregistered in onDestroy,
	 * so those two calls must stay paired.
	 */
	BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏显示
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(ResourceIds.taskLayout);
		// 初始化ViewUtils
		ViewUtils.attachContext(this);
		// ViewUtils gets the decor view only after setContentView has inflated the layout.
		ViewUtils.attachView(getWindow().getDecorView());
		this.applyViewState(false);
		// 注册网络监听器
		IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        logger.debug("registReceiver()");
        this.registerReceiver(connectivityReceiver, filter);
        
        this.homeHoverListener = new HoverListener();
        this.titleView = (TextView) this.findViewById(ViewIds.titleId);
		this.tabGroup = (RadioGroup) this.findViewById(ViewIds.tabGroupId);
		this.tabGroup.setOnCheckedChangeListener(this);
		this.firstTabButton = (RadioButton) this
				.findViewById(ViewIds.firstTabId);
		this.secondTabButton = (RadioButton) this
				.findViewById(ViewIds.secondTabId);
		this.fragmentContainer = (FrameLayout) this
				.findViewById(ViewIds.fragmentContainerId);
		this.loadingView = (LoadingView) this
				.findViewById(ViewIds.loadingViewId);
		this.loadingView.setAttachedView(this.fragmentContainer);
		this.iconView = (ImageView) this.findViewById(ViewIds.iconViewId);
		// The cast requires the layout to give this image view an animation-list drawable,
		// otherwise onCreate throws ClassCastException.
		this.iconAnimation = (AnimationDrawable) this.iconView.getDrawable();
		
		this.firstTabButton.setOnFocusChangeListener(this);
		this.firstTabButton.setOnHoverListener(this.homeHoverListener);
		this.secondTabButton.setOnFocusChangeListener(this);
		this.secondTabButton.setOnHoverListener(this.homeHoverListener);

		this.firstTabButton.setOnClickListener(this);
		this.secondTabButton.setOnClickListener(this);
		
		// Right from the second tab points back to itself, so normal focus search cannot leave the
		// tab row to the right.
		this.secondTabButton.setNextFocusRightId(secondTabButton.getId());

		this.unitSuffix = this.getText(Layouts.unitSuffixText).toString();
		
		this.refreshUserInfo();
		// 初始化时刷新一次任务数据
		this.requestTaskList();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		this.refreshUserInfo();

		// Re-arms the refocus in onStop, since setDialogDismiss may have cleared it while the
		// login screen was open.
		this.shouldRefocus = true;

	}

	@Override
	protected void onStop() {
		super.onStop();
		
		if (shouldRefocus) {
			firstTabButton.requestFocusFromTouch();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		logger.debug("unregistReceiver()");
		this.unregisterReceiver(connectivityReceiver);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 9001 with result 8001 reloads the user info and the task list; any
		// other result is ignored.
		switch (requestCode) {
		case 9001:
			if (resultCode == 8001) {
				refreshUserInfo();
				this.requestTaskList();
			}
			break;
		}
	}
	/**
	 * 提示用户登录
	 */
	public final void showLoginDialog() {
		// The negative button only dismisses the dialog.
		FullScreenDialog dialog = new DialogBuilder(this).setMessage(Layouts.loginMessage)
				.setPositiveButton(Layouts.loginPositiveText, new LoginDialogClickListener(this))
				.setNegativeButton(Layouts.loginNegativeText, null).create();
		dialog.setDialogSize(dialog);
		dialog.show();
	}
	/**
	 * Fetches the user's task list with this activity as context; TaskResultCallback3 receives the
	 * answer. Also called on X or MENU in dispatchKeyEvent and from onActivityResult.
	 */
	final void requestTaskList() {
		ApiRequests.requestUserTasks(this, new TaskResultCallback3(this), false).execute(this);
	}

	// 使用ApplicationContext发起请求
	static void requestWithAppContext(TaskActivity activity) {
		// The application context, not the activity, is passed to both ApiRequests and execute;
		// only the callback holds the activity.
		TaskResultCallback2 callback = new TaskResultCallback2(activity);
		ApiRequests.requestWithAppContext(activity.getApplicationContext(), callback, false)
				.execute(activity.getApplicationContext());
	}

	/**
	 * Returns the first tab if it is checked and the second tab otherwise.
	 */
	private View getCheckedTab() {
		return this.firstTabButton.isChecked() ? this.firstTabButton : this.secondTabButton;
	}

	/**
	 * Focuses the tab that is not the given view and ignores any other view; focusing a tab also
	 * checks it through onFocusChange.
	 */
	private void moveFocusToOtherTab(View view) {
		if (view == this.firstTabButton) {
			this.secondTabButton.requestFocusFromTouch();
		} else if (view == this.secondTabButton) {
			this.firstTabButton.requestFocusFromTouch();
		}
	}
	
	/**
	 * Gives focus to whichever tab is not the given view, ignoring other views; bound to the right
	 * and right-shoulder keys.
	 */
	private void switchTabFocus(View view) {
		if (view == this.firstTabButton) {
			this.secondTabButton.requestFocusFromTouch();
		} else if (view == this.secondTabButton) {
			this.firstTabButton.requestFocusFromTouch();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events are handled here; key-up and other actions go straight to the
		// default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 当焦点在TabButton，用户按下方向下来切换到内容区
			int keyCode = event.getKeyCode();
			// DPAD down from a tab moves focus into the current tab's fragment; the key is
			// consumed even if that fragment has not been created yet.
			if (this.focusedView != null
					&& this.focusedView instanceof RadioButton
					&& KeyCodes.isDpadDown(keyCode)) {
				switch (this.currentTab) {
				case 0:
					if (firstFragment != null) {
						firstFragment.focusFirstItem();
					}
					break;
				case 1:
					if (secondFragment != null) {
						secondFragment.focusFirstItem();
					}
					break;
				}
				return true;
			} else if ( this.focusedView != null
					&& this.focusedView instanceof RadioButton
					&& KeyCodes.isDpadLeft(keyCode)) {
					// From a tab, left and right both move focus to the tab that is not checked,
					// so with two tabs either key toggles between them.
					this.moveFocusToOtherTab(this.getCheckedTab());
				return true;
			} else if ( this.focusedView != null
					&& this.focusedView instanceof RadioButton
					&& KeyCodes.isDpadRight(keyCode)) {
					this.switchTabFocus(this.getCheckedTab());
				return true;
			} else if (KeyCodes.isRightShoulder(keyCode)) {
				// Shoulder presses within 200 ms of the last accepted one are consumed but
				// ignored; e.g. presses at 1000 ms and 1150 ms move focus once, and a third at
				// 1250 ms moves it again.
				if (System.currentTimeMillis() - this.lastKeyTime > 200) {
					this.switchTabFocus(this.getCheckedTab());
					this.lastKeyTime = System.currentTimeMillis();
				}
				return true;
			} else if (KeyCodes.isLeftShoulder(keyCode)) {
				if (System.currentTimeMillis() - this.lastKeyTime > 200) {
					moveFocusToOtherTab(getCheckedTab());
					this.lastKeyTime = System.currentTimeMillis();
				}
				return true;
			} else if (((KeyCodes.isButtonX(keyCode) || keyCode == KeyEvent.KEYCODE_MENU)&& event.getRepeatCount() == 0))
			{
				// X or MENU, ignoring auto-repeats, returns focus to the current tab and reloads
				// the task list.
				if (currentTab == 0) {
					firstTabButton.requestFocusFromTouch();
				} else {
					secondTabButton.requestFocusFromTouch();
				}
				requestTaskList();
				return true;
			}else{
				return super.dispatchKeyEvent(event);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Must be called when focus leaves the tab row, otherwise dispatchKeyEvent keeps intercepting
	 * DPAD keys as if a tab were still focused.
	 */
	public final void clearFocusedView(View view)
	{
		this.focusedView = null;
	}

	/**
	 * 请求任务奖励
	 */
	public final void requestTaskReward(Task task) {
		logger.debug("");
		TaskState state = task.getState();
		// Message 4 is posted before the request starts; the result later arrives through
		// TaskResultCallback as message 5 or 6.
		handler.sendEmptyMessage(4);
		String title = task.getTitle();
		String desc = task.getDesc();
		logger.info("================================================");
		logger.info("任务：" + title);
		logger.info("    描述：" + desc);
		logger.info("    状态：" + state);
		logger.info("获取任务奖励");

		// The request is built with code 26 and the task itself, then executed through CacheStore
		// with this activity.
		RequestConfig config = RequestConfig.create(26, new TaskResultCallback(this), task, false);
		CacheStore.request(config).execute(this);
	}

	/**
	 * 删除一些无效的状态的任务(状态等于INVALID或NO_EXIST的任务)， 重建任务列表
	 */
	public final void rebuildTaskLists() {
		// Both lists are cleared first, so they end up empty when the maps are null or empty.
		mainTaskList.clear();
		extraTaskList.clear();

		String defaultHint = this.getText(Layouts.defaultHintText).toString();
		String checkInHint = this.getText(Layouts.checkInHintText).toString();

		// 遍历获取原始的任务列表，重新构建任务。
		if (taskMap != null && taskMap.size() > 0) {
			// Items follow the map's iteration order.
			for (Entry<TaskType, Task> entry : taskMap.entrySet()) {
				TaskType type = entry.getKey();
				Task task = entry.getValue();
				TaskState state = task.getState();
				// Tasks in INVALID or NOT_EXIST state are dropped from both lists.
				if (state == TaskState.TASK_STATE_INVALID
						|| state == TaskState.TASK_STATE_NOT_EXIST) {
					continue;
				}

				// 任务类型决定了列表项的类型
				if (type.equals(TaskType.TASK_TYPE_MARKET_LOGIN)) {
					// Item kind 1 goes to login and daily check-in tasks (the latter with the
					// check-in hint), kind 2 to video, game download and game online tasks, and
					// kind 0 to any other type. E.g. a valid CHECKIN_DAILY task and an INVALID
					// WATCH_VIDEO task yield one kind-1 item with the check-in hint.
					mainTaskList.add(new TaskItemInfo(1,
							task, type, defaultHint));
				} else if (type.equals(TaskType.TASK_TYPE_CHECKIN_DAILY)) {
					mainTaskList.add(new TaskItemInfo(1,
							task, type, checkInHint));
				}else if (type.equals(TaskType.TASK_TYPE_WATCH_VIDEO)) {
					mainTaskList.add(new TaskItemInfo(2,
							task, type, defaultHint));
				}else if (type.equals(TaskType.TASK_TYPE_GAME_DOWNLOAD)) {
					mainTaskList.add(new TaskItemInfo(2,
							task, type, defaultHint));
				}else if (type.equals(TaskType.TASK_TYPE_GAME_ONLINE)) {
					mainTaskList.add(new TaskItemInfo(2,
							task, type, defaultHint));
				}else {
					mainTaskList.add(new TaskItemInfo(0,
							task, type, defaultHint));
				}
			}
		}
		if (extraTaskMap != null && extraTaskMap.size() > 0) {
			for (Entry<TaskType, Task> entry : extraTaskMap.entrySet()) {
				TaskType type = entry.getKey();
				Task task = entry.getValue();
				TaskState state = task.getState();
				if (state == TaskState.TASK_STATE_INVALID
						|| state == TaskState.TASK_STATE_NOT_EXIST) {
					continue;
				}
				// Extra tasks all become kind 0 with the default hint, whatever their type.
				extraTaskList.add(new TaskItemInfo(0, task,
						type, defaultHint));
			}
		}

		// Message 7 is posted only after both lists are complete.
		handler.sendEmptyMessage(7);
	}
	
	public final void updateTaskButton(final Task task) {
		// Nothing happens until actionButton has been set; taskView must implement
		// View.OnClickListener, since it becomes the button's click handler.
		if (actionButton != null) {
			actionButton.setText(this.getText(Layouts.actionButtonText));
			actionButton.setBackgroundResource(DrawableIds.actionButtonBackground);
			actionButton.setOnClickListener(((View.OnClickListener) taskView));

			// In check-in mode the task must be a CheckInTask and taskView a TaskGroupViewHolder,
			// or the casts throw.
			if (tabMode == 1) {
				CheckInTask checkinTask = (CheckInTask) task;
				TaskGroupViewHolder checkinView = (TaskGroupViewHolder) taskView;
				checkinView.bindTask(checkinTask);

				List<TaskLabel> labelList = new ArrayList<TaskLabel>();
				// 设置签到列表
				if (checkinTask.getType().equals(TaskType.TASK_TYPE_CHECKIN_DAILY)) {
					// Label i (1 to 7) uses titles[i-1], getAmount(i) followed by unitSuffix, and
					// getFlag(i), so each string array needs at least seven entries. E.g.
					// getAmount(3) returning 20 gives the third label the text 20 plus the suffix.
					String[] titles = getResources().getStringArray(ExtraResIds.checkInTitles);
					labelList.add(new TaskLabel(titles[0], checkinTask.getAmount(1) + unitSuffix,
							1, checkinTask.getFlag(1)));
					labelList.add(new TaskLabel(titles[1], checkinTask.getAmount(2) + unitSuffix,
							1, checkinTask.getFlag(2)));
					labelList.add(new TaskLabel(titles[2], checkinTask.getAmount(3) + unitSuffix,
							1, checkinTask.getFlag(3)));
					labelList.add(new TaskLabel(titles[3], checkinTask.getAmount(4) + unitSuffix,
							1, checkinTask.getFlag(4)));
					labelList.add(new TaskLabel(titles[4], checkinTask.getAmount(5) + unitSuffix,
							1, checkinTask.getFlag(5)));
					labelList.add(new TaskLabel(titles[5], checkinTask.getAmount(6) + unitSuffix,
							1, checkinTask.getFlag(6)));
					labelList.add(new TaskLabel(titles[6], checkinTask.getAmount(7) + unitSuffix,
							1, checkinTask.getFlag(7)));

				} else if (checkinTask.getType().equals(TaskType.TASK_TYPE_MARKET_LOGIN)) {
					String[] labels = getResources().getStringArray(ExtraResIds.loginTitles);
					
					labelList.add(new TaskLabel(labels[0], checkinTask.getAmount(1) + unitSuffix,
							1, checkinTask.getFlag(1)));
					labelList.add(new TaskLabel(labels[1], checkinTask.getAmount(2) + unitSuffix,
							1, checkinTask.getFlag(2)));
					labelList.add(new TaskLabel(labels[2], checkinTask.getAmount(3) + unitSuffix,
							1, checkinTask.getFlag(3)));
					labelList.add(new TaskLabel(labels[3], checkinTask.getAmount(4) + unitSuffix,
							1, checkinTask.getFlag(4)));
					labelList.add(new TaskLabel(labels[4], checkinTask.getAmount(5) + unitSuffix,
							1, checkinTask.getFlag(5)));
					labelList.add(new TaskLabel(labels[5], checkinTask.getAmount(6) + unitSuffix,
							1, checkinTask.getFlag(6)));
					labelList.add(new TaskLabel(labels[6], checkinTask.getAmount(7) + unitSuffix,
							1, checkinTask.getFlag(7)));
				}
				// For any other task type the holder receives an empty label list.
				checkinView.setItems(labelList);
			}
		}
	}
	
	@Override
	public void onClick(View v) {}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		fragmentManager = getSupportFragmentManager();
		// Each visible fragment is hidden in its own transaction before the selected one is shown;
		// commitAllowingStateLoss lets this run even after state has been saved.
		for (BaseFragment f : fragments) {
			fragmentTransaction = fragmentManager.beginTransaction();
			if (f.isVisible()) {
				fragmentTransaction.hide(f).commitAllowingStateLoss();
			}
		}
		if (checkedId == ViewIds.firstTabId) {
			this.currentTab = 0;
			fragmentTransaction = fragmentManager.beginTransaction();
			// A tab's fragment is created and added to the container only on its first selection;
			// later selections show the existing instance.
			if (firstFragment == null) {
				TaskFragment tmpFragment = new TaskFragment();
				firstFragment = tmpFragment.newInstance();
				fragments.add(firstFragment);
				fragmentTransaction.add(ViewIds.fragmentContainerId,
						firstFragment).commitAllowingStateLoss();
			} else {
				fragmentTransaction.show(firstFragment)
						.commitAllowingStateLoss();
			}
			// Called on every switch, whether the fragment is new or reused.
			firstFragment.scrollToTop();
		} else if (checkedId == ViewIds.secondTabId) {
			this.currentTab = 1;
			fragmentTransaction = fragmentManager.beginTransaction();
			if (secondFragment == null) {
				secondFragment = new TaskListFragment();
				secondFragment = TaskListFragment.newInstance();
				fragments.add(secondFragment);
				fragmentTransaction.add(ViewIds.fragmentContainerId,
						secondFragment).commitAllowingStateLoss();
			} else {
				fragmentTransaction.show(secondFragment)
						.commitAllowingStateLoss();
			}
			secondFragment.scrollToTop();
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			// Gaining focus checks the tab, so moving focus alone switches tabs through
			// onCheckedChanged; the cast holds because this listener is set only on the two tab
			// buttons.
			this.focusedView = this.getCurrentFocus();
			if (view.isInTouchMode()) {
				view.performClick();
			}
			((RadioButton) view).setChecked(true);
		}
	}
	/**
	 * Set false while the login screen opened from the login prompt is shown, so onStop leaves the
	 * focus where it is.
	 */
	final void setDialogDismiss(boolean refocus) {
		this.shouldRefocus = refocus;
	}

	/**
	 * The task list arrived: the user (and so the points in the header) is read again, and its
	 * callback has the lists rebuilt.
	 */
	final void onTaskDataLoaded() {
		requestWithAppContext(this);
	}

	/**
	 * Shows the current user's points after a reward or a reload.
	 */
	final void refreshTaskData() {
		refreshUserInfo();
	}
}
