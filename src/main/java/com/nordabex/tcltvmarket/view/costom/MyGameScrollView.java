/*
 * Lays out its children as a horizontally scrolling two-row grid, where each even-index child sits
 * in the upper row and the next odd-index child sits below it in the same column. onLayout also
 * records the total content width in contentWidth. computeScroll and the ACTION_UP branch of
 * onTouchEvent both keep the scroll position between 0 and contentWidth minus the view width, so
 * scrolling is only bounded once a layout has run. onInterceptTouchEvent uses the touch slop to
 * decide when a drag is taken from the children, and onTouchEvent then moves the content with
 * scrollBy. D-pad presses at the grid's edges are first offered to an OnBoundCellMoveListener, and
 * getChildDrawingOrder draws the focused child last.
 */
package com.nordabex.tcltvmarket.view.costom;

import com.nordabex.tcltvmarket.model.entity.GameInfo;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GamepadTool;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

public class MyGameScrollView extends ViewGroup {
	public static final String TAG = "MyGameScrollView";
	@SuppressWarnings("unused")
	private Context context=null;
	/**第一列子控件的起始left值*/
	private static final int leftMargin=(int) (77*BaseApplication.sScreenWZoom);
	protected ImageFetcher mImageFetcher;
	public static int SNAP_VELOCITY = 600;
	private Scroller scroller = null;
	/**
	 * view左右间距
	 */
	private int viewMargin = (int) (-161*BaseApplication.sScreenWZoom);
	/**
	 * 第一排的top值
	 */
	private int evenRowOffset = (int) (37*BaseApplication.sScreenWZoom);
	
	/**第二排的top值*/
	private int oddRowOffset = (int) (-123*BaseApplication.sScreenWZoom);
	
	/**
	 * 在视图向右or向左滑动至start或end位置时偏移量
	 */
	private int marginStartEnd = (int) (20*BaseApplication.sScreenWZoom);
	/**
	 * 所有子控件排列后的总宽度
	 */
	private int contentWidth = 0;
	@SuppressWarnings("unused")
	private int scrollThreshold=10;
	
	MyGameScrollView.OnImageViewClickCallBack imageClickCallBack = null;
	private MyGameScrollView.OnBoundCellMoveListener boundCellMoveListener = null;
	/**
	 * 计算拖动速度
	 */
	private VelocityTracker velocityTracker = null;
	/**
	 * 拖动的状态
	 */
	private int dragState=0;
	/**
	 * 最小用户认定是滑动的距离
	 */
	private int touchSlop = 0;
	/**
	 * Shared by both touch methods: the intercept pass records the down point but does not update
	 * it on MOVE, so the first move that reaches onTouchEvent scrolls by the whole distance since
	 * the down.
	 */
	private float lastTouchX = 0;
	
	private ScrollHelper helper = new ScrollHelper(this);
	private OnTouchListener touchListener = new ScrollTouchListener(this);
	private OnClickListener clickListener  =new ScrollClickListener(this);

	public MyGameScrollView(Context context) {
		super(context);
		this.context=context;
		init();
		setChildrenDrawingOrderEnabled(true);
	}



	public MyGameScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
		setChildrenDrawingOrderEnabled(true);
	}


	/**
	 * The constructors store context before calling this, because it reads that field. The context
	 * must be a BaseActivity, since it is cast to one to get the image fetcher.
	 */
	private void init(){
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mImageFetcher = ((BaseActivity)context).getmImageFetcher();
		
		// The int += float narrows by truncation: on a 1920-wide screen both offsets gain exactly
		// 6, and on a 3840-wide screen they gain 12.
		viewMargin += 6*(BaseApplication.mScreenWidth/(float)(1920));
		oddRowOffset += 6*(BaseApplication.mScreenWidth/(float)(1920));
	}

	/**
	 * 添加子apk控件
	 * @param child apk控件
	 */
	@Override
	public void addView(View child) {
		DebugTool.info("MyGameScrollView", "[addView] ");
		super.addView(child);
	}

	@Override
	public void computeScroll() {
		// While an animation started by startScroll runs, its position is applied and another
		// frame is requested.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		if (getScrollX() < 0) {
			scrollTo(0, 0);
			postInvalidate();
		}
		// The right limit only applies when the content is wider than the view; for example, with
		// contentWidth 3000, width 1920 and scrollX 1200, the view is pulled back to 1080.
		if (getScrollX() + getWidth() > contentWidth && contentWidth > getWidth()) {
			scrollTo(contentWidth - getWidth(), 0);
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 更改左右间距
	 * @param viewMargin
	 */
	public void setViewMargin(int viewMargin) {
		this.viewMargin = viewMargin;
	}

	/**
	 * 设置滑动到边缘的偏移量
	 * @param marginStartEnd
	 */
	public void setMarginStartEnd(int marginStartEnd) {
		this.marginStartEnd = marginStartEnd;
	}

	public void setOnImageViewClickCallBack(
			MyGameScrollView.OnImageViewClickCallBack imageviewClickCallBack) {
		this.imageClickCallBack = imageviewClickCallBack;
	}

	/**
	 * 子控件的measure 在onMeasure后进行
	 * @param widthMeasureSpec 父控件的宽度约束
	 * @param heightMeasureSpec 父控件的高度约束
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The sizes super computed are replaced by the raw spec sizes, whatever the spec mode.
		setMeasuredDimension(
				MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			// The view's current width and height are passed as the children's specs, and before
			// the first layout both are 0.
			childAt.measure(getWidth(), getHeight());
		}
	}

	/**
	 * 为子控件设置布局
	 * 这里对子控件左上坐标进行设置
	 * @param changed 是否有变化 or 需要调用 onLayout(boolean changed, int l, int t, int r, int b) 
	 * @param l 子控件左坐标
	 * @param t 子控件上坐标 
	 * @param r 子控件右坐标
	 * @param b 子控件下坐标 
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		// Worked example at zoom 1 with four children 300 wide (viewMargin -155): children 0 and 1
		// start at 77, 2 and 3 at 222, and contentWidth ends at 222+300+20=542.
		int left = leftMargin, top = getPaddingTop();
		int minAheadViewHeight = -1;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
			//获取到最钱面的view的高度，以备后用
			if (minAheadViewHeight < 0) {
				minAheadViewHeight = child.getHeight() + top;
			}
			//标记child是不是偶数行的view
			boolean isEvenLine = false;
			//如果child是偶数行Margin值是evenMargin，否则是oddMargin
			if (i % 2 == 0) {
				child.layout(left, top + evenRowOffset, left + childWidth, 
						top + childHeight + evenRowOffset);
				isEvenLine = true;
			} else {
				child.layout(left, top + childHeight + oddRowOffset, left + childWidth, 
						top + childHeight * 2 + oddRowOffset);
				isEvenLine = false;
			}
			//如果是最后一个int在添加一个marginOffet
			if (i == childCount - 1) {
				left += childWidth + marginStartEnd;
			}
			//如果是计数行，直接在添加一个Margin值
			else {
				// left only advances after the lower cell of a pair, or after the last child
				// whatever its row.
				if (!isEvenLine) {
					left += childWidth + viewMargin;
				}
			}
			
			child.requestLayout();
		}
		contentWidth = left;
		System.out.println("startleft="+left+",width="+this.getWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		super.onTouchEvent(event);
		float touchX = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (scroller != null) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
			}
			lastTouchX = touchX;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left makes this positive and scrolls the content right: lastTouchX
			// 500 and touchX 460 give scrollBy(40).
			int dragDistance = (int)(lastTouchX-touchX);
			/**移动手指时的操作*/
			scrollBy(dragDistance, 0);
			lastTouchX = touchX;
			
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			
			// Pulls an overscroll back at once: with contentWidth 3000, width 1920 and currX 1200,
			// this scrolls by -120.
			int currX = getScrollX();
			if (currX < 0) {
				scrollBy(-currX, 0);
			}
			else if (currX+getWidth() > contentWidth) {
				scrollBy(-(currX+getWidth()-contentWidth), 0);
			}
			invalidate();
			
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			dragState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragState = 0;
			break;
		default:
			break;
		}
		
		// Every event is consumed, so a drag that starts on empty space still scrolls the view.
		return true;
	}

	/**
	 * 在ViewGroup的 onInterceptTouchEvent(MotionEvent ev) 方法中根据TouchEvent返回來的事件判定是否進行截断
	 * @param ev 触摸事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = true;
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE && dragState != 0) {
			return intercepted;
		}
		
		float touchX = ev.getX();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = touchX;
				// A down while an animation is still running is taken at once, so the user can
				// catch the moving content.
				dragState = scroller.isFinished()?0:1;
				break;
			case MotionEvent.ACTION_CANCEL:
				dragState = 0;
				break;
			case MotionEvent.ACTION_UP:
				dragState = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// Once the finger has moved more than touchSlop from the down point, the gesture
				// belongs to this view and the children stop receiving it.
				if ((int)Math.abs(lastTouchX - touchX) > touchSlop) {
					dragState = 1;
				}
				break;
		}
		
		if (dragState != 0) {
			intercepted = true;
		} else {
			intercepted = false;
		}
		
		return intercepted;
	}

	public void notifiDataChange(boolean needRefresh){
		invalidate();
	}

	public void startScroll(android.view.View view){
		if(view != null){

			if (scroller != null) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
			}

			int[] location = new int[2];
			view.getLocationOnScreen(location);

			// Getting close to either screen edge starts a 500 ms scroll of 1.5 view widths; for
			// example, a 200-wide view at x 1700 in a 1920-wide container gives 1700+300>1920, so
			// the content scrolls by +300. computeScroll then applies and clamps the scroll.
			if ((location[0]+view.getWidth()*1.5)>this.getWidth()) {
				scroller.startScroll(getScrollX(), 0, (int)(view.getWidth()*1.5), 0, 500);
			}
			else if (location[0]<0) {
				scroller.startScroll(getScrollX(), 0, -(int)(view.getWidth()*1.5), 0, 500);
			}
			invalidate();
		}
	}

	public void scrollToFirstPosAndFocus(){
		if(this.getChildCount() > 0){
			View view = this.getChildAt(0);
			// Only focus moves to the icon inside the first child; the scroll position is not
			// changed here.
			View firstItem = view.findViewById(R.id.game_scroll_icon_id);
			if(firstItem != null){
				firstItem.requestFocusFromTouch();
			}
		}
	}
	public void scrollToFirstPos(){
		scrollToFirstPosAndFocus();
	}

	public void tryRequestChildFocus(){
		scroller.getCurrX();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if (action == KeyEvent.ACTION_DOWN) {
			if(GamepadTool.isDirectionLeft(keyCode)
				|| GamepadTool.isDirectionRight(keyCode)
				|| GamepadTool.isDirectionUp(keyCode) ){
				int count = getChildCount();
				View focusedView = null;
				if (count > 0) {
					focusedView = getFocusedChild();
				}

				if (null != focusedView) {
					int index = indexOfChild(focusedView);
					// Indices 0 and 1 form the first column. If no listener is set, or the
					// listener returns false, the key falls through to the up check and then to
					// the normal dispatch.
					if ((index == 0 || index == 1) && GamepadTool.isDirectionLeft(keyCode)) {
						if(null != boundCellMoveListener && boundCellMoveListener.onFirstColumnCellLeftMove()){
							return true;
						}
					} else if((index == count - 1 || index == count - 2) && GamepadTool.isDirectionRight(keyCode)){
						if(null != boundCellMoveListener && boundCellMoveListener.onLastColumnCellRightMove()){
							return true;
						}else{
							return super.dispatchKeyEvent(event);
						}
					}

					// An even index is the upper row, so pressing up there leaves the grid.
					if(index % 2 == 0 && GamepadTool.isDirectionUp(keyCode)){
						if(null != boundCellMoveListener && boundCellMoveListener.onFirstRowCellUpMove()){
							return true;
						}
					}
				
				}

			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int iteration) {
		if (hasFocus()) {
			View focusedView = getFocusedChild();
			if (focusedView != null) {
				// The focused child is drawn last and the ones after it are drawn in reverse: with
				// 5 children and index 2 focused, the order is 0,1,4,3,2.
				int focusedIndex = indexOfChild(focusedView);
				if (focusedIndex >= 0) {
					if (iteration < focusedIndex) {
						return iteration;
					} else {
						return childCount - 1 - iteration + focusedIndex;
					}
				}
			}
		}
		return super.getChildDrawingOrder(childCount, iteration);
	}

	public MyGameScrollView.OnBoundCellMoveListener getmOnBoundCellMoveListener() {
		return boundCellMoveListener;
	}

	public void setmOnBoundCellMoveListener(
			MyGameScrollView.OnBoundCellMoveListener moveFocusListener) {
		this.boundCellMoveListener = moveFocusListener;
	}

	public Scroller getmScroller() {
		return scroller;
	}

	/**
	 * computeScroll and onInterceptTouchEvent dereference this field without a null check, so the
	 * replacement must not be null.
	 */
	public void setmScroller(Scroller mScroller) {
		this.scroller = mScroller;
	}

	@Override
	public void removeViewAt(int index) {
		DebugTool.info("MyGameScrollView", "[removeViewAt] ");
		super.removeViewAt(index);
	}

	public interface CallBrack{
		public void leftToReachFinal(int count);
		public void RightToReachFinal(int count);
		public void leftNoToReachFinal(int count);
		public void rightNoToReachFinal(int count);
		public void currentLocation(int x,int y, int right, int bottom);
	}

	/**
	 * Called from dispatchKeyEvent on a key down at the grid's edges.
	 */
	public interface OnBoundCellMoveListener{
		/** for last column cell move right, Returns *true* if the event is consumed */
		public boolean onLastColumnCellRightMove();
		/** for first column cell move left, Returns *true* if the event is consumed */
		public boolean onFirstColumnCellLeftMove();
		/** for first row cell move top, Returns *true* if the event is consumed */
		public boolean onFirstRowCellUpMove();
	}

	public interface OnImageViewClickCallBack {
		public void onGameInfoClick(GameInfo info);
	}
}
