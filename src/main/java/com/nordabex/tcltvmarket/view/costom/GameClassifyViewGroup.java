/*
 * Shows a horizontal, scrollable row of game tiles whose neighbours overlap, filled from a Group
 * of GameInfo in pages of six. setGroup inflates the first page into pendingChildViews, fills it
 * through notifiDataChange and swaps it in on the handler's thread, blocking other callers on
 * loadLock until the swap runs. When a tile gains focus, FocusChangeListener scrolls it into view
 * and calls decideLoadMore, which appends and fills the next page. Key events on a focused tile go
 * to the click listener or the external callbacks, and touch drags scroll the row, clamped to
 * contentWidth.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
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
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.BitmapRecyleUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImageUtil;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

import java.util.ArrayList;

/**
 * 横向排列的游戏分类视图，相邻子视图按viewMargin（默认-220像素，按屏幕缩放）偏移
 */
public class GameClassifyViewGroup extends ViewGroup {
	public static final String TAG = "GameClassifyViewGroup";
	/**
	 * Only its size is used: initDefaultView adds that many blank tiles, and removeAddItemView
	 * keeps that many children.
	 */
	public Group<GameInfo> defaultGameInfos;
	private BitmapDrawable backgroundDrawable;
	private Scroller scroller = null;
	/**
	 * Because this is negative, each tile starts before the previous one ends, so tiles overlap
	 * and getChildDrawingOrder decides which one shows on top.
	 */
	private int viewMargin = (int) (220 * -1 * BaseApplication.sScreenWZoom); // 视图的左右边距
	private int marginStartEnd = (int) (20 * BaseApplication.sScreenWZoom); // 最后一个视图之后的间距
	/**
	 * computeScroll and onTouchEvent use this as the right limit for scrolling.
	 */
	private int contentWidth = (int) (0 * BaseApplication.sScreenWZoom); // 内容总宽度，在onLayout中计算
	/**
	 * Used as the x of the first child in onLayout in place of getPaddingLeft.
	 */
	private int startPadding = (int) (50 * BaseApplication.sScreenWZoom);
	/**
	 * 控制手动滑动时，产生一定容错率的间距
	 */
	private int minSlop = 10;
	/**
	 * loadedCount is how many gameInfos entries have tiles, loadStartIndex is the first index of
	 * the last page added, and hasMore is false once every entry has a tile.
	 */
	int loadedCount = 0;
	int loadStartIndex = 0;
	boolean hasMore = true;
	private boolean ableClick = true;

	/**
	 * Read by isNotice for each tile as it is filled, so it must be set before notifiDataChange
	 * runs.
	 */
	boolean showNotice = false;
	// 表示是否在加载
	boolean isLoading = false;
	/**
	 * Holds the first page of a new group until updateChildViews attaches it.
	 */
	private ArrayList<View> pendingChildViews = new ArrayList<View>();
	private Group<GameInfo> gameInfos;
	/**
	 * Guards paging in decideLoadMore and is the monitor setGroup waits on until
	 * PostLayoutRunnable has swapped the views.
	 */
	Object loadLock = new Object();
	/**
	 * Bound to the looper of the thread that constructs the view; setGroup compares against it to
	 * decide whether to swap inline.
	 */
	private Handler handler = new Handler();
	public static int SNAP_VELOCITY = 600;
	
	protected ImageFetcher mImageFetcher;
	/**
	 * Reset to 0 by setGroup; setCurscreenFouces focuses the child at this index.
	 */
	int currentIndex = 0;
	private VelocityTracker velocityTracker = null;
	/**
	 * touch状态：0 静止，1 正在滑动
	 */
	private int touchState = 0;
	private int touchSlop = 0; // 被认为是滑动的最小距离
	private float lastTouchX = 0;

	private OnClassifyItemKeyUpClickCallBack upClickCallBack;
	private OnClassifyItemKeyDownClickCallBack keyDownCallBack;
	private OnClassifyItemKeyLeftCallBack leftCallBack;
	private OnClassifyItemKeyRightCallBack rightCallBack;
	
	private OnImageViewClickCallBack imageClickCallBack;

	/**
	 * Child drawing order is enabled so that getChildDrawingOrder is consulted; context must be a
	 * BaseActivity because initViews casts it.
	 */
	public GameClassifyViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		setChildrenDrawingOrderEnabled(true);
	}

	public GameClassifyViewGroup(Context context) {
		super(context);
		this.context = context;
		initViews();
		setChildrenDrawingOrderEnabled(true);
	}

	/**
	 * Relies on this.context being set first, since the constructors assign it before calling
	 * here.
	 */
	private void initViews() {
		scroller = new Scroller(this.context);
		touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
		mImageFetcher = ((BaseActivity) context).getmImageFetcher();
		if (backgroundDrawable == null) {
			backgroundDrawable = ImageUtil.readBitMapDrawable(R.drawable.app_item_over);
		}
	}

	/**
	 * 滚动到已加载内容末尾附近时加载下一页
	 */
	void decideLoadMore(int position) {
		DebugTool.debug("GameClassifyViewGroup", "DecideLoadMore");
		// Loads when focus is within three tiles of the loaded end, e.g. loadedCount 6 triggers at
		// position 3 or later.
		if (position >= loadedCount - 3 && hasMore) {
			// isLoading is checked under loadLock so that paging and setGroup's swap do not
			// overlap.
			synchronized (loadLock) {
				if (!isLoading) {
					addChildView();
					try {
						// isAddAll true fills getChildAt(i), so child indexes must match gameInfos
						// indexes.
						notifiDataChange(true, loadStartIndex, loadedCount, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * The only shown way, besides an empty group, to clear isLoading and allow paging or another
	 * setGroup.
	 */
	void resetLoading() {
		isLoading = false;
	}

	/**
	 * Appends up to six blank tiles, e.g. 20 entries with 12 loaded adds 6 (hasMore true), then 2
	 * (hasMore false); exactly 6 remaining also ends with hasMore false.
	 */
	public void addChildView() {
		int childCount = gameInfos.size();
		int pageSize = 6;
		loadStartIndex = loadedCount;
		if ((childCount - loadedCount) > pageSize) {
			loadedCount += pageSize;
			hasMore = true;
		} else {

			pageSize = childCount - loadedCount;
			loadedCount += pageSize;
			hasMore = false;
		}
		// Tiles are attached directly here but stay blank until notifiDataChange fills them.
		for (int k = 0; k < pageSize; k++) {
			View view = inflate(context, R.layout.classify_item, null);
			view.setFocusable(false);
			addView(view);
		}
	}

	@Override
	public void computeScroll() {
		// Advances any running Scroller animation started by startScroll.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		if (getScrollX() < 0) {// 界面小于0的隐藏问题
			scrollTo(0, 0);
			postInvalidate();
		}
		// Clamps the right edge only when the content is wider than the view; a negative scrollX
		// is pulled back to 0 just above.
		if (getScrollX() + getWidth() > contentWidth && contentWidth > getWidth()) {// 界面大于内容宽度的隐藏问题
			scrollTo(contentWidth - getWidth(), 0);
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 处理确认键、上下键，以及位于第一个/最后一个视图时的左右键，交给外部回调响应
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// 获取当前的有焦点的view
		View focusedView = this.getFocusedChild(); // 获取当前子节点的选中节点
		// Without a focused tile every key goes to the default handling.
		if (focusedView != null) {
			// Expects the focused child to wrap two nested FrameLayouts, whose innermost focused
			// child is the MyCloudFramLayout tile.
			View view = ((FrameLayout) ((FrameLayout) focusedView).getFocusedChild()).getFocusedChild();// 获取framelayout选中子节点
			int action = event.getAction();
			int keyCode = event.getKeyCode();

			int topFocusedIndex = this.getChildCount();

			// Confirm keys act like a click on the tile, so ClickListener's bounds check and
			// callback choice apply.
			if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_ENTER)) {
				clickListener.onClick(view);
				return true;
			}
			

			// X and Y presses are consumed and do nothing.
			if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_Y
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)) {
				return true;
			}

			// Down and up are forwarded unconditionally, so these callbacks must be set before
			// keys arrive.
			if (action == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				keyDownCallBack.onClassifyItemKeyDown();
				return true;

			}
			if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
				upClickCallBack.onClassifyKeyUpClick();
				return true;
			}

			/**
			 * 当按键向左时，如果位于第一个视图，交给左侧回调切换内容
			 */
			if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {// 按下向左
				// 得到当前View设置的位置
				int currentViewPosition = ((MyCloudFramLayout) view)
						.getPosition();

				// Only the first tile hands left to the callback; elsewhere left falls through to
				// normal focus movement.
				if (currentViewPosition == 0) {
					DebugTool.debug(TAG, "\u5411\u5de6\u5207\u6362\u5185\u5bb9");
					leftCallBack.onClassifyKeyLeftClick();
					return true;
				}
			}

			if (action == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// 得到当前View设置的位置
				int currentViewPosition = ((MyCloudFramLayout) view)
						.getPosition();

				// Compared with the data size, so right on the last entry goes to the callback
				// even while more tiles are loaded than shown.
				if (currentViewPosition == gameInfos.size() - 1) {
					DebugTool.debug(TAG, "\u5411\u53f3\u5207\u6362\u5185\u5bb9");
					rightCallBack.onClassifyKeyRightClick();
					return true;
				}
			}

		}
		// Key releases and unhandled keys reach here.
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// the first child is the focused item.
		if (hasFocus()) {

			// Draws the focused child last so it sits on top; e.g. with 5 children and focus at 2
			// the order is 0,1,4,3,2, so children after the focus are drawn in reverse.
			View focus = getFocusedChild();
			if (focus != null) {

				int posit = indexOfChild(focus);
				if (posit >= 0) {

					if (i < posit)
						return i;
					else
						return (childCount - 1) - i + posit;
				}
			}
		}
		return super.getChildDrawingOrder(childCount, i);
	}

	/**
	 * Prepares the first page without touching the attached children, which stay visible until
	 * updateChildViews.
	 */
	public void initChildView() {
		final int childCount = gameInfos.size();
		final int pageSize = 6;
		loadedCount = 0;
		loadStartIndex = loadedCount;
		// With 6 or fewer entries all are loaded and hasMore is false; with 7 only 6 are loaded
		// and hasMore is true.
		if (pageSize >= gameInfos.size()) {
			loadedCount = gameInfos.size();
			hasMore = false;
		} else {
			loadedCount = pageSize;
			hasMore = true;
		}
		for (int k = 0; k < loadedCount; k++) {
			View view = inflate(context, R.layout.classify_item, null);
			view.setFocusable(false);
			pendingChildViews.add(view);
		}
	}

	Context context;

	/**
	 * Adds one unfilled tile per default entry.
	 */
	public void initDefaultView() {
		int size = defaultGameInfos.size();
		for (int i = 0; i < size; i++) {
			addView(inflate(context, R.layout.classify_item, null));
			
		}
	}

	/**
	 * Shows or hides the tile's notice badge from showNotice.
	 */
	public void isNotice(ImageView ivNotice) {
		if (showNotice) {
			
			ivNotice.setVisibility(View.VISIBLE);
		} else {
			ivNotice.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 
	 * <li>
	 * 说明：为子视图填充数据
	 * 
	 * @param flag
	 *            未使用
	 * @param start
	 *            加载起始行
	 * @param count
	 *            加载结束行（不含）
	 * @param isAddAll
	 *            为true时使用已添加的子视图，否则使用待添加的视图
	 */

	public void notifiDataChange(boolean flag, int start, int count,
			boolean isAddAll) {
		View view;
		DebugTool.debug("GameClassifyViewGroup", "notifiDataChange  rows = "
				+ gameInfos.size());
		//设置图片的默认背景图
		mImageFetcher.setLoadingImage(R.drawable.loading_img_default_674x380s);
		// count is an exclusive end index, not a length.
		for (int i = start; i < count; i++) {
			// Pending views are read by absolute index, so this path is valid only for the first
			// page starting at 0.
			if (!isAddAll) {
				view = pendingChildViews.get(i);
				view.setTag(gameInfos.get(i).getGameId());
			} else
				view = getChildAt(i);
			ImageView gameImage = ((ImageView) view.findViewById(R.id.showPhoto));
			CloseAcceTextView gameName = (CloseAcceTextView) view.findViewById(R.id.txtShow);
			ImageView itemBg = ((ImageView) view.findViewById(R.id.item_bg));
			
			MyCloudFramLayout viewTest = ((MyCloudFramLayout) view
					.findViewById(R.id.item_root));
			ImageView bg = ((ImageView) view.findViewById(R.id.cloudview));
			ImageView ivNotice = ((ImageView) view.findViewById(R.id.ivNotice));
			bg.setBackgroundDrawable(backgroundDrawable);
			isNotice(ivNotice);
			// Every tile gets the shared touch, focus and click listeners; the click and key
			// handlers find the data through the position set next.
			viewTest.setOnTouchListener(touchListener);
			viewTest.setOnFocusChangeListener(focusChangeListener);
			viewTest.setOnClickListener(clickListener);
			viewTest.setPosition(i);
			
			DebugTool.debug("GameClassifyViewGroup", "row=" + i
					+ ";gameInfos.size=" + gameInfos.size() + ",getChildCount="
					+ this.getChildCount());
			viewTest.setTag(gameInfos.get(i));
			viewTest.setCloudView(bg);
			ImageView light = (ImageView) view.findViewById(R.id.iv_light);
			// The background is chosen by data index, so it cycles every five tiles.
			setItemBg(itemBg, i);
			gameName.setText(gameInfos.get(i).getGameName());
			mImageFetcher.loadImage(gameInfos.get(i).getErectPhoto(),gameImage,light,viewTest);
		}
		// Views still pending are not attached yet, so they are not invalidated.
		if (isAddAll)
			invalidate();
	}

	// 正在横向滑动时拦截触摸事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a drag has started, every further move is taken from the children.
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE
				&& (this.touchState != 0)) {
			return true;
		}
		float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			// A touch that lands while a scroll animation is still running is intercepted at once.
			touchState = this.scroller.isFinished() ? 0
					: 1;
			break;

		case MotionEvent.ACTION_MOVE:
			// A horizontal move beyond the system touch slop turns the gesture into a drag for
			// onTouchEvent.
			int xDiff = (int) Math.abs(lastTouchX - x);
			if (xDiff > touchSlop)
				touchState = 1;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = 0;
			break;
		}
		return touchState != 0;
	}

	// 布局整体视图控制每个VIEW的页面布局设置
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each child gets the full size of this view but advances x by its measured width plus
		// viewMargin; e.g. at zoom 1 with width 400, children start at 50, 230 and 410, and
		// contentWidth becomes 410+400+20 = 830.
		final int childCount = getChildCount();
		int parentLeft = this.startPadding;
		int parentTop = this.getPaddingTop();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			// The last child is laid out even when GONE and is followed by marginStartEnd instead
			// of viewMargin.
			if (i == (childCount - 1)) {
				child.layout(parentLeft, parentTop, parentLeft + getWidth(),
						parentTop + getHeight());
				parentLeft += (width + marginStartEnd);
			} else {
				if (child.getVisibility() != View.GONE) {
					child.layout(parentLeft, parentTop, parentLeft + getWidth(),
							parentTop + getHeight());
					parentLeft += (width + viewMargin);
				}
			}
		}
		// Read by the scroll clamps in computeScroll and onTouchEvent.
		this.contentWidth = parentLeft;
	}

	// 量高
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the full size offered by the parent, then measures each child against this view's
		// current size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(width, height);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.measure(this.getWidth(), this.getHeight());
		}
	}

	/**
	 * 处理横向拖动，松手时回弹到内容范围内
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		/*
		 * 判断滑动数据
		 */
		if (this.velocityTracker == null) {
			// The tracker is kept across events and recycled on ACTION_UP.
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(ev);
		super.onTouchEvent(ev);
		/*
		 * 判断滑动的模式
		 */
		int action = ev.getAction();
		float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (scroller != null && !scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// Moving the finger left gives a positive delta and scrolls the content right.
			int deltaX = (int) (lastTouchX - x);
			scrollBy(deltaX, 0);
			lastTouchX = x;

			break;

		case MotionEvent.ACTION_CANCEL:
			touchState = 0;
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			int scrollX = getScrollX();
			// On release the row is pulled back into range; e.g. width 1280, contentWidth 1500 and
			// scrollX 400 give an overshoot of 180 and a final scrollX of 220.
			if (scrollX < 0) {
				scrollBy(-scrollX, 0);
			}
			/**
			 * 
			 * scrollx+ 当前view的宽了>contentWidth,就会向左回移
			 * 差值 = scrollx+getWidth()-contentWidth
			 */
			else if (scrollX + getWidth() > contentWidth) {
				// If the content is narrower than the view this can go negative; e.g. contentWidth
				// 830, width 1280 and scrollX 0 move to -450, and computeScroll then returns it to
				// 0.
				scrollBy(-(scrollX + getWidth() - contentWidth), 0);
			}
			invalidate();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}

			touchState = 0;
			break;
		}
		// Always consumes the event, so touches reaching this view do not propagate to its parent.
		return true;
	}

	public void removeAddItemView() {
		// Walks from the end so each removal leaves lower indexes unchanged.
		int count = getChildCount();
		int defaultCount = defaultGameInfos.size();
		// 从后往前删除，避免删除后下标前移
		for (int i = count - 1; i >= defaultCount; i--) {
			removeView(getChildAt(i));
		}
	}

	/**
	 * 切换数据时，将选中框返回最左侧
	 */
	public void scrollToFirst() {
		scrollTo(0, 0);
	}

	/**
	 * Focuses the tile at currentIndex, scrolling to the start when that is the first tile.
	 */
	public void setCurscreenFouces() {
		if (gameInfos != null && gameInfos.size() > 0) {
			if (currentIndex == 0)
				scrollTo(0, 0);

			if (getChildAt(currentIndex) != null) {
				getChildAt(currentIndex).findViewById(R.id.item_root)
						.requestFocusFromTouch();
			}
		}
	}
	
	 /**
	  * Synchronized so that concurrent calls replace the data one at a time.
	  */
	 public synchronized void setGroup(Group<GameInfo> goods){
		 DebugTool.debug("GameClassifyViewGroup", "isOp = "+isLoading);
		 // Scrolls to the start on every call, even when the new group is ignored.
		 scrollToFirst();
		 //不在加载状态时才进行加载
		 if(!isLoading){
			 isLoading = true;
			 gameInfos = goods;
			 // An empty group clears isLoading but leaves the old tiles attached while gameInfos
			 // becomes empty.
			 if(gameInfos.size() > 0){
				 pendingChildViews.clear();
				 initChildView();
				 try {
					 // Fills the pending views before they are attached.
					 notifiDataChange(true, loadStartIndex, loadedCount,false);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if(pendingChildViews.size()>0)
				{
					// On the handler's own thread the view swap runs inline; from any other
					// thread it is posted to the handler's message loop.
					if (Looper.myLooper() == handler.getLooper()) {
						updateChildViews();
					} else
					synchronized (loadLock)
					{  
						// From another thread the caller posts the swap and blocks until
						// PostLayoutRunnable has run it.
						handler.post(new PostLayoutRunnable(this));
						try {
							 // wait releases loadLock, so the runnable can take it to call
							 // notifyAll.
							 loadLock.wait();
							} catch (InterruptedException e) {
							  e.printStackTrace();
							} 
					}
				}	
				// Focus restarts at the first tile of the new group.
				currentIndex = 0;
			 }else{
				 DebugTool.debug("GameClassifyViewGroup", "counts<0");
				 isLoading = false;
			 }
		 }
	 }
	
	
	
	 public void setIsAbleClick(boolean isAbleClick){
		 ableClick = isAbleClick;
	 }
	 
	 
	 public void setIsNotice(boolean isNotice){
		 showNotice = isNotice;
	 }
	 /**
	  * 按位置轮流设置item的背景图片
	  * @param item_bg  ImageView   
	  * 
	  */
	 public void setItemBg(ImageView item_bg,int i){
		 // i%5 picks one of five backgrounds, e.g. index 7 gives case 2.
		 int ranNum = i%5;
		 DebugTool.debug(TAG, "\u968f\u673a\u6570"+ranNum);
		 switch (ranNum) {
		case 0:
			BitmapRecyleUtil.checkBitmapRecyle(item_bg);		
			item_bg.setBackgroundResource(R.drawable.poster_y);
			break;

		case 1:
			
			BitmapRecyleUtil.checkBitmapRecyle(item_bg);
			item_bg.setBackgroundResource(R.drawable.poster_z);
			break;
			
		case 2:
			
			BitmapRecyleUtil.checkBitmapRecyle(item_bg);
			item_bg.setBackgroundResource(R.drawable.poster_y_red);
			break;
			
		case 3:
			
			BitmapRecyleUtil.checkBitmapRecyle(item_bg);
			item_bg.setBackgroundResource(R.drawable.poster_y_purple);
			break;
			
		case 4:
			
			
			BitmapRecyleUtil.checkBitmapRecyle(item_bg);
			item_bg.setBackgroundResource(R.drawable.poster_y_blue);
			break;
		// Reached only for a negative i, which leaves the background unchanged.
		default:
			break;
		}
		 
	 }

	/**
	 * Used for the gap after the last child at the next layout.
	 */
	public void setMarginStartEnd(int marginStartEnd) {
		this.marginStartEnd = marginStartEnd;
	}

	public void setOnClassifyItemKeyDownClickCallBack(
			OnClassifyItemKeyDownClickCallBack keyUpClickCallBack) {
		this.keyDownCallBack = keyUpClickCallBack;
	}

	public void setOnClassifyItemKeyLeftCallBack(
			OnClassifyItemKeyLeftCallBack leftCallBack) {
		this.leftCallBack = leftCallBack;
	}

	public void setOnClassifyItemKeyRightCallBack(
			OnClassifyItemKeyRightCallBack rightCallBack) {
		this.rightCallBack = rightCallBack;
	}

	public void setOnClassifyItemKeyUpClickCallBack(
			OnClassifyItemKeyUpClickCallBack keyUpClickCallBack) {
		this.upClickCallBack = keyUpClickCallBack;
	}
	
	
	public void setOnImageViewClickCallBack(OnImageViewClickCallBack imageClickCallBack){
		this.imageClickCallBack = imageClickCallBack;
	}

	/**
	 * 外部提供给外部的视图间距布局数值大小
	 * 
	 * @param value
	 */
	public void setViewMargin(int value) {
		// Takes effect at the next onLayout.
		this.viewMargin = value;
	}

	/**
	 * 选中的视图超出可见范围时，自动向对应方向滑动
	 * 
	 * @param selectedView
	 */
	public void startScroll(View selectedView) {
		// Any running animation is cancelled first, so the new scroll starts from the current
		// position.
		if (selectedView != null) {
			if (scroller != null && !scroller.isFinished()) {
				scroller.abortAnimation();
			}
			int[] outLocation = new int[2];
			selectedView.getLocationOnScreen(outLocation);
			// Compares the tile's screen x plus one and a half widths with this view's width; e.g.
			// x 1000, tile 300 and view 1280 scroll 170 px right over 170 ms.
			if ((double)outLocation[0] + selectedView.getWidth() * 1.5 > getWidth()) {
				scroller.startScroll(getScrollX(), 0, (int) (Math
						.abs(outLocation[0]) + selectedView.getWidth() * 1.5- getWidth()), 0,
						(int) (Math.abs(outLocation[0])
								+ selectedView.getWidth() * 1.5- getWidth()));
			} else if (outLocation[0] < 0) {
				// A tile off the left edge scrolls by 1.5 times its x, e.g. x -100 scrolls 150 px
				// left over 150 ms.
				scroller.startScroll(getScrollX(), 0,
						(int) (outLocation[0] * 1.5), 0,
						Math.abs((int) (outLocation[0] * 1.5)));
			}
			postInvalidate();
		}
	}
	
	/**
	 * <li>说明：添加待加载的childview，并移除原有的childview
	 *
	 */
	public void updateChildViews() {
		// New views are appended after the old ones, then the first viewCount children are
		// removed, so the new tiles end up at indexes 0 to pendingCount-1.
		int viewCount = this.getChildCount();
		int pendingCount = pendingChildViews.size();
		for (int i = 0; i < pendingCount; i++) {
			addView(pendingChildViews.get(i));
		}
		this.removeViews(0, viewCount);
	}
	/**
	 * These are created by field initializers before the constructor body runs, so they exist
	 * before any tile is filled.
	 */
	private View.OnTouchListener touchListener = new TouchListener(this);
	private OnClickListener clickListener = new ClickListener(this);
	private FocusChangeListener focusChangeListener = new FocusChangeListener(this);

	public interface CallBrack {
		public void currentLocation(int left, int top, int right, int bottom);

		public void leftNoToReachFinal(int value);

		public void leftToReachFinal(int value);

		public void rightNoToReachFinal(int value);

		public void RightToReachFinal(int value);
	}

	/**
	 * Called on D-pad down while a tile is focused.
	 */
	public interface OnClassifyItemKeyDownClickCallBack {
		public void onClassifyItemKeyDown();
	}

	/**
	 * Called on D-pad left at the first tile.
	 */
	public interface OnClassifyItemKeyLeftCallBack {
		public void onClassifyKeyLeftClick();
	}

	/**
	 * Called on D-pad right at the last data entry.
	 */
	public interface OnClassifyItemKeyRightCallBack {
		public void onClassifyKeyRightClick();
	}

	/**
	 * Called on D-pad up while a tile is focused.
	 */
	public interface OnClassifyItemKeyUpClickCallBack {
		public void onClassifyKeyUpClick();
	}

	/**
	 * When set, replaces the default opening of the detail screen on click.
	 */
	public interface OnImageViewClickCallBack {
		void onGameInfoClick(GameInfo goods);
	}

	/** 新的格子准备好后换上, 唤醒等待的加载线程 */
	private static class PostLayoutRunnable implements Runnable {
		/**
		 * Keeps a reference to its owner instead of an outer instance because the class is static.
		 */
		private final GameClassifyViewGroup owner;

		PostLayoutRunnable(GameClassifyViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// The swap runs before notifyAll, so the waiting setGroup resumes only after the new
			// tiles are attached.
			owner.updateChildViews();
			synchronized (owner.loadLock) {
				owner.loadLock.notifyAll();
			}
		}
	}

	/** 触摸格子时让它得到焦点, 触摸事件继续传递 */
	private static class TouchListener implements View.OnTouchListener {
		private final GameClassifyViewGroup owner;

		TouchListener(GameClassifyViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Touching a tile focuses it, which triggers FocusChangeListener's scrolling and
				// paging.
				v.requestFocusFromTouch();
			}
			// Returns false so that clicks and the parent's drag handling still get the event.
			return false;
		}
	}

	/** 点击格子: 有回调时回调它对应的游戏, 否则打开游戏详情 */
	private static class ClickListener implements OnClickListener {
		private final GameClassifyViewGroup owner;

		ClickListener(GameClassifyViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			// Uses the position set by notifiDataChange.
			int position = ((MyCloudFramLayout) v).getPosition();
			// Stale positions beyond the current data, e.g. from tiles of a previous group, are
			// ignored.
			if (position < 0 || position >= owner.gameInfos.size()) {
				return;
			}
			if (owner.imageClickCallBack != null) {
				owner.imageClickCallBack.onGameInfoClick(owner.gameInfos.get(position));
			} else {
				Intent intent = new Intent(owner.context, GameDetailActivity.class);
				intent.putExtra(GameDetailActivity.GAME_INFO, owner.gameInfos.get(position));
				intent.putExtra("notice", owner.showNotice);
				owner.context.startActivity(intent);
			}
		}
	}

	/** 格子得到焦点: 显示光效, 滚进可见区域, 接近末尾时加载下一页 */
	private static class FocusChangeListener implements View.OnFocusChangeListener {
		private final GameClassifyViewGroup owner;

		FocusChangeListener(GameClassifyViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The focus highlight set by notifiDataChange is shown only while the tile has focus.
			View cloud = ((MyCloudFramLayout) v).getCloudView();
			if (cloud != null) {
				cloud.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
			}
			if (hasFocus) {
				// Scrolling happens first, then paging, which may append tiles to the right.
				owner.startScroll(v);
				owner.decideLoadMore(((MyCloudFramLayout) v).getPosition());
			}
		}
	}
}
