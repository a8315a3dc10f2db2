/*
 * Horizontally scrolling container that lays its children out as a two-row staggered grid:
 * even-index children go in the top row, odd-index children in the bottom row, and the x position
 * moves on only after each odd child. Scrolling comes from touch drags and from Scroller
 * animations started by startScroll and the scrollToFirstPos methods. computeScroll and the
 * ACTION_UP branch both clamp scrollX using contentRight, which onLayout computes, so clamping is
 * only correct after a layout pass. Direction key presses at the grid edges can be consumed by an
 * OnBoundCellMoveListener. The focused child is drawn on top of the others.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GamepadTool;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

public class MyAppScrollView extends ViewGroup  {
	public static final String TAG = "MyAppScrollView";
	private Context context;
	private Scroller scroller = null;
	private int viewMargin = -161; /* 每两列间的距离 */
	private int topMargin = 37; /* 距离顶端的距离 */
	private int rowOffset = -123; /* 上下两行间的距离 */
	private int endMargin = 20; /* 最右边距离 */
	private int contentRight = 0;
	private int edgeGap = 10;
	public static int SNAP_VELOCITY = 600;
	private VelocityTracker velocityTracker = null;
	private int touchState = 0;
	private int touchSlop = 0;
	private float lastTouchX = 0;
	protected ImageFetcher mImageFetcher;
	
	public MyAppScrollView(Context context) {
		super(context);
		this.context = context;
		init();
		this.setChildrenDrawingOrderEnabled(true);
	}

	public MyAppScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		this.setChildrenDrawingOrderEnabled(true);
	}



	private void init() {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		mImageFetcher=((BaseActivity)context).getmImageFetcher();
		// Shifts the negative column and row overlaps by the screen width relative to 1920 pixels;
		// e.g. at width 960 the ratio is 0.5, so viewMargin goes from -161 to -158.
		float ration=BaseApplication.mScreenWidth/1920f;
		viewMargin+=6*ration;
		rowOffset+=6*ration;

	}

	public void computeScroll() {
		// Applies the next animation frame, then clamps the result, so an animation that
		// overshoots stops at either edge.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}

		//滑到最左边
			if(getScrollX()<0){
				scrollTo( 0, 0);
				postInvalidate();
		}
		//滑到最右边
		if(getScrollX()+getWidth()>contentRight){
			// Right-edge clamp applies only when the content is wider than the view; e.g.
			// contentRight 3000, width 1920 and scrollX 1200 snap back to 1080.
			if(contentRight>getWidth()){
				scrollTo( contentRight-getWidth(), 0);
				postInvalidate();
			}
		}
		super.computeScroll();
	
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();

		if (action == KeyEvent.ACTION_DOWN
				&& (GamepadTool.isDirectionLeft(keyCode)
						|| GamepadTool.isDirectionRight(keyCode) || GamepadTool
							.isDirectionUp(keyCode))) {
			int childCount = getChildCount();
			View focusedView = null;
			if (childCount > 0) {
				focusedView = getFocusedChild();
			}
			if (focusedView != null) {
				int index = indexOfChild(focusedView);
				// Indexes 0 and 1 are the first column's two rows, and the last two indexes are
				// the last column. If the listener returns true the key is consumed; otherwise
				// normal focus search runs.
				if ((index == 0 || index == 1)
						&& GamepadTool.isDirectionLeft(keyCode)) {
					// 第一列向左移动
					if (boundCellMoveListener != null
							&& boundCellMoveListener.onFirstColumnCellLeftMove()) {
						return true;
					}
				} else if ((index == childCount - 1 || index == childCount - 2)
						&& GamepadTool.isDirectionRight(keyCode)) {
					// 最后一列向右移动
					if (boundCellMoveListener != null
							&& boundCellMoveListener.onLastColumnCellRightMove()) {
						return true;
					}
				} else if (index % 2 == 0
						&& GamepadTool.isDirectionUp(keyCode)
						&& boundCellMoveListener != null
						&& boundCellMoveListener.onFirstRowCellUpMove()) {
					// 第一行向上移动
					return true;
				}
			}
		}

		DebugTool.info(TAG, "[dispatchKeyEvent] mScroll x:"
				+ scroller.getCurrX() + " startX:" + scroller.getStartX()
				+ " finalX:" + scroller.getFinalX());
		return super.dispatchKeyEvent(event);
	}



	public void notifiDataChange(boolean b) {
		invalidate();
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;

		final int action = ev.getAction();

		// Once a drag or an animation stop has been recognised, every later move is taken from the
		// children.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState != TouchRecognitionState.IDLE)) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			final float moveX = ev.getX();
			final int xDiff = (int) Math.abs(lastTouchX - moveX);

			// A move counts as a drag only when it goes past touchSlop.
			if (xDiff > touchSlop) {
				touchState = TouchRecognitionState.MOVING;
			}
			break;

		case MotionEvent.ACTION_DOWN:
			final float x = ev.getX();
			lastTouchX = x;

			// A down during a running animation counts as moving, so the touch is intercepted and
			// onTouchEvent can abort the animation.
			touchState = scroller.isFinished() ? TouchRecognitionState.IDLE
					: TouchRecognitionState.MOVING;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TouchRecognitionState.IDLE;
			break;

		default:
			break;
		}


		result=(touchState != TouchRecognitionState.IDLE);
		return result;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		// Holds the top padding despite its name; rows are positioned relative to it.
		int parentLeft = getPaddingTop();
		int startLeft = 77;
		int startTop = parentLeft;
		boolean afterIsNal = true;
		int CounCountHeight = -1;

		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();

			if (CounCountHeight < 0) {
				CounCountHeight = startTop + view.getHeight();
			}

			if (i % 2 == 0) {
				afterIsNal = true;
				startTop = parentLeft;
				// Top-row cells start at the padding plus topMargin.
				view.layout(startLeft, startTop + topMargin, startLeft + width,
						startTop + height + topMargin);
			} else {
				// Bottom-row cells start one cell height below the padding, pulled up by the
				// negative rowOffset so that the rows overlap.
				startTop = parentLeft + height + rowOffset;
				afterIsNal = false;
				view.layout(startLeft, startTop, startLeft + width,
						startTop + height);
			}

			// Advances after the last child by width plus endMargin, and otherwise only after a
			// bottom-row child. With width 400 and viewMargin -155, the pair at x 77 is followed
			// by the next pair at 322.
			if (i == childCount - 1) {
				startLeft = startLeft + width + endMargin;
			} else if (!afterIsNal) {
				startLeft = startLeft + width + viewMargin;
			}
			view.requestLayout();

		}

		// 计算从左至右，view摆放后的总宽度
		contentRight = startLeft;
		System.out.println("startleft=" + startLeft + ",width=" + this.getWidth());
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			view.measure(getWidth(), getHeight());
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		super.onTouchEvent(event);

		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (null != scroller && !scroller.isFinished()) {
				scroller.abortAnimation();
			}

			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left gives a positive dx, so the content scrolls left with the
			// finger.
			final int dx = ((int) (lastTouchX - x));
			scrollBy(dx, 0);
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker velocitytracer = velocityTracker;
			velocitytracer.computeCurrentVelocity(1000);

			int currentX = this.getScrollX();
			/*拖动到最左边超出部分，强制移动到最左边*/
			if (currentX < 0) {
				this.scrollBy(-currentX, 0);
			} /*拖动到最右边超出部分，强制移动到最右边*/
			else if (this.getWidth() + currentX > this.contentRight) {
				currentX = -(currentX + this.getWidth() - this.contentRight);
				this.scrollBy(currentX, 0);
			}
			this.invalidate();

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}

			touchState = TouchRecognitionState.IDLE;
			break;

		case MotionEvent.ACTION_CANCEL:
			touchState = TouchRecognitionState.IDLE;
		default:
			break;
		}

		// Always returns true so this view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * Integer constants used for touchState; this class is never instantiated.
	 */
	private class TouchRecognitionState {
		public static final int IDLE = 0;
		public static final int MOVING = 1;

		private TouchRecognitionState() {

		}
	}
	

	/**
	 * Children before the focused index draw in order, and the rest draw in reverse, so the
	 * focused child draws last. With 5 children and focus on 2, the order is 0, 1, 4, 3, 2.
	 */
	protected int getChildDrawingOrder(int childCount, int i) {
		// get the focused child and draw it last
		if (hasFocus()) {
			View child = getFocusedChild();
			if (child != null) {
				int index = indexOfChild(child);
				if (index >= 0) {
					if (i < index) {
						return i;
					}
					return childCount - 1 - i + index;
				}
			}
		}
		return super.getChildDrawingOrder(childCount, i);
	}

	/**
	 * When a callback returns true, dispatchKeyEvent consumes the key press.
	 */
	private MyAppScrollView.OnBoundCellMoveListener boundCellMoveListener;// 处理移动到左、右和顶部边缘时的事件
/*自定义的itemview点击事件*/
	private OnImageViewClickCallBack imageViewClickCallBack;

	
     /*处理点击事件*/
	public void setOnImageViewClickCallBack(
			OnImageViewClickCallBack imageViewClickCallBack) {
		this.imageViewClickCallBack = imageViewClickCallBack;
	}

	public interface OnBoundCellMoveListener {
		// 在第一列向左移动
		boolean onFirstColumnCellLeftMove();
		// 在最后一列向右移动
		boolean onLastColumnCellRightMove();

		// 在第一行向上移动
		boolean onFirstRowCellUpMove();

	}

	public interface OnImageViewClickCallBack {
		public void onGameInfoClick(GameInfo gameInfo);

	}

	


	public MyAppScrollView.OnBoundCellMoveListener getmOnBoundCellMoveListener() {
		return boundCellMoveListener;
	}

	public void setmOnBoundCellMoveListener(
			MyAppScrollView.OnBoundCellMoveListener mOnBoundCellMoveListener) {
		this.boundCellMoveListener = mOnBoundCellMoveListener;
	}


	/**
	 * On down, paints the focused child white. On up, clears the touched view's background and
	 * moves focus to its cloud view, so the touched view must be a MyCloudFramLayout.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				if (hasFocus()) {
					View focusedChild = getFocusedChild();
					if (focusedChild != null) {
						focusedChild.setBackgroundColor(
								Color.parseColor("#ffffff"));
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				v.setBackgroundColor(Color.parseColor("#00000000"));
				((MyCloudFramLayout) v).getCloudView().requestFocus();
				break;
			}
			return true;
		}

	};

	/**
	 * Scrolls by 1.5 cell widths over 500 ms when the cell's screen x plus 1.5 widths passes this
	 * view's width, or back by the same amount when the cell starts left of the screen. A cell of
	 * width 400 at screen x 1400 in a 1920-wide view moves the content 600 pixels. Any running
	 * animation is aborted first, and computeScroll clamps the result.
	 */
	public void startScroll(View v) {
		if (v == null) {
			return;
		}
		if (null != scroller && !scroller.isFinished()) {
			scroller.abortAnimation();
		}
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		if (location[0] + v.getWidth() * 1.5 > getWidth()) {
			scroller.startScroll(getScrollX(), 0,
					(int) (v.getWidth() * 1.5), 0, 500);
		} else if (location[0] < 0) {
			scroller.startScroll(getScrollX(), 0,
					-(int) (v.getWidth() * 1.5), 0, 500);
		}

		invalidate();
	}

	/**
	 * Animates back to x = 0 from the current scroll position.
	 */
	public void scrollToFirstPos() {
		// Does nothing when there are no children.
		if (getChildCount() > 0) {
			scroller.startScroll(getScrollX(), 0,
					-getScrollX(), 0, 500);
			invalidate();
		}
	}

	public void scrollToFirstPosAndFocus() {
		if (getChildCount() > 0) {
			// Looks up a descendant of the first child by a fixed resource id. Focus is requested
			// at once, while the scroll back is still animating.
			View firstItem = getChildAt(0).findViewById(2131428003);
			scroller.startScroll(getScrollX(), 0,
					-getScrollX(), 0, 500);
			invalidate();
			if (firstItem != null) {
				firstItem.requestFocusFromTouch();
			}
		}
	}
	
	
	/**
	 * Takes effect at the next layout, when the trailing gap after the last cell is added to
	 * contentRight.
	 */
	public void setMarginStartEnd(int endMargin){
		this.endMargin=endMargin;
	}
	
	/**
	 * Replaces the screen-scaled value set in init, so the caller's value is used unscaled.
	 */
	public void setViewMargin(int viewMargin){
		this.viewMargin=viewMargin;
	}

	
	/**
	 * The clicked view's tag must be a GameInfo, or the cast throws.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		public void onClick(View v) {
			if (imageViewClickCallBack != null) {
				imageViewClickCallBack
						.onGameInfoClick((GameInfo) v.getTag());
			}
		}
	};
	public interface CallBrack {
		public void leftToReachFinal(int x);// 滑动到了最左边

		public void leftNoToReachFinal(int x);// 滑动没有到了最左边
		
		public void RightToReachFinal(int x);// 滑动到了最右边

		public void rightNoToReachFinal(int x);// 滑动没有到了最右边

		public void currentLocation(int x, int y, int width,
				int i);
	}
	

	
}
