/*
 * A horizontally scrolling adapter view for D-pad and touch input. It lays out adapter item views
 * left to right, recycles the views that scroll off either end, and animates scrolling through a
 * Scroller. onLayout is the central step: it applies a pending reset or the scroller position,
 * clamps mNextX into [0, maxX], drops off-screen children, fills gaps from the adapter, positions
 * the children and reports edge state to the OnScrollListener. Each item carries a ViewHodler tag
 * whose images are tagged with integer indices (even for the top image, odd for the bottom), so
 * index/2 is the column. Key handling and the posted Runnables read those tags to move focus after
 * a page scroll, and the scroll state is shared between synchronized methods and the gesture
 * listener.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.adapter.HorizontalListViewAdapter;
import com.nordabex.tcltvmarket.control.land.adapter.HorizontalListViewAdapter.ViewHodler;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {
	public static final String TAG = "HorizontalListView";

	// 屏宽缩放系数
	public static final float MAX_VALUE = BaseApplication.sScreenWZoom;
	/**
	 * Pixel threshold for the edge checks: an offset below it counts as the left edge, and content
	 * at or below it beyond the screen's right side counts as the right edge.
	 */
	public static final float MIN_VALUE = 271;

	public boolean mAlwaysOverrideTouch = true;
	protected ListAdapter mAdapter;
	/**
	 * Adapter position of the next item to prepend, one less than the first attached child; -1
	 * means item 0 is attached. rightViewIndex is the next position to append, one past the last
	 * attached child.
	 */
	int leftViewIndex = -1;
	private int rightViewIndex = 0;
	/**
	 * mCurrentX is the offset the children were last laid out for, and mNextX is the target for
	 * the next layout; their difference becomes the shift dx in onLayout.
	 */
	protected int mCurrentX;
	protected int mNextX;
	/**
	 * Largest allowed mNextX; it stays unbounded until fillListRight attaches the last adapter
	 * item.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * Left coordinate of the first attached child; it is zero or negative when that child is
	 * partly scrolled off.
	 */
	private int displayOffset = 0;
	protected Scroller mScroller;
	private GestureDetector gestureDetector;
	/**
	 * Children removed from either end wait here and are handed to getView as convertView.
	 */
	private Queue<View> recycledViews = new LinkedList<View>();
	private int viewType;
	// 内容总宽度
	int contentWidth;
	private OnScrollListener scrollListener;
	/**
	 * Set by AdapterDataObserver.onChanged; the next onLayout rebuilds all children while keeping
	 * the current offset.
	 */
	boolean resetPending = false;
	/**
	 * After a page scroll, a delayed focus move is posted when leftFocusScroll is true or
	 * rightFocusScroll is false; in both cases at least a page minus MIN_VALUE was available in
	 * that direction.
	 */
	boolean leftFocusScroll = false;
	boolean rightFocusScroll = false;
	Handler handler = new ListHandler(this);
	/**
	 * While set, the next key event only restores focus to the list and is consumed.
	 */
	private boolean lostFocus;

	@Override
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	OnItemClickListener onItemClickListener;

	@Override
	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	OnItemLongClickListener onItemLongClickListener;

	@Override
	public void setOnItemSelectedListener(
			OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}

	OnItemSelectedListener onItemSelectedListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initState();
	}

	/**
	 * Also replaces the Scroller and GestureDetector, so any scroll in progress is dropped; the
	 * constructor, resetAndRelayout and the reset branch of onLayout call it.
	 */
	private synchronized void initState() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		// no scroll limit until the last item has been laid out
		maxX = Integer.MAX_VALUE;
		mScroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering keeps the old adapter from triggering relayouts of this view.
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(adapterObserver);

		mAdapter = adapter;
		mAdapter.registerDataSetObserver(adapterObserver);
		resetAndRelayout();
	}

	final synchronized void resetAndRelayout() {
		initState();
		removeAllViewsInLayout();
		requestLayout();
	}

	private DataSetObserver adapterObserver = new AdapterDataObserver(this);
	private GestureDetector.OnGestureListener gestureListener = new FlingGestureListener(
			this);

	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		DebugTool.info(TAG, "[addFocusables] views size:" + views.size() + " direction:" + direction);
		super.addFocusables(views, direction, focusableMode);
	}
	
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		DebugTool.info(TAG, "[dispatchUnhandledMove] focused view id:" + focused.getId() + " direction:" + direction);
		return super.dispatchUnhandledMove(focused, direction);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.warn(TAG, "[dispatchKeyEvent] event:"+event);
		DebugTool.info(TAG, "[dispatchKeyEvent] currentX:" + mCurrentX + " mLeftViewIndex:"+leftViewIndex + " mRightViewIndex:"+rightViewIndex);
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if(lostFocus) {
			//重新获得焦点
			if(getChildCount()> 0){
				// The leftmost child may be partly scrolled off: its top image takes focus only
				// when tagged 0, otherwise the second attached child's top image does. The event
				// is consumed even with no children, and lostFocus then stays set.
				lostFocus = false;
				View view0 = getChildAt(0);
				ViewHodler holder0 = (ViewHodler) view0.getTag();
				if((Integer)holder0.ivTop.getTag() == 0) {
					holder0.ivTop.requestFocus();
				}else {
					ViewHodler holder1 = (ViewHodler) getChildAt(1).getTag();
					holder1.ivTop.requestFocus();
				}
			}
			return true;
		}
		View focusView = getFocusedChild();
		if (null != focusView) {
			// Assumes each item is a LinearLayout whose focused child is a RelativeLayout holding
			// the focused image, tagged with its integer index.
			View focusChild = ((RelativeLayout)((LinearLayout) focusView).getFocusedChild()).getFocusedChild();
			int index = (Integer) focusChild.getTag();
			int col = index/2;
			DebugTool.info(TAG, "[dispatchKeyEvent] focus view id:"+focusChild.getId()+" index:"+index+" col:"+col+" view:"+focusChild);
			// Columns of the first and last attached children, read from their top image tags.
			ViewHodler leftHolder = (ViewHodler) getChildAt(0).getTag();
			int leftIndex = (Integer) leftHolder.ivTop.getTag();
			int left = leftIndex/2;
			View rightChild = getChildAt(getChildCount()-1);
			ViewHodler rightHolder = (ViewHodler) rightChild.getTag();
			int rightIndex = (Integer) rightHolder.ivTop.getTag();
			int right = rightIndex/2;
			DebugTool.info(TAG, "[dispatchKeyEvent] ------------leftIdx:"+left+" rightIdx:"+right);
			if(action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// Left at the leftmost attached column while the offset is under MIN_VALUE: the
				// key is consumed and nothing moves.
				if((col - 1) < left && mNextX < MIN_VALUE)
					return true;
				// Within two columns of the left side and scrolled past MIN_VALUE, the list pages
				// left instead of letting focus search move. For example, with a screen 1920 wide
				// and mNextX 1000, scrollTo(-1865) is clamped to -1000.
				if((col - 2) < left && mNextX > MIN_VALUE) {
					leftFocusScroll = false;
					if(mNextX > (BaseApplication.mScreenWidth - MIN_VALUE ))
						leftFocusScroll = true;
					DebugTool.info(TAG,"===[dispatchKeyEvent]===isFoscu="+leftFocusScroll+",mNextX="+mNextX);
					scrollTo(-BaseApplication.mScreenWidth+55);
					// Both Runnables call moveFocus with -2 (same row, one column left); they run
					// 600 ms after a scroll that lasts 500 ms.
					if(getChildCount() >= 4 && leftFocusScroll) {
						if(index%2 != 0) {
							handler.postDelayed(new pkgManager(this), 600);
						}else {
							handler.postDelayed(new currentDialog(this), 600);
						}
					}
					return true;
				}
			}else if(action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// Content width still to the right of the visible screen.
				int mright = contentWidth - mNextX - BaseApplication.mScreenWidth;
				if((col + 1) > right && mright <= MIN_VALUE) {
					return true;
				}
				// Mirror of the left case: pages right by the screen width minus 55, then both
				// Runnables move focus one column right in the same row.
				if((col +2)>right && mright > MIN_VALUE) {
					DebugTool.info(TAG, "[dispatchKeyEvent] right invisible");
					rightFocusScroll = false;
					if(mright < (BaseApplication.mScreenWidth - MIN_VALUE))
						rightFocusScroll = true;
					DebugTool.info(TAG,"===[dispatchKeyEvent]===isFoscu="+rightFocusScroll+",right="+mright);
					scrollTo(BaseApplication.mScreenWidth-55);
					if(getChildCount() >= 4 && !rightFocusScroll) {
						if(index%2 != 0) {
							handler.postDelayed(new workerHandler(this), 600);
						}else {
							handler.postDelayed(new ScrollRightTask(this), 600);
						}
					}
					return true;
				}
			}else if((action == KeyEvent.ACTION_DOWN) 
					&&(keyCode ==  KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_Y 
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y || keyCode == KeyEvent.KEYCODE_ENTER)) {
				
				// X, Y, button X/Y and Enter invoke the adapter's click listener with the focused
				// image; the cast requires a HorizontalListViewAdapter.
				HorizontalListViewAdapter mAdapter = (HorizontalListViewAdapter) getAdapter();
				if(null != mAdapter) {
					View.OnClickListener onClickListener = mAdapter.getClickListener();
					if(null != onClickListener) {
						onClickListener.onClick(focusChild);
						return true;
					}
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event reaches both the children and the gesture detector; it counts as handled if
		// either handles it.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return (handled);
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter != null){
			scrollFinished = false;
			if (resetPending) {
				// Rebuild keeping the offset: after initState mCurrentX is 0 and mNextX is the old
				// offset, so dx is negative. With an old offset of 500 and a width of 1000, items
				// from 0 are appended until their right edge passes 1500, then positionItems
				// shifts them 500 left.
				int tmpCx = mCurrentX;
				initState();
				removeAllViewsInLayout();
				mNextX = tmpCx;
				resetPending = false;
			}

			// While a scroll or fling runs, this advances it by elapsed time and takes its
			// position as the target.
			if (mScroller.computeScrollOffset()) {
				int scrollx = mScroller.getCurrX();
				mNextX = scrollx;
			}

			// Reaching either bound stops the scroller so the animation does not keep pushing past
			// the end.
			if (mNextX <= 0) {
				mNextX = 0;
				mScroller.forceFinished(true);
			}
			if (mNextX >= maxX) {
				mNextX = maxX;
				mScroller.forceFinished(true);
			}

			// A negative dx moves content left. For example, mCurrentX 300 and mNextX 400 give dx
			// -100.
			int dx = mCurrentX - mNextX;

			// Removing first lets fill reuse the recycled views; every step compares child bounds
			// from the previous layout shifted by dx.
			removeNonVisibleItems(dx);
			fillList(dx);
			
			positionItems(dx);

			mCurrentX = mNextX;

			DebugTool.debug(TAG, "[onLayout]mRightViewIndex="+rightViewIndex+",mCurrentX="+mCurrentX);
			// Each unfinished scroll posts another layout, which continues the animation frame by
			// frame.
			if (!mScroller.isFinished()) {
				
				post(new cellViews(this));
			}
			// The listener is dereferenced on every layout with an adapter, so it must be set
			// before then. Near either edge it receives one left and one right status; otherwise
			// it receives only scrollNoOver.
			int right1 = contentWidth - mNextX - BaseApplication.mScreenWidth;
			DebugTool.debug(TAG, "[isScrrollOver]right="+right1);
			if(mNextX < MIN_VALUE || right1 <= MIN_VALUE) {
				if(mNextX < MIN_VALUE) {
					scrollListener.scrollLeftOver(viewType);
				}else {
					scrollListener.scrollLeftNoOver(viewType);
				}
				if(right1 <= MIN_VALUE) {
					scrollListener.scrollRightOver(viewType);
				}else {
					scrollListener.scrollRightNoOver(viewType);
				}
			}else {
				scrollListener.scrollNoOver(viewType);
			}
			if(mScroller.isFinished()) {
				scrollFinished = true;
			}
		}
	}

	boolean scrollFinished = false;
	/**
	 * Fills rightward from the last child's right edge and leftward from the first child's left
	 * edge; with no children both edges are 0.
	 */
	private void fillList(final int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);

		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, final int dx) {
		// Appends while the shifted right edge is inside the view. When the last item is attached,
		// maxX becomes the offset where its right edge meets the view's edge: mCurrentX 0,
		// rightEdge 2500 and width 1920 give 580. The result is clamped to 0 when the content is
		// narrower than the view.
		while (rightEdge + dx < getWidth() && rightViewIndex < mAdapter.getCount()) {
			
			View child = mAdapter.getView(rightViewIndex,
					recycledViews.poll(), this);
			attachView(child, -1);
			rightEdge += child.getMeasuredWidth();
			if(rightViewIndex == (mAdapter.getCount()-1)) {
				maxX = mCurrentX + rightEdge - getWidth();
			}
			if (maxX < 0){
				maxX = 0;
			}
			rightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, final int dx) {
		// Prepends while the shifted left edge is right of 0; displayOffset moves left by each
		// width so positioning starts further left.
		while (leftEdge + dx > 0 && leftViewIndex >=0) {
			
			View child = mAdapter.getView(leftViewIndex,
					recycledViews.poll(), this);
			attachView(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();

		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child whose right edge is at or left of 0 after the shift is recycled; displayOffset
		// grows by its width because the next child becomes first.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			recycledViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
			DebugTool.debug(TAG, "[removeNonVisibleItems]left");
		}

		child = getChildAt(getChildCount() - 1);
		// A child whose left edge is at or past the width is recycled and rightViewIndex steps
		// back so it can be appended again later.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycledViews.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
			DebugTool.debug(TAG, "[removeNonVisibleItems]right");

		}
	}

	private void positionItems(final int dx) {
		if (getChildCount() > 0) {
			// Accumulates the shift, then places the children from it; each child advances by its
			// width plus its right padding, so the padding acts as the gap.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth,
						child.getMeasuredHeight());
				left += childWidth + child.getPaddingRight();
				DebugTool.debug(TAG, "[positionItems]left="+left+",child.getPaddingRight()="+child.getPaddingRight());
			}
		}
	}

	public synchronized void scrollTo(int x) {
		// x is a distance, not a position. A leftward request under MIN_VALUE or a rightward one
		// near the right end is ignored; otherwise x is clamped to [-mNextX, contentWidth -
		// mNextX]. For example, mNextX 300 and x -1865 give -300, which scrolls to 0.
		if((mNextX < MIN_VALUE && x < 0) || ((contentWidth - mNextX - BaseApplication.mScreenWidth < MIN_VALUE) && x>0)) {
			return;
		}else {
			if(x > contentWidth - mNextX) {
				x = contentWidth - mNextX;
			}
			if(x < -mNextX) {
				x = -mNextX;
			}
		}
		// A 500 ms scroll from mNextX; requestLayout lets onLayout poll it.
		mScroller.startScroll(mNextX, 0, x-0, 0, 500);
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public int getType() {
		return viewType;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		DebugTool.info(TAG, "[onKeyDown] keyCode:"+keyCode);
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugTool.info(TAG, "[onKeyUp] keyCode:"+keyCode);
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public View getSelectedView() {
		// No selection is tracked, and setSelection below ignores its argument.
		return null;
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		DebugTool.info(TAG, "[onRequestFocusInDescendants] direction:"+direction);
		return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
	}
	@Override
	public void setSelection(int position) {

	}
	protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                              float velocityY) {
		synchronized (this) {
			// The velocity is negated because moving a finger left (negative velocity) must raise
			// the offset; the fling is bounded by 0 and maxX.
			mScroller.fling(mNextX, 0, (int) -velocityX,
					0, 0, maxX, 0, 0);
		}
		requestLayout();

		return true;
	}

	protected boolean onDown(MotionEvent e) {
		// Touching down stops any scroll or fling so the content halts under the finger.
		mScroller.forceFinished(true);
		return true;
	}
	
	/** true:左侧已滚过的距离超过一屏减去MIN_VALUE*/
	public boolean isFillPageLeft() {
		return mNextX > (BaseApplication.mScreenWidth - MIN_VALUE);
	}
	/** true:右侧剩余内容不少于一屏减去MIN_VALUE*/
	public boolean isFillPageRight() {
		return !((contentWidth - mNextX - BaseApplication.mScreenWidth) < (BaseApplication.mScreenWidth - MIN_VALUE));
	}

	public int getMWidth() {
		return contentWidth;
	}

	public void setMWidth(int coWidth) {
		this.contentWidth = coWidth;
	}
	public void setType(int type) {
		viewType = type;
	}
	private void attachView(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// Without params the child fills the parent; it is then measured AT_MOST this view's size.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
		}
		// addViewInLayout with preventRequestLayout true avoids requesting another layout from
		// inside onLayout.
		addViewInLayout(child, index, params, true);
		int width = getWidth();
		int height = getHeight();
		child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
	}
	
	public void setChiderFocusX(int index){
		View child = getFocusedChild();
		DebugTool.debug(TAG, "=====[setChiderFocus]=====focusView="+child);
		// Only when a child holds focus, message 1 is sent after 500 ms; ListHandler then focuses
		// the leftmost attached item's top image.
		if(child != null) {
			Message msg = Message.obtain();
			msg.what = 1;
			handler.sendMessageDelayed(msg, 500);
		}
	}
	public void setChiderFocusY(int index){
		View child = getFocusedChild();
		DebugTool.debug(TAG, "=====[setChiderFocus]=====focusView="+child);
		// Same as setChiderFocusX but sends message 2, which focuses the bottom image.
		if(child != null) {
			Message msg = Message.obtain();
			msg.what = 2;
			handler.sendMessageDelayed(msg, 500);
		}
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		scrollListener = onScrollListener;
	}
	public boolean isLostFocus() {
		return lostFocus;
	}
	public void setLostFocus(boolean lostFocus) {
		this.lostFocus = lostFocus;
	}

	public interface OnScrollListener {
		public void scrollLeftOver(int type);
		public void scrollLeftNoOver(int type);
		public void scrollNoOver(int type);
		public void scrollRightOver(int type);
		public void scrollRightNoOver(int type);

	}

	/** 焦点移到同一行里相邻一列的图片: step 为 -2 向左, 2 向右 */
	static void moveFocus(HorizontalListView list, int step) {
		View focused = list.findFocus();
		// findFocus gives the deepest focused view, whose tag must be its Integer index.
		if (focused == null || !(focused.getTag() instanceof Integer)) {
			return;
		}
		// The step keeps parity, so the row stays the same: index 7 (bottom, column 3) with step
		// -2 targets 5, the bottom image of column 2. Nothing happens if that column is not
		// attached.
		int target = (Integer) focused.getTag() + step;
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewHodler holder = (ViewHodler) list.getChildAt(i).getTag();
			View view = target % 2 == 0 ? holder.ivTop : holder.ivBotom;
			if (Integer.valueOf(target).equals(view.getTag())) {
				view.requestFocus();
				return;
			}
		}
	}

	/** 1: 焦点回到第一列的上图, 2: 回到第一列的下图 */
	private static class ListHandler extends Handler {
		private final HorizontalListView list;

		ListHandler(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public void handleMessage(Message msg) {
			// With no children the message is dropped.
			if (list.getChildCount() == 0) {
				return;
			}
			ViewHodler holder = (ViewHodler) list.getChildAt(0).getTag();
			if (msg.what == 1) {
				holder.ivTop.requestFocus();
			} else if (msg.what == 2) {
				holder.ivBotom.requestFocus();
			}
		}
	}

	/** 数据变了: 保留滚动位置重新布局; 数据失效: 从头布局 */
	private static class AdapterDataObserver extends DataSetObserver {
		private final HorizontalListView list;

		AdapterDataObserver(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public void onChanged() {
			// Only the flag is set under the lock; the rebuild happens in onLayout.
			synchronized (list) {
				list.resetPending = true;
			}
			list.invalidate();
			list.requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Invalidation restarts at offset 0 with all children removed.
			list.resetAndRelayout();
			list.invalidate();
		}
	}

	/** 触摸: 按下停住滚动, 拖动和抛动滚动列表 */
	private static class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
		private final HorizontalListView list;

		FlingGestureListener(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return list.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return list.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			synchronized (list) {
				// distanceX is positive when the finger moves left, which raises the offset;
				// onLayout clamps it.
				list.mNextX += (int) distanceX;
			}
			list.requestLayout();
			return true;
		}
	}

	/** 向左翻页后, 焦点移到左边一列的下图 */
	private static class pkgManager implements Runnable {
		private final HorizontalListView list;

		pkgManager(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public void run() {
			moveFocus(list, -2);
		}
	}

	/** 向左翻页后, 焦点移到左边一列的上图 (与 pkgManager 同: 移到同一行左边一列) */
	private static class currentDialog extends pkgManager {
		/**
		 * Inherits run unchanged, so it behaves exactly like pkgManager.
		 */
		currentDialog(HorizontalListView list) {
			super(list);
		}
	}

	/** 向右翻页后, 焦点移到右边一列的下图 */
	private static class workerHandler implements Runnable {
		private final HorizontalListView list;

		workerHandler(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public void run() {
			moveFocus(list, 2);
		}
	}

	/** 向右翻页后, 焦点移到右边一列的上图 (与 workerHandler 同: 移到同一行右边一列) */
	private static class ScrollRightTask extends workerHandler {
		/**
		 * Inherits run unchanged, so it behaves exactly like workerHandler.
		 */
		ScrollRightTask(HorizontalListView list) {
			super(list);
		}
	}

	/** 滚动未完: 继续布局 */
	private static class cellViews implements Runnable {
		private final HorizontalListView list;

		cellViews(HorizontalListView list) {
			this.list = list;
		}

		@Override
		public void run() {
			// This layout runs onLayout, which posts another one while the scroller is unfinished.
			list.requestLayout();
		}
	}
}
