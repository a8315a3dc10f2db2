/*
 * Shows search results as a horizontally scrolling strip of columns. Each column is an inflated
 * item_gamesearch layout holding two games: column i binds game 2i to the item with id
 * item_top_left_gamesearch and game 2i+1 to item_top_right_gamesearch. setGroup builds and binds
 * columns detached in oldViews, then a Runnable posted to handler swaps them in. addChildView and
 * addChildViewInGroup append further batches and leave the new column range in lastStartIndex and
 * loadedRowCount for notifiDataChange to bind. Focus changes, key presses and touch drags all move
 * the same scrollX, clamped between 0 and scrollBound, and key presses at the strip's edges go to
 * the four callback interfaces.
 */
package com.nordabex.tcltvmarket.view.costom;

import com.nordabex.tcltvmarket.home.activity.LauncherSearchResultActivity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImageReflectUtil;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

import java.util.ArrayList;

public class GameSearchViewGroup extends ViewGroup
{
	public static final String TAG = "GameSearchViewGroup";
	/**
	 * Passed unchanged as the third argument of every ImageFetcher.loadImage call here.
	 */
	private int rowCount = 8;
	/**
	 * All pixel sizes below are design values multiplied by BaseApplication.sScreenWZoom, so with
	 * a zoom of 1.5 this margin becomes 75.
	 */
	private int leftMargin = (int) (50 * BaseApplication.sScreenWZoom);
	/**
	 * Negative step added after each column but the last in onLayout, so the next column starts
	 * 215 scaled pixels before the previous one's right edge and the two overlap.
	 */
	private int overlapOffset = (int) (-215 * BaseApplication.sScreenWZoom);
	/**
	 * Extra space added only after the last column, ending the strip.
	 */
	private int itemGap = (int) (20 * BaseApplication.sScreenWZoom);
	/**
	 * Right end of the content, rewritten by every onLayout; scrolling is clamped to at most
	 * scrollBound minus the view width.
	 */
	private int scrollBound = (int) (0 * BaseApplication.sScreenWZoom);
	private Scroller scroller = null;
	private Group<SearchGameInfo> gameGroup;
	private OnSearchItemLeftClickCallBack leftClickCallBack;
	private onSearchItemRightClickCallBack rightClickCallBack;
	private OnSearchTopItemUpClickCallBack topItemUpCallBack;
	private OnSearchBottomItemDownClickCallBack bottomItemDownCallBack;
	/**
	 * Counts columns created so far, not rows; each column holds two games, so loadedRowCount * 2
	 * games are covered.
	 */
	int loadedRowCount = 0;
	/**
	 * First column of the most recent batch; with loadedRowCount it gives the half-open range
	 * [lastStartIndex, loadedRowCount) that the batch occupies.
	 */
	int lastStartIndex = 0;
	/**
	 * True when more than 60 games were left before the last batch, so only 30 columns of them
	 * were created.
	 */
	private boolean hasMoreRows = true;
	/**
	 * Column count for the whole list, the ceiling of size / 2; dispatchKeyEvent compares item
	 * positions against it to find the last column.
	 */
	private int totalColumns = 0;
	private boolean hasOddItems = false;
	/**
	 * Columns inflated by initChildView and bound while still detached; ScrollAfterSetRunnable or
	 * updateChildViews attaches them.
	 */
	ArrayList<View> oldViews = new ArrayList<View>();
	/**
	 * Columns inflated by addChildViewInGroup, waiting for AddViewsRunnable to attach them.
	 */
	ArrayList<View> newViews = new ArrayList<View>();
	/**
	 * Set by setGroup and cleared only by ScrollAfterSetRunnable or on an empty list, so a second
	 * setGroup before the posted swap runs is dropped.
	 */
	boolean isUpdating = false;
	private Object lock1 = new Object();
	private Object lock2 = new Object();
	private int scrollState = 0;
	Context context;
	protected ImageFetcher mImageFetcher;
	
	
	
	/**
	 * One listener instance of each kind is shared by every item; each holds this group as owner.
	 */
	private OnClickListener itemClickListener = new ItemClickListener(this);
	private OnTouchListener itemTouchListener = new ItemTouchListener(this);
	private ItemFocusListener itemFocusListener = new ItemFocusListener(this);
	private VelocityTracker velocityTracker = null;

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	public static int SNAP_VELOCITY = 600;

	/**
	 * Whether the current gesture has become a horizontal drag; onInterceptTouchEvent sets it and
	 * both touch handlers reset it on up or cancel.
	 */
	private int touchState = TOUCH_STATE_REST;
	/**
	 * System distance a finger must move before a drag is assumed, scaled for the display.
	 */
	private int touchSlop = 0;

	/**
	 * X of the previous touch event; each move scrolls by the difference from it.
	 */
	private float lastTouchX = 0;
	private TaskManager taskManager;
	
	


	public GameSearchViewGroup(Context context) {
		super(context);
		this.context = context;
		this.init();
		// Without this, getChildDrawingOrder is never consulted and the focused column could be
		// drawn under its overlapping neighbour; each constructor enables it.
		setChildrenDrawingOrderEnabled(true);
	
	}

	public GameSearchViewGroup(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		this.init();
		setChildrenDrawingOrderEnabled(true);

	}
	

	public GameSearchViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
		setChildrenDrawingOrderEnabled(true);

	}

	private void init()
	{
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The context must be a BaseActivity, since the image fetcher is taken from it; any other
		// context fails this cast.
		mImageFetcher = ((BaseActivity) context).getmImageFetcher();
		taskManager = new TaskManager(context);

	}

	/**
	 * Cycles five backgrounds by game index modulo 5: index 7 gives 7 % 5 = 2, so
	 * background_redpic. Using the game index, not the column, gives the two items of a column
	 * neighbouring backgrounds.
	 */
	private static void setItemBackground(View view, int position)
	{
		switch (position % 5)
		{
		case 0:
			view.setBackgroundResource(R.drawable.background_bluepic1);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.background_yellowpic);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.background_redpic);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.background_buluepic);
			break;
		case 4:
			view.setBackgroundResource(R.drawable.background_purple);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same five-way choice as setItemBackground, but after setting the background it also builds a
	 * reflection into coverImage from a snapshot of the view.
	 */
	private void setItemBackgroundWithCache(View view, int position, ImageView coverImage)
	{
		
			switch (position % 5)
			{
			case 0:
				view.setBackgroundResource(R.drawable.background_bluepic1);
				// Turning the drawing cache off and on again drops any cache built for the old
				// background before the view is captured.
				view.setDrawingCacheEnabled(false);
				view.setDrawingCacheEnabled(true);
				reflectAndLoadImage(view, coverImage);
				break;
			case 1:
				view.setBackgroundResource(R.drawable.background_yellowpic);
				view.setDrawingCacheEnabled(false);
				view.setDrawingCacheEnabled(true);
				reflectAndLoadImage(view, coverImage);
				break;
			case 2:
				view.setBackgroundResource(R.drawable.background_redpic);
				view.setDrawingCacheEnabled(false);
				view.setDrawingCacheEnabled(true);
				reflectAndLoadImage(view, coverImage);
				break;
			case 3:
				view.setBackgroundResource(R.drawable.background_buluepic);
				view.setDrawingCacheEnabled(false);
				view.setDrawingCacheEnabled(true);
				reflectAndLoadImage(view, coverImage);
				break;
			case 4:
				view.setBackgroundResource(R.drawable.background_purple);
				view.setDrawingCacheEnabled(false);
				view.setDrawingCacheEnabled(true);
				reflectAndLoadImage(view, coverImage);
				break;
			default:
				break;
			}
		
	}

	/**
	 * Captures the view on the calling thread, then starts a new Thread per call to build the
	 * reflection; ReflectImageTask posts the result back through handler.
	 */
	private void reflectAndLoadImage(View view, ImageView coverImage) {
		Bitmap bitmap = ImageReflectUtil.convertViewToBitmap(view);
		ReflectImageTask task = new ReflectImageTask(this, bitmap, coverImage);
		Thread t = new Thread(task);
		t.start();
		
	}

	/**
	 * Appends the next batch of empty columns at once, so it must run on the UI thread. A batch is
	 * 30 columns while more than 60 games remain, else the ceiling of remaining / 2: with 125
	 * games init makes 30, a first call 30 more, a second (5 left) 3, reaching 63.
	 */
	public void addChildView(){
		
		DebugTool.error(TAG, "[addChildView] ", null);

		int totalGameCount = this.gameGroup.size();
	
		// Records where this batch begins before loadedRowCount moves past it.
		this.lastStartIndex = this.loadedRowCount;
			// Items bound afterwards show icon_appdefault while their image loads.
			if(mImageFetcher.getLoadingImage() != R.drawable.icon_appdefault){
				mImageFetcher.setLoadingImage(R.drawable.icon_appdefault);
			}
			int addCount = 0;
			if (totalGameCount - this.loadedRowCount * 2 > 60){
					   addCount = 30;
					   this.loadedRowCount = this.loadedRowCount + 30;
					   hasMoreRows = true;
					   
				}else{
					//需要添加的视图数
					
					int viewCount = (totalGameCount - this.loadedRowCount * 2)%2==1? (totalGameCount - this.loadedRowCount * 2)/2+1:(totalGameCount - this.loadedRowCount * 2)/2;
	
					   // An odd remainder rounds up, leaving the last column with one game.
					   addCount = viewCount;
					   this.loadedRowCount = this.loadedRowCount + viewCount;
					   hasMoreRows = false;
				}

			for (int i = 0; i < addCount; i++)
			{
				View child = View.inflate(context, R.layout.item_gamesearch, null);
				// Columns themselves never take focus; it goes to the items inside them.
				child.setFocusable(false);
				addView(child);
			}
		}
	
	
	
	/**
	 * Same batch sizing as addChildView, but the columns are only inflated here and attached later
	 * by AddViewsRunnable, so binding them with notifiDataChange(needAdd = true), which reads
	 * attached children by index, has to wait until that runnable has run.
	 */
	public void addChildViewInGroup(){
		DebugTool.error(TAG, "[addChildView] ", null);
		
		int totalGameCount = this.gameGroup.size();
		
		
		
		this.lastStartIndex = this.loadedRowCount;
		
		mImageFetcher.setLoadingImage(R.drawable.icon_appdefault);
		int addCount = 0;
		if (totalGameCount - this.loadedRowCount * 2 > 60){
				   addCount = 30;
				   this.loadedRowCount = this.loadedRowCount + 30;
				   hasMoreRows = true;
				   
		}else{
			//需要添加的视图数
			
			int viewCount = (totalGameCount - this.loadedRowCount * 2)%2==1? (totalGameCount - this.loadedRowCount * 2)/2+1:(totalGameCount - this.loadedRowCount * 2)/2;

			   addCount = viewCount;
			   this.loadedRowCount = this.loadedRowCount + viewCount;
			   hasMoreRows = false;
	    }
		
		// Nothing is posted when no games remain; newViews is cleared only when a new batch
		// replaces it.
		if(addCount != 0){
			newViews.clear();
										
		for (int i = 0; i < addCount; i++)
		{
			View child = View.inflate(context, R.layout.item_gamesearch, null);
			child.setFocusable(false);		
			newViews.add(child);
		}
		Runnable addRunnable = new AddViewsRunnable(this);
		handler.post(addRunnable);
		}
		
	}

	/**
	 * Advances a running scroller animation, then clamps scrollX to [0, scrollBound - width]. The
	 * right clamp applies only when the content is wider than the view: with width 1920 and
	 * scrollBound 3000, scrollX stops at 1080.
	 */
	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		if (getScrollX() < 0)
		{
			scrollTo(0, 0);
			postInvalidate();
		}
		if (getScrollX() + this.getWidth() > scrollBound && scrollBound > this.getWidth())
		{
			scrollTo((scrollBound - this.getWidth()), 0);
			postInvalidate();
		}
		super.computeScroll();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Walks the focus chain column, FrameLayout, FrameLayout down to the focused item, which
		// must be a MyCloudFramLayout for the edge checks. Any exception on the way, from another
		// view type, a missing focused child or an unset callback, is caught and printed, and the
		// event then goes to the default dispatch.
		View focusedView = getFocusedChild();
		if(focusedView != null){
			try {
				View  subFramlayout = ((RelativeLayout)focusedView).getFocusedChild();
				subFramlayout = ((FrameLayout)subFramlayout).getFocusedChild();
				subFramlayout = ((FrameLayout)subFramlayout).getFocusedChild();
				 int action = event.getAction();
				 int keyCode = event.getKeyCode();
				//总的view个数
				int viewCount=this.getChildCount();
		
				//对某些键值进行处理
				if(action==KeyEvent.ACTION_DOWN)
				{
					// Confirm keys act like a click on the focused item and open its game.
					if(keyCode==KeyEvent.KEYCODE_A||keyCode==KeyEvent.KEYCODE_BUTTON_A||keyCode==KeyEvent.KEYCODE_ENTER){
						itemClickListener.onClick(subFramlayout);
						return true;
					}else if(action==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_X||keyCode==KeyEvent.KEYCODE_Y||keyCode==KeyEvent.KEYCODE_BUTTON_X||keyCode==KeyEvent.KEYCODE_BUTTON_Y)){
						//拦截X Y键
						return true;
					}else if(action==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_DPAD_LEFT)&&((MyCloudFramLayout)subFramlayout).getPosition()==0){
						// Only the first column hands LEFT to leftClickCallBack; elsewhere normal
						// focus search moves left inside the strip.
						DebugTool.debug(TAG, "向左边切换");
						leftClickCallBack.onSearchItemKeyLeft();
						return true;
					}else if(action==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)&&((MyCloudFramLayout)subFramlayout).getPosition()==totalColumns-1 ){
						// Likewise RIGHT leaves the strip only from the last column, index
						// totalColumns - 1.
						DebugTool.debug(TAG, "向右边切换");
						rightClickCallBack.onSearchItemKeyRight();
						return true;
					}else if(action==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_DPAD_UP) && ((MyCloudFramLayout)subFramlayout).getId() == R.id.item_top_left_gamesearch){
						// UP leaves from any left-id item and DOWN from any right-id item, in
						// every column.
						topItemUpCallBack.onSearchTopItemKeyUp();
						return true;
					}else if(action==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_DPAD_DOWN) && ((MyCloudFramLayout)subFramlayout).getId() == R.id.item_top_right_gamesearch){
						bottomItemDownCallBack.onSearchBottomItemKeyDown();
						return true;
					} else if(action==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)&&((MyCloudFramLayout)subFramlayout).getPosition()==totalColumns-2 && ((MyCloudFramLayout)subFramlayout).getId() == R.id.item_top_right_gamesearch && hasOddItems){
				
						// Reached for RIGHT on a right-id item in the next-to-last column with an
						// odd game count. There the last column's right-id item is hidden and
						// unfocusable, so focus moves to that column's left-id item; child
						// totalColumns - 1 exists only once every column is attached.
						View topRightViewGroup = getChildAt(totalColumns-1);
						topRightViewGroup.findViewById(R.id.item_top_left_gamesearch).requestFocusFromTouch();
						return true;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			
		}
	
		return super.dispatchKeyEvent(event);
	}
	
	
	@Override
	protected int getChildDrawingOrder(int childCount, int reverse)
	{
		// Draws the focused column last so it sits above the columns it overlaps. Steps before the
		// focus index keep their order and the rest are reversed: with 5 children and focus at 2,
		// draw steps 0 to 4 give children 0, 1, 4, 3, 2.
		if (hasFocus())
		{
			View focusView = getFocusedChild();

			if (focusView != null)
			{
				int focusIndex = indexOfChild(focusView);

				if (focusIndex >= 0)
				{
					if (reverse < focusIndex)
					{
						return reverse;
					}
					else
					{
						return childCount - 1 - reverse + focusIndex;
					}
				}
			}
		}

		return super.getChildDrawingOrder(childCount, reverse);
	}

	/**
	 * Resets the column counters for a fresh gameGroup and inflates the first batch into oldViews
	 * without attaching it: every column for at most 60 games, else 30. Seven games give
	 * totalColumns 4, hasOddItems true and 4 columns. oldViews is appended to, so setGroup clears
	 * it first.
	 */
	public void initChildView(){
		
		DebugTool.error(TAG, "[initChildView] ", null);

		int totalGameCount = this.gameGroup.size();
		this.loadedRowCount = 0;
		this.lastStartIndex = this.loadedRowCount;
		//如果是奇数
		
		if(totalGameCount%2 == 1){
			totalColumns = totalGameCount/2+1;
			hasOddItems = true;
		}else{
			totalColumns = totalGameCount/2;
			hasOddItems = false;
		}
		
		int addCount = 0;
		if (60 >= totalGameCount)
		{
			int viewCount = gameGroup.size()%2 == 1? (gameGroup.size()/2+1):gameGroup.size()/2;
			
			addCount = viewCount;
			loadedRowCount = viewCount;
			hasMoreRows = false;
		}
		else
		{
			addCount = 30;
			loadedRowCount = 30;
			hasMoreRows = true;
		}

		for (int i = 0; i < addCount; i++)
		{
			View child = View.inflate(context, R.layout.item_gamesearch, null);
			child.setFocusable(false);
			oldViews.add(child);
		}
	}
	
	
	/**
	 * Binds columns [startIndex, endIndex). needAdd true takes attached children by index; false
	 * takes oldViews entries and tags each column root with its first game's id. Each item's tag
	 * is its SearchGameInfo, which ItemClickListener opens.
	 */
	public void notifiDataChange(boolean needInflate, int startIndex, int endIndex, boolean needAdd)
	{	
		int totalCount = gameGroup.size();
		int childCount = this.getChildCount();
		if(mImageFetcher.getLoadingImage() != R.drawable.icon_appdefault){
			mImageFetcher.setLoadingImage(R.drawable.icon_appdefault);
		}
		View child;
		
		// Ceiling of totalCount / 2; with an odd count the last column, index columnsCount - 1,
		// has one game.
		int columnsCount = totalCount%2 == 1 ? totalCount/2+1:totalCount/2;
		for (int i = startIndex; i < endIndex; i++)
		{
			if (needAdd) 
			{
				child  = this.getChildAt(i);
			}
			else
			{
				child = oldViews.get(i);
				child.setTag(gameGroup.get(i*2).getGameId());
				

			}
			Log.e("add count ", i+"");
			MyCloudFramLayout leftFrameLayout = (MyCloudFramLayout) child.findViewById(R.id.item_top_left_gamesearch);
			ImageView imageView1 = (ImageView) child.findViewById(R.id.iv_3);
			CloseAcceTextView  tv = (CloseAcceTextView)child.findViewById(R.id.tv_3);
			
			ImageView cloudLeft = (ImageView) child.findViewById(R.id.iv_cloudleft_search);
			leftFrameLayout.setCloudView(cloudLeft);
			// Position is the column index, which dispatchKeyEvent compares with 0 and
			// totalColumns.
			leftFrameLayout.setPosition(i);
			leftFrameLayout.setItemType(0);
			leftFrameLayout.setTag(gameGroup.get(i*2));
			leftFrameLayout.setOnFocusChangeListener(itemFocusListener);
			leftFrameLayout.setOnTouchListener(itemTouchListener);
			leftFrameLayout.setOnClickListener(itemClickListener);
			setItemBackground(leftFrameLayout, i * 2);
			tv.setText(gameGroup.get(i*2).getGameName());
			this.mImageFetcher.loadImage(gameGroup.get(i*2).getMinPhoto(), imageView1, rowCount);

			
			// The single-game last column hides its right-id item and the reflection under it and
			// makes the item unfocusable, so neither focus nor a click reaches it; no game tag is
			// set on it.
			if ((totalCount%2==1) && i == columnsCount - 1)
			{
				MyCloudFramLayout frameLayout2 = (MyCloudFramLayout) child.findViewById(R.id.item_top_right_gamesearch);
				ImageView imageView2 =(ImageView) child.findViewById(R.id.iv_4);
				CloseAcceTextView tv2 = (CloseAcceTextView)child.findViewById(R.id.tv_4);			
				ImageView cloudRight = (ImageView) child.findViewById(R.id.iv_cloudright_search);
				ImageView  coverImage = (ImageView)child.findViewById(R.id.cover_image);

				frameLayout2.setCloudView(cloudRight);
				frameLayout2.setFocusable(false);
				frameLayout2.setVisibility(View.INVISIBLE);
				coverImage.setVisibility(View.INVISIBLE);
				frameLayout2.setItemType(1);
				
			}
			else
			{
				MyCloudFramLayout frameLayout2 = (MyCloudFramLayout) child.findViewById(R.id.item_top_right_gamesearch);
				ImageView imageView2 =(ImageView) child.findViewById(R.id.iv_4);
				CloseAcceTextView tv2 =(CloseAcceTextView) child.findViewById(R.id.tv_4);				
				ImageView cloudRight = (ImageView) child.findViewById(R.id.iv_cloudright_search);
				ImageView  coverImage = (ImageView)child.findViewById(R.id.cover_image);
			
				frameLayout2.setCloudView(cloudRight);
				frameLayout2.setPosition(i);
				frameLayout2.setItemType(1);
				frameLayout2.setTag(gameGroup.get(i*2+1));
				frameLayout2.setOnTouchListener(itemTouchListener);
				frameLayout2.setOnFocusChangeListener(itemFocusListener);
				frameLayout2.setOnClickListener(itemClickListener);
				frameLayout2.setVisibility(View.VISIBLE);
				coverImage.setVisibility(View.VISIBLE);
				// Only right-id items get a reflection, built from a snapshot taken after the
				// background is set.
				setItemBackgroundWithCache(frameLayout2, i * 2+1, coverImage);
				tv2.setText(gameGroup.get(i*2+1).getGameName());
				this.mImageFetcher.loadImage(gameGroup.get(i*2+1).getMinPhoto(), imageView2, rowCount);
				
			
			}
			
			
		}
		
		// Detached oldViews need no redraw; attached columns are invalidated once after the whole
		// range.
		if(needAdd)
		{		
			invalidate();
		}
		
		
	}
	
	
	
	

	
	/**
	 * Once a horizontal move goes beyond touchSlop, the gesture is taken from the children. A down
	 * event during a running scroll is also intercepted.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent me)
	{
		boolean result = false;

		final int action = me.getAction();

		if (action == MotionEvent.ACTION_MOVE && touchState != TOUCH_STATE_REST)
		{
			result = true;
		}
		else
		{
			float touchX = me.getX();

			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				lastTouchX = touchX;
				// A down that lands while the scroller is still animating is intercepted at once,
				// so the touch stops the scroll instead of reaching an item.
				touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;

			case MotionEvent.ACTION_MOVE:
				// Measured from the down position, since lastTouchX is not updated on moves that
				// are not yet intercepted.
				int xDiff = (int) Math.abs(lastTouchX - touchX);
				if (xDiff > touchSlop)
				{
					touchState = TOUCH_STATE_SCROLLING;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchState = TOUCH_STATE_REST;
				break;
			}
			result = touchState != TOUCH_STATE_REST;
		}

		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int childCount = this.getChildCount();
		int curLeft = leftMargin;
		int curTop = this.getPaddingTop();

		for (int i = 0; i < childCount; i++)
		{
			final View child = this.getChildAt(i);
			final int childWidth = child.getMeasuredWidth();

			if (i == childCount - 1)
			{
				child.layout(curLeft, curTop, curLeft + getWidth(), curTop + getHeight());
				curLeft += (childWidth + itemGap);
			}
			else
			{
				// GONE columns take no space, except the last, which is always placed.
				if (child.getVisibility() != GONE)
				{
					child.layout(curLeft, curTop, curLeft + getWidth(), curTop + getHeight());
					curLeft += (childWidth + overlapOffset);
				}
			}
		}
		
		// Recomputed each layout, so the clamps in computeScroll and onTouchEvent use the current
		// content end.
		scrollBound = curLeft;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int childWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int childHeight = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(childWidth, childHeight);

		final int count = this.getChildCount();

		for (int i = 0; i < count; i++)
		{
			this.getChildAt(i).measure(this.getWidth(), this.getHeight());
		}

	}
	
	/**
	 * Created on the thread that builds this view, so every runnable posted to it, including
	 * reflection results, runs there.
	 */
	Handler handler = new Handler();
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(event);

		super.onTouchEvent(event);

		float touchX = event.getX();

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:

			if (scroller != null)
			{
				if (!scroller.isFinished())
				{
					scroller.abortAnimation();
				}
			}
			lastTouchX = touchX;

			break;

		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastTouchX - touchX);
			scrollBy(deltaX, 0);
			lastTouchX = touchX;
			break;

		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			int curScrollX = getScrollX();

			if (curScrollX < 0)
			{
				scrollBy(-curScrollX, 0);
			}
			else if ((getWidth() + curScrollX) > scrollBound)
			{
				// When the content is narrower than the view this moves scrollX below 0, and
				// computeScroll then brings it back to 0.
				scrollBy((-(curScrollX + getWidth()) + scrollBound), 0);
			}
			invalidate();

			if (velocityTracker != null)
			{
				// Released on up; the next touch event obtains a new tracker.
				velocityTracker.recycle();
				velocityTracker = null;
			}

			touchState = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			break;
		}

		return true;
	}

	public void scrollToFirst()
	{
		scrollTo(0, 0);
	}

	public void setCurrentFocus()
	{
		// Focuses the left-id item of the first column; after setGroup this reaches the new data
		// only once ScrollAfterSetRunnable has attached its columns.
		scrollToFirst();
		if(gameGroup != null && gameGroup.size()>0 && this.getChildAt(0) != null)
		{
			View view = this.getChildAt(0).findViewById(R.id.item_top_left_gamesearch);
			if (view != null)
			{
				view.requestFocusFromTouch();
			}
		}
		
	}

	public void setGroup(Group<SearchGameInfo> gameSearchGroups)
	{
		// Replaces the data: builds and binds the first batch detached in oldViews, then posts
		// ScrollAfterSetRunnable to swap it in and scroll to the start. An empty list leaves the
		// current columns. An exception while binding is printed and the columns are still posted.
		Log.e("gameSearch setGroup ", "start ");

		if (this.isUpdating)
		{
			Log.e("正在操作", "现在不能进行");
			return;
		}
		else
		{
			isUpdating = true;
		
		}
		if(gameSearchGroups.size() <=0){
			Log.e("gameSearch viewgroup setgroup ", "游戏信息列表为0");
			isUpdating = false;
			return;
		}

		this.gameGroup = gameSearchGroups;
		oldViews.clear();
		this.initChildView();
		try {
			notifiDataChange(true, this.lastStartIndex, this.loadedRowCount,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int count = oldViews.size();

		if (count > 0)
		{
			Runnable updateRunnable = new ScrollAfterSetRunnable(this, count);
			handler.post(updateRunnable);
			return;
		}
		else
		{
			Log.e("setGroup中数据为空　", "未设置");
		}

	}

	
	/**
	 * Each setter keeps one listener, replacing any earlier one; dispatchKeyEvent calls it when
	 * focus leaves the strip at that edge.
	 */
	public void setOnSearchItemDownClickCallBack(OnSearchBottomItemDownClickCallBack bottomItemDownCallBack){
		this.bottomItemDownCallBack = bottomItemDownCallBack;
	}
	public void setOnSearchItemLeftClickCallBack(OnSearchItemLeftClickCallBack leftClickCallBack){
		this.leftClickCallBack = leftClickCallBack;
	}
	
	public void setOnSearchItemRightClickCallBack(onSearchItemRightClickCallBack rightClickCallBack){
		this.rightClickCallBack = rightClickCallBack;
	}
	
	
	public void setOnSearchItemUpClickCallBack(OnSearchTopItemUpClickCallBack topItemUpCallBack){
		this.topItemUpCallBack = topItemUpCallBack;
	}
	

	public void startScroll(View view)
	{
		// Scrolls a focused item into view from its on-screen x. If x plus one and a half item
		// widths passes the view width, it scrolls right by the overshoot over as many
		// milliseconds: x 1700, item 400, view 1920 gives 1700 + 600 - 1920 = 380. If x is
		// negative it scrolls by 1.5 x: x -100 gives -150 over 150 ms.
		if (view != null)
		{
			if (scroller != null)
			{
				if (!scroller.isFinished())
				{
					scroller.abortAnimation();
				}
			}

			int[] location = new int[2];
			view.getLocationOnScreen(location);
			if (location[0] + view.getWidth() * 1.5 > this.getWidth())
			{
				scroller.startScroll(getScrollX(), 0, (int) (Math.abs(location[0]) + view.getWidth() * 1.5 - this.getWidth()), 0, (int) (Math.abs(location[0]) + view.getWidth() * 1.5 - this.getWidth()));
			}
			else if (location[0] < 0)
			{
				scroller.startScroll(getScrollX(), 0, (int) (location[0] * 1.5), 0, Math.abs((int) (location[0] * 1.5)));
			}
			scrollState = 0;
			invalidate();

		}

	}

	public void synListOldView()
	{
		int childCount = this.getChildCount();
		View child = null;
		for (int i = 0; i < childCount; i++)
		{
			child = this.getChildAt(i);

		}
	}

	
	public void updateAddedChildViews(int i)
	{
		//当前所有的view
		int curChildCount = this.getChildCount();
		boolean isMore = curChildCount<i;

		Log.e("update debug  ", " curChildCount :" + curChildCount + "  needUpdateCount :" + i + "  isMoreOrLess " + isMore);
		if (isMore) 
		{
		
			Log.e("update views  ", "is more");
			 
			View child = null;
			for (int k = 0; k < i; k++)
			{
				if (k < curChildCount)
				{
					Log.e("get child At ", "i :" + k);
					child = this.getChildAt(k);
					
					MyCloudFramLayout leftFrameLayout = (MyCloudFramLayout) child.findViewById(R.id.item_top_left_gamesearch);
					ImageView imageView1 = (ImageView) child.findViewById(R.id.iv_3);
					CloseAcceTextView  tv = (CloseAcceTextView)child.findViewById(R.id.tv_3);
					
					ImageView cloudLeft = (ImageView) child.findViewById(R.id.iv_cloudleft_search);
					leftFrameLayout.setCloudView(cloudLeft);
					leftFrameLayout.setPosition(k);
					leftFrameLayout.setItemType(0);
					leftFrameLayout.setTag(gameGroup.get(k*2));
					leftFrameLayout.setOnFocusChangeListener(itemFocusListener);
					leftFrameLayout.setOnTouchListener(itemTouchListener);
					leftFrameLayout.setOnClickListener(itemClickListener);
					setItemBackground(leftFrameLayout, k * 2);
					tv.setText(gameGroup.get(k * 2).getGameName());
					this.mImageFetcher.loadImage(gameGroup.get(k*2).getMinPhoto(), imageView1, 
							rowCount);
			
					MyCloudFramLayout frameLayout2 = (MyCloudFramLayout) child.findViewById(R.id.item_top_right_gamesearch);
					ImageView imageView2 = (ImageView) child.findViewById(R.id.iv_4);

					CloseAcceTextView tv2 = (CloseAcceTextView)child.findViewById(R.id.tv_4);
					
					// 右侧条目之前被隐藏时，重新显示并恢复其设置
					if (frameLayout2.getVisibility() == View.INVISIBLE)
					{
					
						
						Log.e("原本的图像", "不可见。");
						frameLayout2.setVisibility(View.VISIBLE);
						ImageView cloudRight = (ImageView) child.findViewById(R.id.iv_cloudright_search);
						ImageView  coverImage = (ImageView)child.findViewById(R.id.cover_image);
						frameLayout2.setCloudView(cloudRight);
						frameLayout2.setPosition(k);
						// Restores the focusability that notifiDataChange removed when it hid this
						// item.
						frameLayout2.setFocusableInTouchMode(true);
				    	frameLayout2.setFocusable(true);

						frameLayout2.setOnTouchListener(itemTouchListener);
						frameLayout2.setOnFocusChangeListener(itemFocusListener);
						frameLayout2.setOnClickListener(itemClickListener);
						frameLayout2.setVisibility(View.VISIBLE);
						coverImage.setVisibility(View.VISIBLE);
						setItemBackgroundWithCache(frameLayout2, k * 2+1, coverImage);
					
						
					}
					
					frameLayout2.setTag(gameGroup.get(k * 2 + 1));
					tv2.setText(gameGroup.get(k * 2 + 1).getGameName());
					this.mImageFetcher.loadImage(gameGroup.get(k * 2+1).getMinPhoto(), imageView2, rowCount);
			
					


				}
				else
				{
					this.addView(oldViews.get(k));
				}
			}
		}
		else
		{

			Log.e("update views  ", "is false need delete ");
			// With equal counts the removal count is 0 and nothing is removed.
			this.removeViews(i, curChildCount - i);
			View child = null;
			for (int j = 0; j < i; j++)
			{
				child = this.getChildAt(j);

	        	MyCloudFramLayout leftFrameLayout = (MyCloudFramLayout) child.findViewById(R.id.item_top_left_gamesearch);

				ImageView imageView1 = (ImageView) child.findViewById(R.id.iv_3);
				CloseAcceTextView  tv = (CloseAcceTextView)child.findViewById(R.id.tv_3);
				ImageView cloudLeft = (ImageView)child.findViewById(R.id.iv_cloudleft_search);
				leftFrameLayout.setCloudView(cloudLeft);
				leftFrameLayout.setPosition(j);
				leftFrameLayout.setItemType(0);
				leftFrameLayout.setTag(gameGroup.get(j * 2));
				leftFrameLayout.setOnFocusChangeListener(itemFocusListener);
				leftFrameLayout.setOnTouchListener(itemTouchListener);
				leftFrameLayout.setOnClickListener(itemClickListener);
				setItemBackground(leftFrameLayout, j * 2);
				leftFrameLayout.setTag(gameGroup.get(j * 2));
				
				tv.setText(gameGroup.get(j * 2).getGameName());

				this.mImageFetcher.loadImage(gameGroup.get(j*2).getMinPhoto(), imageView1, rowCount);

	        	MyCloudFramLayout frameLayout2 =(MyCloudFramLayout)child.findViewById(R.id.item_top_right_gamesearch);
				
				// 没有对应的第二个游戏时隐藏右侧条目
				if(j*2+1>gameGroup.size()-1){
					frameLayout2.setVisibility(View.INVISIBLE);
					// Only the last column can lack a second game, so the loop stops there: with 7
					// games and i = 4, column 3 would need game 7, past index 6.
					break;
				}

	        	ImageView imageView2 =(ImageView)child.findViewById(R.id.iv_4);

				CloseAcceTextView tv2 = (CloseAcceTextView)child.findViewById(R.id.tv_4);
				
				ImageView cloudRight = (ImageView)child.findViewById(R.id.iv_cloudright_search);
				ImageView  coverImage = (ImageView)child.findViewById(R.id.cover_image);

				frameLayout2.setCloudView(cloudRight);
				frameLayout2.setPosition(j);
				frameLayout2.setFocusableInTouchMode(true);
				frameLayout2.setOnTouchListener(itemTouchListener);
				frameLayout2.setOnFocusChangeListener(itemFocusListener);
				frameLayout2.setOnClickListener(itemClickListener);

				
				frameLayout2.setVisibility(View.VISIBLE);
				setItemBackgroundWithCache(frameLayout2, j * 2+1, coverImage);
				frameLayout2.setTag(gameGroup.get(j * 2 + 1));
				tv2.setText(gameGroup.get(j * 2 + 1).getGameName());

				this.mImageFetcher.loadImage(gameGroup.get(j*2+1).getMinPhoto(), imageView2, rowCount);
				
			}

		}

		

	}

	
	public void updateChildViews()
	{
		// Replaces all attached columns with oldViews: the new ones are appended first and the
		// first curChildCount children, the old ones, removed afterwards, leaving only oldViews in
		// their own order.
		int curChildCount = this.getChildCount();
		int oldViewsCount = oldViews.size();
		
		for (int i = 0; i < oldViewsCount; i++)
		{
			this.addView(oldViews.get(i));
		
		}
		
				//移除原先的view
		//参数1  start  开始移除 的元素在addView列表中的位置 1 start
		//参数2  count 移除元素的个数  2 count
		this.removeViews(0, curChildCount);
	}
	
	public interface OnSearchBottomItemDownClickCallBack
	{
		public void onSearchBottomItemKeyDown();
	}

	public interface OnSearchItemLeftClickCallBack
	{
		public void onSearchItemKeyLeft();
	}

	public interface OnSearchTopItemUpClickCallBack
	{
		public void onSearchTopItemKeyUp();
	}

	public interface onSearchItemRightClickCallBack
	{
		public void onSearchItemKeyRight();
	}
	

	/** 点击游戏: 打开搜索结果(下载地址)界面 */
	private static class ItemClickListener implements OnClickListener {
		private final GameSearchViewGroup owner;

		ItemClickListener(GameSearchViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			// Items without a SearchGameInfo tag, such as the hidden right-id item of an odd last
			// column, do nothing.
			if (v.getTag() instanceof SearchGameInfo) {
				Intent intent = new Intent(owner.context, LauncherSearchResultActivity.class);
				intent.putExtra(LauncherSearchResultActivity.SEARCH_GAME_INFO, (SearchGameInfo) v.getTag());
				owner.context.startActivity(intent);
			}
		}
	}

	/** 触摸游戏时让它得到焦点, 触摸事件继续传递 */
	private static class ItemTouchListener implements OnTouchListener {
		private final GameSearchViewGroup owner;

		ItemTouchListener(GameSearchViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			// Returning false lets the touch continue, so the click listener still fires on up.
			return false;
		}
	}

	/** 游戏得到焦点: 显示光效, 滚进可见区域 */
	private static class ItemFocusListener implements OnFocusChangeListener {
		private final GameSearchViewGroup owner;

		ItemFocusListener(GameSearchViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Every setOnFocusChangeListener call here targets a MyCloudFramLayout, which this
			// cast relies on.
			View cloud = ((MyCloudFramLayout) v).getCloudView();
			if (cloud != null) {
				cloud.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
			}
			if (hasFocus) {
				owner.startScroll(v);
			}
		}
	}

	/** 在子线程生成倒影, 回到主线程显示 */
	private static class ReflectImageTask implements Runnable {
		private final GameSearchViewGroup owner;
		private final Bitmap bitmap;
		private final ImageView coverImage;

		ReflectImageTask(GameSearchViewGroup owner, Bitmap bitmap, ImageView coverImage) {
			this.owner = owner;
			this.bitmap = bitmap;
			this.coverImage = coverImage;
		}

		@Override
		public void run() {
			// Runs on the worker thread from reflectAndLoadImage; only the finished bitmap is
			// handed to handler, because the ImageView must be updated on its own thread.
			final Bitmap reflection = ImageReflectUtil.createCutReflectedImage(bitmap, 0, true);
			// A null reflection leaves the cover image as it was.
			if (reflection == null) {
				return;
			}
			owner.handler.post(new Runnable() {
				@Override
				public void run() {
					coverImage.setImageBitmap(reflection);
				}
			});
		}
	}

	/** 把新建的列加到末尾 */
	private static class AddViewsRunnable implements Runnable {
		private final GameSearchViewGroup owner;

		AddViewsRunnable(GameSearchViewGroup owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			for (View child : owner.newViews) {
				owner.addView(child);
			}
			// Cleared so the next addChildViewInGroup batch starts from an empty list.
			owner.newViews.clear();
			owner.requestLayout();
		}
	}

	/** 数据设置后换上新的列, 回到开头 */
	private static class ScrollAfterSetRunnable implements Runnable {
		private final GameSearchViewGroup owner;
		private final int count;

		ScrollAfterSetRunnable(GameSearchViewGroup owner, int count) {
			this.owner = owner;
			this.count = count;
		}

		@Override
		public void run() {
			// Old columns are dropped before the new ones are attached.
			owner.removeAllViews();
			// count was taken when posted; the size check stops at the current length of oldViews
			// if it has since shrunk.
			for (int i = 0; i < count && i < owner.oldViews.size(); i++) {
				owner.addView(owner.oldViews.get(i));
			}
			owner.scrollToFirst();
			owner.requestLayout();
			// Cleared last, after the swap, which lets setGroup run again.
			owner.isUpdating = false;
		}
	}
}
