/*
 * A horizontal strip of image tiles that scrolls with touch drags, flings in progress, and remote
 * or gamepad keys. setGroup stores the HandleImgInfo list and inflates up to six tiles into
 * childViews. notifiDataChange binds each tile's position, tag, listeners and image. A posted
 * runnable then swaps those tiles in as children, and the caller waits on loadLock until that
 * runnable calls notifyAll. Further batches of six are appended by decideLoadMore through
 * addChildView. onLayout places the tiles side by side and records maxScrollX, which computeScroll
 * and onTouchEvent use to keep scrollX between 0 and maxScrollX minus the width.
 */
package com.nordabex.tcltvmarket.shop.view.costom;

import com.nordabex.tcltvmarket.shop.activity.FullScreenShowActivity;
import android.content.Intent;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.shop.entity.HandleImgInfo;
import com.nordabex.tcltvmarket.shop.entity.ImageUrlInfo;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;
import com.nordabex.tcltvmarket.view.costom.MyCloudFramLayout;

import java.util.ArrayList;

public class ImageShowView extends ViewGroup {
	public final static String TAG = "ImageShowView";

	public static int SNAP_VELOCITY = 600;

	/**
	 * Five placeholder entries built in init; its size sets how many tiles initDefaultView
	 * inflates and how many children removeAddItemView keeps.
	 */
	public Group<ImageUrlInfo> defaultGameInfos;

	/**
	 * Called from dispatchKeyEvent on D-pad down while a tile has focus.
	 */
	private ImageShowView.OnImageShowItemKeyDownClickCallBack classifyItemKeyDownCallBack;

	/**
	 * Called on D-pad left only when the focused tile's position is 0.
	 */
	private ImageShowView.OnImageShowItemKeyLeftCallBack classifyKeyLeftCallBack;

	/**
	 * Called on D-pad up while a tile has focus.
	 */
	private ImageShowView.OnImageShowItemKeyUpClickCallBack classifyKeyUpCallBack;
	/**
	 * Data source set by setGroup and null until then; addChildView, initChildView and
	 * notifiDataChange index into it.
	 */
	Group<HandleImgInfo> handleImgInfos;

	private ImageShowView.OnImageShowViewClickCallBack viewClickCallBack;
	/**
	 * Called on D-pad right only when the focused tile holds the last entry of handleImgInfos.
	 */
	private ImageShowView.OnImageShowItemKeyRightCallBack classifyKeyRightCallBack;
	/**
	 * Taken from the hosting BaseActivity in init, so the view must be created with a BaseActivity
	 * context or the cast fails.
	 */
	protected ImageFetcher mImageFetcher;

	// 用于控制滚动
	private Scroller scroller = null;
	// 两控件之间的显示间隔, 以像素为单位
	private int viewMargin = (int) (-70 * BaseApplication.sScreenWZoom);
	// 两端控件的margin
	private int marginStartEnd = (int) (20 * BaseApplication.sScreenWZoom);
	// 最大的滚动值
	private int maxScrollX = (int) (0 * BaseApplication.sScreenWZoom);
	// 初始的偏移量
	private int startOffset = (int) (0 * BaseApplication.sScreenWZoom);
	// 最大缓存数
	private int maxCacheSize = 10;

	/**
	 * Count of data entries that already have a tile; with lastLoadedCount it gives the half-open
	 * range [lastLoadedCount, loadedCount) of the newest batch, which notifiDataChange binds.
	 */
	int loadedCount = 0;

	int lastLoadedCount = 0;

	/**
	 * Becomes false once a batch reaches the end of handleImgInfos, which stops decideLoadMore.
	 */
	boolean hasMoreItems = true;
	/**
	 * Read by ImageShowItemClickListener; when false, clicks open nothing.
	 */
	private boolean clickable = true;

	private boolean initialized = false;

	// 是否正在进行异步数据适配
	boolean loading = false;

	// 异步适配中转缓存
	private ArrayList<View> childViews = new ArrayList<View>();

	/**
	 * Guards the loading check in decideLoadMore and the wait/notify handshake between setGroup
	 * and ImageShowChildLoadRunnable.
	 */
	Object loadLock = new Object();
	/**
	 * This view's position on screen, refreshed by startScroll and setCurscreenFouces;
	 * onTouchEvent and scrollToFirst treat its x as the scroll origin.
	 */
	private int[] screenLocation = new int[2];
	/**
	 * Handler() binds to the looper of the constructing thread, so posted runnables run on that
	 * thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Obtained on the first touch event and recycled on ACTION_UP, so each gesture gets a fresh
	 * tracker.
	 */
	private VelocityTracker velocityTracker = null;

	// 0: 静止, 1: 正在滚动
	private int touchState = 0;

	/**
	 * X of the previous touch event; each move scrolls by the difference from it.
	 */
	private float lastTouchX = 0;

	private View.OnTouchListener touchListener;

	private View.OnFocusChangeListener focusListener;

	private View.OnClickListener clickListener;

	/**
	 * Minimum horizontal travel, in pixels, before onInterceptTouchEvent treats a gesture as a
	 * drag.
	 */
	private int touchSlop = 0;

	Context context;

	public ImageShowView(Context context) {
		super(context);
		this.context = context;
		init();
		// Needed so the framework calls getChildDrawingOrder, which puts the focused tile on top.
		setChildrenDrawingOrderEnabled(true);
	}

	public ImageShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		setChildrenDrawingOrderEnabled(true);
	}

	private void init() {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mImageFetcher = ((BaseActivity) context).getmImageFetcher();
		touchListener = new ImageShowItemTouchListener(this);
		focusListener = new ImageShowItemFocusListener(this);
		clickListener = new ImageShowItemClickListener(this);
		defaultGameInfos = new Group<ImageUrlInfo>();
		// Five placeholder entries that all share one fixed URL.
		for (int i = 0; i < 5; i++) {
			ImageUrlInfo gameInfo = new ImageUrlInfo();

			gameInfo.setImageUrl("http://c.hiphotos.baidu.com/image/w%3D2048/sign=91d66aeb60d9f2d3201123ef9dd48b13/0d338744ebf81a4cbb2db9c3d52a605");
			defaultGameInfos.add(gameInfo);
		}
	}

	/**
	 * 接近已加载的末尾时追加下一批View
	 * */
	void decideLoadMore(int position) {
		DebugTool.debug("ImageShowView", "DecideLoadMore");
		// Loads the next batch when the given position is within three of the end; with
		// loadedCount 6, positions 3 and higher trigger it.
		if (position >= loadedCount - 3 && hasMoreItems) {
			synchronized (loadLock) {
				// Skips the step while setGroup's swap is pending, so a batch is not appended to a
				// child list that is about to be replaced.
				if (!loading) {
					addChildView();
					try {
						// isDefault true makes notifiDataChange read getChildAt(row), so this step
						// relies on each child's index matching its data position.
						notifiDataChange(true, lastLoadedCount, loadedCount, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void addChildView() {
		int allidabcount = handleImgInfos.size();
		lastLoadedCount = loadedCount;
		int noloadingcount = 0;
		// With 20 entries and loadedCount 6, 14 remain, so six tiles are added and loadedCount
		// becomes 12. With exactly 6 remaining, the else branch adds all six and sets hasMoreItems
		// to false.
		if (allidabcount - loadedCount > 6) {
			noloadingcount = 6;
			loadedCount += noloadingcount;
			hasMoreItems = true;
		} else {
			noloadingcount = allidabcount - loadedCount;
			loadedCount += noloadingcount;
			hasMoreItems = false;
		}

		for (int i = 0; i < noloadingcount; i++) {

			View view = View.inflate(context, R.layout.item_view_mycloud_game,
					null);
			// The outer tile view stays unfocusable; focus lands on the inner container that
			// notifiDataChange wires with listeners.
			view.setFocusable(false);
			addView(view);
		}
	}

	@Override
	public void computeScroll() {
		// Advances a running startScroll animation and keeps redrawing until it ends.
		if (scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		// 处理左侧滚动值不正确的问题
		if (getScrollX() < 0) {
			this.scrollTo(0, 0);
			postInvalidate();
		}
		// Clamps the right edge only when the content is wider than the view. Example: maxScrollX
		// 2000, width 1280, scrollX 800 gives 2080, so the view scrolls to 720.
		if (getScrollX() + getWidth() > maxScrollX && maxScrollX > getWidth()) {

			this.scrollTo(maxScrollX - getWidth(), 0);
			postInvalidate();

		}

		super.computeScroll();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {

		View itemContainerView = getFocusedChild();
		boolean flag = false;
		if (itemContainerView != null) {
			// Walks two levels of focused FrameLayouts down to the focused tile container, whose
			// position the arrow-key checks read.
			View containerView = ((FrameLayout) itemContainerView)
					.getFocusedChild();
			View gameItemView = ((FrameLayout) containerView).getFocusedChild();
			int action = keyEvent.getAction();
			int keyCode = keyEvent.getKeyCode();
			int totalCnt = getChildCount();
			// Confirm keys act like a click on the focused tile.
			if (action == KeyEvent.ACTION_DOWN
					&& (keyCode == KeyEvent.KEYCODE_A
							|| keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_ENTER)) {
				if (clickListener != null) {
					clickListener.onClick(gameItemView);
				}
				flag = true;
			} else if (action == KeyEvent.ACTION_DOWN
					&& (keyCode == KeyEvent.KEYCODE_X
							|| keyCode == KeyEvent.KEYCODE_Y
							|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)) {
				// These keys are consumed with no action.
				flag = true;
			} else if (action == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if (classifyItemKeyDownCallBack != null) {
					classifyItemKeyDownCallBack.onClassifyItemKeyDown();
				}
				flag = true;
			} else if (action == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (classifyKeyUpCallBack != null) {
					classifyKeyUpCallBack.onClassifyKeyUpClick();
				}
				flag = true;
			} else if (action == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_DPAD_LEFT
					&& ((MyCloudFramLayout) gameItemView).getPosition() == 0) {
				DebugTool.debug("ImageShowView", "向左切换内容");
				if (classifyKeyLeftCallBack != null) {
					classifyKeyLeftCallBack.onClassifyKeyLeftClick();
				}
				flag = true;
			} else if (action == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					&& ((MyCloudFramLayout) gameItemView).getPosition() == handleImgInfos
							.size() - 1) {
				DebugTool.debug("ImageShowView", "向右切换内容");
				if (classifyKeyRightCallBack != null) {
					classifyKeyRightCallBack.onClassifyKeyRightClick();
				}
				flag = true;

			}
		}
		// Handled events are not passed to super, so focus does not move on them.
		return flag ? flag : super.dispatchKeyEvent(keyEvent);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Draws the focused child last so it sits above the overlapping neighbors. With 5 children
		// and focus at 2, i = 0..4 maps to 0, 1, 4, 3, 2: children left of the focus draw in
		// order, and the rest draw in reverse.
		if (hasFocus()) {
			final View childAt = getFocusedChild();
			if (childAt != null) {
				final int iFocus = indexOfChild(childAt);
				if (iFocus >= 0) {
					if (i < iFocus) {
						return i;
					}
					if (i >= iFocus) {
						return childCount - 1 - i + iFocus;
					}
				}
			}
		}

		return super.getChildDrawingOrder(childCount, i);
	}

	/**
	 * 首先初始化缓存中的View
	 * */

	public void initChildView() {
		handleImgInfos.size();
		// Resets the batch counters. Four entries give four views and hasMoreItems false; ten
		// entries give six views and loadedCount 6.
		loadedCount = 0;
		lastLoadedCount = loadedCount;
		int noloadingcount = 6;
		if (6 >= handleImgInfos.size()) {
			noloadingcount = handleImgInfos.size();
			loadedCount = noloadingcount;
			hasMoreItems = false;
		} else {
			loadedCount = 6;
			hasMoreItems = true;
		}

		for (int i = 0; i < noloadingcount; i++) {

			View view = View.inflate(context, R.layout.item_view_mycloud_game,
					null);
			view.setFocusable(false);
			// Views go into childViews, not the view group; ImageShowChildLoadRunnable attaches
			// them later.
			childViews.add(view);
		}

	}

	/**
	 * 加载默认View
	 * */

	public void initDefaultView() {
		int allidabcount = defaultGameInfos.size();

		// One tile per placeholder entry, added directly as a child.
		for (int i = 0; i < allidabcount; i++) {

			View view = View.inflate(context, R.layout.item_view_mycloud_game,
					null);
			addView(view);
		}

	}

	/**
	 * 填充适配数据
	 * */

	public void notifiDataChange(boolean isSerial, int startIndex,
			int lastIndex, boolean isDefault) {
		DebugTool.debug("ImageShowView", "notifiDataChange  rows = "
				+ handleImgInfos.size());
		// Each ImageView shows this drawable until its image is fetched.
		mImageFetcher.setLoadingImage(R.drawable.empty_mycloud_game_back);

		View view;
		for (int row = startIndex; row < lastIndex; row++) {
			// isDefault chooses between tiles already attached as children and tiles still held in
			// childViews; either way, row must be below handleImgInfos.size().
			if (isDefault) {
				view = getChildAt(row);
			} else {
				view = childViews.get(row);
				view.setTag(handleImgInfos.get(row).getPhotoUrl());
			}

			ImageView backImg = (ImageView) view
					.findViewById(R.id.riv_backtop);
			MyCloudFramLayout containerLayout = (MyCloudFramLayout) view
					.findViewById(R.id.rl_item_container);
			ImageView cloudView = (ImageView) view
					.findViewById(R.id.riv_backcloud);
			containerLayout.setOnTouchListener(touchListener);
			containerLayout.setOnFocusChangeListener(focusListener);
			containerLayout.setOnClickListener(clickListener);
			// The stored position drives the first and last checks in dispatchKeyEvent and the
			// index passed by the click listener.
			containerLayout.setPosition(row);

			DebugTool.debug("ImageShowView", "row=" + row + ";gameInfos.size="
					+ handleImgInfos.size() + ",getChildCount="
					+ getChildCount());
			// The container's tag holds the data entry, while the outer view's tag, in the
			// childViews case, holds only the photo URL.
			containerLayout.setTag(handleImgInfos.get(row));
			containerLayout.setCloudView(cloudView);

			mImageFetcher
					.loadImage(handleImgInfos.get(row).getPhotoUrl(), backImg);

		}
		if (isDefault) {
			invalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		// Once dragging, every move is taken from the children.
		if (action == MotionEvent.ACTION_MOVE
				&& this.touchState != 0) {
			return true;
		}

		float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			// A down during an unfinished scroll animation starts straight in the dragging state.
			this.touchState = scroller.isFinished() ? 0 : 1;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			this.touchState = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) Math.abs(lastTouchX - x);
			// Past the slop, the gesture is intercepted and children stop getting the moves.
			if (deltaX > touchSlop) {
				touchState = 1;
			}
			break;

		default:
			break;
		}

		return touchState != 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		final int childCount = getChildCount();
		// Each tile starts measured-width plus viewMargin after the previous one, so a negative
		// viewMargin makes tiles overlap; the last tile adds marginStartEnd instead.
		int childViewLeft = startOffset;
		final int childTop = getPaddingTop();

		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);

			int childMeasuredWidth = v.getMeasuredWidth();

			if (i == childCount - 1) {

				// Every child gets a box as wide and high as this view, whatever its measured
				// width.
				v.layout(childViewLeft, childTop, childViewLeft + getWidth(),
						childTop + getHeight());
				childViewLeft += (childMeasuredWidth + marginStartEnd);
				v.requestLayout();
			} else {
				// Hidden (GONE) tiles before the last take no space; the last tile is always
				// placed.
				if (v.getVisibility() != View.GONE) {
					v.layout(childViewLeft, childTop, childViewLeft
							+ getWidth(), childTop + getHeight());
					childViewLeft += (childMeasuredWidth + viewMargin);
					v.requestLayout();
				}

			}
		}

		// The right edge of the content, used to clamp scrolling.
		maxScrollX = childViewLeft;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Takes the parent's sizes as is, whatever the spec mode.
		setMeasuredDimension(width, height);
		// 循环测量每个child的大小

		final int childCounter = getChildCount();

		for (int i = 0; i < childCounter; i++) {

			final View child = getChildAt(i);

			child.measure(getWidth(), getHeight());

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (null == velocityTracker) {
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(event);

		// The super call lets the base class see the event before the scroll handling below.
		super.onTouchEvent(event);

		float x = event.getX();

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			if (scroller != null) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
			}
			lastTouchX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// Dragging the finger left gives a positive delta, so the content scrolls right and
			// follows the finger.
			int scrollDelta = (int) (lastTouchX - x);
			scrollBy(scrollDelta, 0);
			lastTouchX = x;
			break;

		case MotionEvent.ACTION_CANCEL:
			this.touchState = 0;
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);

			// Scroll position relative to the stored screen origin. Example: maxScrollX 2000,
			// width 1280, location 900 gives 2180, so the view scrolls back by 180.
			int location = getScrollX() - screenLocation[0];
			DebugTool.debug("ImageShowView", "多滚了回弹");
			if (location < 0) {
				DebugTool.debug("ImageShowView", "多滚了回弹<");
				scrollBy(-location, 0);
			} else if (location + getWidth() > maxScrollX) {
				DebugTool.debug("ImageShowView", "多滚了回弹>");

				scrollBy(-(location + getWidth() - maxScrollX), 0);
			}
			invalidate();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			touchState = 0;
			break;
		}

		// Always consumes the event so later events of the gesture keep arriving here.
		return true;
	}

	public void removeAddItemView() {

		int curCount = getChildCount();
		// Keeps the default placeholders and drops the rest, removing from the end so the
		// remaining children do not shift.
		for (int i = curCount - 1; i >= defaultGameInfos.size(); i--) {
			removeView(getChildAt(i));
		}

	}

	public void scrollToFirst() {

		DebugTool.debug("ImageShowView",
				"scrollToFirst locationPosition[0]=" + screenLocation[0]);
		// Scrolling by the difference lands scrollX exactly on screenLocation[0].
		scrollBy(screenLocation[0] - getScrollX(), 0);
	}

	public void setCurscreenFouces() {
		// Records the on-screen origin, scrolls so scrollX equals it, then focuses the view with
		// that id inside the first tile.
		getLocationOnScreen(screenLocation);
		if (getChildAt(0) != null) {
			this.scrollTo(screenLocation[0], 0);
			getChildAt(0).findViewById(2131427700)
					.requestFocusFromTouch();
		}

	}

	public void setGroup(Group<HandleImgInfo> groups) {
		DebugTool.debug("ImageShowView", "isOp = " + loading);
		// A new group is ignored while a previous one is still being swapped in.
		if (!loading) {
			loading = true;
			handleImgInfos = groups;
			int counts = handleImgInfos.size();
			// On an empty group the flag is cleared and the current children stay.
			if (counts <= 0) {
				DebugTool.debug("ImageShowView", "counts<0");
				loading = false;
			} else {
				childViews.clear();
				// 初始化缓存View
				initChildView();
				try {
					// Binds the new tiles while they are still detached in childViews.
					notifiDataChange(true, lastLoadedCount, loadedCount, false);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// 填充缓存View
				if (childViews.size() > 0) {
					// The swap runs on the handler's thread, and this thread waits on loadLock
					// until the runnable calls notifyAll.
					handler.post(new ImageShowChildLoadRunnable(this));
					synchronized (loadLock) {
						try {
							loadLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	}

	/**
	 * 设置是否允许点击
	 * */

	public void setIsAbleClick(boolean isClicked) {
		// Only ImageShowItemClickListener reads this flag.
		clickable = isClicked;

	}

	public void setMarginStartEnd(int marginStartEnd) {
		// Takes effect at the next layout.
		this.marginStartEnd = marginStartEnd;
	}

	public void setOnImageShowItemKeyDownClickCallBack(
			ImageShowView.OnImageShowItemKeyDownClickCallBack classifyItemKeyDownCallBack) {
		this.classifyItemKeyDownCallBack = classifyItemKeyDownCallBack;
	}

	public void setOnImageShowItemKeyLeftCallBack(
			ImageShowView.OnImageShowItemKeyLeftCallBack classifyKeyLeftCallBack) {
		this.classifyKeyLeftCallBack = classifyKeyLeftCallBack;
	}

	public void setOnImageShowItemKeyRightCallBack(
			ImageShowView.OnImageShowItemKeyRightCallBack classifyKeyRightCallBack) {
		this.classifyKeyRightCallBack = classifyKeyRightCallBack;
	}

	public void setOnImageShowItemKeyUpClickCallBack(
			ImageShowView.OnImageShowItemKeyUpClickCallBack classifyKeyUpCallBack) {
		this.classifyKeyUpCallBack = classifyKeyUpCallBack;
	}

	public void setOnImageShowViewClickCallBack(
			ImageShowView.OnImageShowViewClickCallBack viewClickCallBack) {
		this.viewClickCallBack = viewClickCallBack;

	}

	public void setViewMargin(int viewMargin) {
		// Takes effect at the next layout; negative values make tiles overlap.
		this.viewMargin = viewMargin;
	}

	public void startScroll(View view) {
		if (view != null) {
			if (scroller != null) {
				// 如果滚动动画尚未完成, 直接停止
				if (!scroller.isFinished()) {

					scroller.abortAnimation();

				}
			}

			int[] location = new int[2];
			view.getLocationOnScreen(location);
			DebugTool.debug("ImageShowView", "getLeft=" + getLeft());
			getLocationOnScreen(screenLocation);
			DebugTool.debug("ImageShowView", "location[0]=" + location[0]
					+ "view.getwidth=" + view.getWidth() + "getWidth()="
					+ getWidth() + "getScrollX=" + getScrollX());
			DebugTool.debug("ImageShowView", "locationPosition[0]="
					+ screenLocation[0]);
			// Scrolls only when the tile is partly off either edge. Example: a 300-pixel tile
			// whose right edge plus 10% passes the view's width scrolls right by 330 over 500 ms;
			// a tile starting left of the view scrolls left by 330.
			if (location[0] - screenLocation[0] + view.getWidth() * 1.1 > getWidth()) {
				// 向右滚动
				scroller.startScroll(getScrollX(), 0,
						(int) (view.getWidth() * 1.1), 0, 500);
			} else if (location[0] - screenLocation[0] < 0)
				// 向左滚动
				{ DebugTool.debug("ImageShowView", "向左边滚动");
				scroller.startScroll(getScrollX(), 0,
						-(int) (view.getWidth()*1.1), 0, 500);
			}

			// Invalidating makes computeScroll run and step the animation.
			invalidate();
		}
	}

	/**
	 * 更新内容
	 * */
	public void updateChildViews() {
		// Appends the cached views, then removes the first startIndex old children, so only the
		// new set remains.
		int startIndex = getChildCount();
		int count = childViews.size();
		for (int i = 0; i < count; i++) {
			View tempView = childViews.get(i);
			addView(tempView);
		}
		removeViews(0, startIndex);
	}

	public interface CallBrack {

		void RightToReachFinal(int position);

		void currentLocation(int position, int maxScrollX, int left,
				int startMargin);

		void leftNoToReachFinal(int position);

		void leftToReachFinal(int position);

		void rightNoToReachFinal(int position);

	}

	public interface OnImageShowItemKeyDownClickCallBack {
		public void onClassifyItemKeyDown();
	}

	public interface OnImageShowItemKeyLeftCallBack {
		public void onClassifyKeyLeftClick();
	}

	public interface OnImageShowItemKeyRightCallBack {
		public void onClassifyKeyRightClick();
	}

	public interface OnImageShowItemKeyUpClickCallBack {
		public void onClassifyKeyUpClick();
	}

	public interface OnImageShowViewClickCallBack {
		public void onGameInfoClick(GameInfo gameInfo);
	}

	/** 新建的格子换上后唤醒等待的线程 */
	private static class ImageShowChildLoadRunnable implements Runnable {
		private final ImageShowView owner;

		ImageShowChildLoadRunnable(ImageShowView owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// Replaces every child with the views prepared in childViews.
			owner.removeAllViews();
			for (View child : owner.childViews) {
				owner.addView(child);
			}
			// loading is cleared before the notify, so the woken setGroup caller and later
			// decideLoadMore calls see it as finished.
			owner.loading = false;
			owner.requestLayout();
			synchronized (owner.loadLock) {
				owner.loadLock.notifyAll();
			}
		}
	}

	/** 触摸图片时让它得到焦点, 触摸事件继续传递 */
	private static class ImageShowItemTouchListener implements View.OnTouchListener {
		private final ImageShowView owner;

		ImageShowItemTouchListener(ImageShowView owner) {
			this.owner = owner;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Focusing the touched tile fires ImageShowItemFocusListener, which scrolls it
				// into view; returning false lets the touch continue.
				v.requestFocusFromTouch();
			}
			return false;
		}
	}

	/** 图片得到焦点: 显示光效并滚进可见区域 */
	private static class ImageShowItemFocusListener implements View.OnFocusChangeListener {
		private final ImageShowView owner;

		ImageShowItemFocusListener(ImageShowView owner) {
			this.owner = owner;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Shows the highlight layer only while the tile has focus.
			View cloud = v.findViewById(R.id.riv_backcloud);
			if (cloud != null) {
				cloud.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
			}
			if (hasFocus) {
				owner.startScroll(v);
			}
		}
	}

	/** 点击图片: 全屏查看 */
	private static class ImageShowItemClickListener implements View.OnClickListener {
		private final ImageShowView owner;

		ImageShowItemClickListener(ImageShowView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			if (!owner.clickable) {
				return;
			}
			int position = ((MyCloudFramLayout) v).getPosition();
			// Opens nothing until a group is set, or when the position is out of range.
			if (owner.handleImgInfos != null && position >= 0 && position < owner.handleImgInfos.size()) {
				Intent intent = new Intent(owner.context, FullScreenShowActivity.class);
				// Passes a new ArrayList copy of the whole list plus the clicked position, so the
				// full-screen view can page through every image.
				intent.putExtra("urlinfos", new java.util.ArrayList<HandleImgInfo>(owner.handleImgInfos));
				intent.putExtra("position", position);
				owner.context.startActivity(intent);
			}
		}
	}
}
