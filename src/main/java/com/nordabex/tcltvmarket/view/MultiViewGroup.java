/*
 * Shows a list of games as side-by-side pages of four tiles each, which can be paged with a TV
 * remote or by touch. setGroup stores the list; initChildView adds or removes page views so there
 * is one per four items, and notifyDataChange fills each page's tiles. onMeasure and onLayout give
 * every page the full size of this view and place page i at x = i × width, so switching pages
 * means scrolling by whole widths through the shared Scroller. snapToScreen moves to a page,
 * updates curScreen and reports the edge state to CallBrack. setCallBrack must be called before
 * setGroup, and the Context must be a BaseActivity.
 */
package com.nordabex.tcltvmarket.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.control.land.activity.LandMainTabActivity;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

import java.util.List;

@SuppressLint("NewApi")
public class MultiViewGroup extends ViewGroup {
	static String TAG = "MultiViewGroup";
	private LayoutInflater inflater;

	/**
	 * Index of the page currently snapped to. A finished scroll rests at curScreen * getWidth().
	 */
	private int curScreen = 0;

	// 每页的个数
	public static final int PAGE_SIZE = 4;
	// 圆角尺寸
	public static final int ROUND_SIZE = 6;

	private Context context;
	/**
	 * Number of pages the data needs. initChildView sets it to size/4 rounded up, and it is passed
	 * to currentLocation.
	 */
	private int pageCount;

	// 回调
	private CallBrack callBack;
	/**
	 * Opaque value passed back unchanged in every CallBrack call.
	 */
	private int type;
	/**
	 * Data source. Item n is shown on page n/4 in slot n%4, and it must be set before
	 * initChildView or notifyDataChange runs.
	 */
	private Group<GameInfo> group;
	private Scroller scroller = null;

	/**
	 * 0 while idle and 1 while the pager owns a horizontal drag. Once it is nonzero,
	 * onInterceptTouchEvent takes move events away from the tiles.
	 */
	private int touchState = 0;
	private int touchSlop = 0;

	/**
	 * Fling threshold in pixels per second, used in onTouchEvent. A faster release changes the
	 * page whatever the scroll position.
	 */
	public static int SNAP_VELOCITY = 600;
	private float lastX = 0;
	private float lastY = 0;
	/**
	 * Obtained on the first touch event and recycled on ACTION_UP, so each gesture gets a fresh
	 * tracker.
	 */
	private VelocityTracker velocityTracker = null;

	OnImageViewClickCallBack imageViewClickCallBack;
	protected ImageFetcher mImageFetcher;
	/**
	 * When true, the next key event only moves focus to the first tile of the current page.
	 */
	private boolean lostFocus;
	private int unusedCount = 0;

	/**
	 * One listener instance of each kind is shared by every tile. notifyDataChange attaches them.
	 */
	private OnClickListener clickListener = new ItemClickListener();
	private OnTouchListener touchListener = new ItemTouchListener();
	private ItemFocusListener itemFocusListener = new ItemFocusListener();

	public interface OnImageViewClickCallBack {
		void onGameInfoClick(GameInfo gameInfo);
	}

	/**
	 * All three constructors keep the context and call initView, which casts it to BaseActivity.
	 */
	public MultiViewGroup(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MultiViewGroup(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initView();
	}

	public MultiViewGroup(Context context, AttributeSet attr, int i) {
		super(context, attr, i);
		this.context = context;
		initView();
	}

	/**
	 * Clamps the target to the last page, reports the new and previous index, updates curScreen,
	 * sets the arrow state and animates to the page. Callers make sure the target is not negative.
	 */
	private void snapToScreen(int whichScreen) {
		DebugTool.debug(TAG, "[snapToScreen]whichScreen=" + whichScreen);
		int childCount = getChildCount();
		DebugTool.debug(TAG, "snapToScreen : childCount=" + getChildCount());
		if (whichScreen > childCount - 1) {
			whichScreen = childCount - 1;
		}
		// Called before curScreen is overwritten, so the listener still receives the previous page
		// as the last argument.
		callBack.currentLocation(type, pageCount, whichScreen, curScreen);
		curScreen = whichScreen;
		// The right side counts as "not at the end" only when there are at least two pages and
		// this is not the last one. A single page reports both ends reached.
		if (childCount > 1 && curScreen != childCount - 1) {
			callBack.rightNoToReachFinal(type);
		} else {
			callBack.RightToReachFinal(type);
		}
		if (childCount > 1 && curScreen != 0) {
			callBack.leftNoToReachFinal(type);
		} else {
			callBack.leftToReachFinal(type);
		}
		// Example: width 1920, scrollX 2400, target 1 gives dx = 1920 − 2400 = −480, a move of 480
		// px to the left.
		int dx = curScreen * getWidth() - getScrollX();

		// The duration in milliseconds equals the distance in pixels, so a 480 px move takes 480
		// ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 1);
		// Invalidating starts the redraw cycle that drives computeScroll.
		invalidate();

	}

	private void initView() {
		scroller = new Scroller(context);
		inflater = LayoutInflater.from(context);
		// Throws ClassCastException if the context is not a BaseActivity.
		mImageFetcher = ((BaseActivity) context).getmImageFetcher();
		// The platform's scaled distance a finger must travel before onInterceptTouchEvent treats
		// it as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		Log.i(TAG, "---  addView(threeLL) --");
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		Log.e(TAG, "computeScroll");
		// Called during drawing. While the animation runs, this jumps to the interpolated position
		// and posts another invalidate so the next frame continues it.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else {

			DebugTool.debug(TAG, "[computeScroll]curScreen=" + curScreen);

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.debug(TAG, "[dispatchKeyEvent]event:" + event.getAction());
		int action = event.getAction() ;
		if (lostFocus) {
			DebugTool.debug(TAG, "getChildCount=" + getChildCount());
			try {
				// The flag is cleared before the lookup, so the restore runs once even if the
				// lookup throws.
				lostFocus = false;
				getChildAt(curScreen)
						.findViewById(R.id.land_classify_game_include1)
						.findViewById(R.id.land_classify_game_iv1_click)
						.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			View focusView = getFocusedChild();
			if (focusView != null) {
				// These casts expect the nesting LinearLayout > RelativeLayout > LinearLayout >
				// RelativeLayout > FrameLayout. focusView ends as the focused click image of a
				// tile, and a different layout throws ClassCastException.
				focusView = ((LinearLayout) focusView).getFocusedChild();
				focusView = ((RelativeLayout) focusView).getFocusedChild();
				focusView = ((LinearLayout) focusView).getFocusedChild();
				focusView = ((RelativeLayout) focusView).getFocusedChild();
				focusView = ((FrameLayout) focusView).getFocusedChild();
				int keyCode = event.getKeyCode();
				int childCount = getChildCount();
				//判断是不是最后一行。
				if (action == KeyEvent.ACTION_DOWN) {
					ViewGroup viewGroup=(ViewGroup) focusView.getParent();
					// The item's global index, which notifyDataChange stores on the tile's parent.
					// Only cells bound by the partial last-page branch receive it, so for other
					// tiles obj is null and the checks are skipped.
					Object obj=viewGroup.getTag(R.id.land_classify_game_iv1);
					if (obj != null) {
						int index=(Integer) obj;
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							// With 10 items, index 9 consumes RIGHT. DOWN is consumed when index +
							// 4 > 9, that is for indices 6 and above, because no item sits below
							// them.
							if (index+1>group.size()-1) {
								//越过边界
								return true;
							}
						} else if (keyCode==KeyEvent.KEYCODE_DPAD_DOWN) {
							if (index+4>group.size()-1) {
								//越过边界
								return true;
							}
						}
					}
				}

				// 如果当子等于最后一个View的话，焦点就不用切换到下一个View。
				if (focusView.getId() == R.id.land_classify_game_iv4_click
						&& action == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

					// On the last page, RIGHT on the fourth tile is consumed so focus stays inside
					// the pager.
					if (curScreen == childCount - 1) {
						return true;
					}
					// The event is not consumed here, so after the page move it also reaches
					// super.dispatchKeyEvent for normal focus movement.
					startNextMove();

				} else if (focusView.getId() == R.id.land_classify_game_iv1_click
						&& action == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					DebugTool
							.debug(TAG,
									"focusView.getId()==R.id.land_classify_game_iv1_click");
					// 当处于第一个View的时候，按左键就不用切换左边的View。
					if (curScreen == 0) {
						return true;
					}
					// As above, the key still goes on to the default handler after the page moves
					// back.
					startPreviousMove();

				}
				//处理模拟点击事件（确认键enter(66)及keyCode 52、53、99、100）
				else if(action == KeyEvent.ACTION_DOWN&&(keyCode == KeyEvent.KEYCODE_X||keyCode == KeyEvent.KEYCODE_Y||keyCode == KeyEvent.KEYCODE_BUTTON_X||keyCode == KeyEvent.KEYCODE_BUTTON_Y||keyCode == KeyEvent.KEYCODE_ENTER)){

					// The focused click view carries the GameInfo tag, so this matches a touch
					// click, including the sound.
					clickListener.onClick(focusView);
					return true;// 当按下的是确认键无需对当前焦点上View上下左右切换

				}
			}

			return super.dispatchKeyEvent(event);
		}

	}

	/**
	 * 根据数据个数增删子页面
	 */
	public void initChildView() {

		// Rounds the page count up. For example, 10 items gives 2 pages with remainder 2, so 3
		// pages; 8 items gives 2; an empty group gives 0, which removes every page.
		int gameInfoSize = group.size();
		int childCount = getChildCount();
		if (gameInfoSize % PAGE_SIZE == 0) {
			pageCount = gameInfoSize / PAGE_SIZE;
		} else {
			pageCount = gameInfoSize / PAGE_SIZE + 1;
		}
		// A positive difference appends pages and a negative one removes pages from the end, so
		// pages that remain keep their positions and offsets.
		int addGameInfoCount = pageCount - childCount;
		if (addGameInfoCount > 0) {
			DebugTool.debug(TAG, "[initChildView]addGameInfoCount="
					+ (gameInfoSize - (childCount * PAGE_SIZE)));
			for (int i = 0; i < addGameInfoCount; i++) {
				View threeLL = inflater.inflate(
						R.layout.layout_game_three_item, null);
				addView(threeLL);
			}
		} else {
			for (int i = 0; i < -addGameInfoCount; i++) {

				removeViewAt(getChildCount() - 1);
			}
			// If the shown page was removed, this clamps to the last remaining page (or 0 when
			// none is left), cancels any animation and jumps there without animating.
			if (curScreen > getChildCount() - 1) {
				curScreen = Math.max(getChildCount() - 1, 0);
				scroller.forceFinished(true);
				scrollTo(curScreen * getWidth(), 0);
			}
		}
		// 通知设置 左右箭头显示隐藏
		int count = getChildCount();
		if (count > 1 && curScreen != count - 1) {
			callBack.rightNoToReachFinal(type);
		} else {
			callBack.RightToReachFinal(type);
		}
		if (count > 1 && curScreen != 0) {
			callBack.leftNoToReachFinal(type);
		} else {
			callBack.leftToReachFinal(type);
		}
	}

	public boolean isLostFocus() {
		return lostFocus;
	}

	/**
	 * Binds page i to items [4i, 4i+4). A full page fills all four slots; the last, shorter page
	 * hides the slots that have no item. It expects the child count from initChildView, because a
	 * page with no data would make subList throw. isUseCache only decides whether to invalidate at
	 * the end.
	 */
	public void notifyDataChange(boolean isUseCache) {
		View threeLL = null;
		ImageView iv1 = null;
		ImageView iv2 = null;
		ImageView iv3 = null;
		ImageView iv4 = null;

		ImageView iv_shade1 = null;
		ImageView iv_shade2 = null;
		ImageView iv_shade3 = null;
		ImageView iv_shade4 = null;

		ImageView iv_shine1 = null;
		ImageView iv_shine2 = null;
		ImageView iv_shine3 = null;
		ImageView iv_shine4 = null;

		ImageView iv_click1 = null;
		ImageView iv_click2 = null;
		ImageView iv_click3 = null;
		ImageView iv_click4 = null;

		TextView tv1 = null;
		TextView tv2 = null;
		TextView tv3 = null;
		TextView tv4 = null;

		int childCount=getChildCount();
		int gameInfoSize=group.size();
		// 每个子页面绑定 PAGE_SIZE 个游戏数据
		for (int i = 0; i < childCount; i++) {
			threeLL=getChildAt(i);
			// Page 2, for example, covers start 8 and end 12, with end exclusive as subList
			// expects.
			int start=i*4;
			int end=(i+1)*4;
			
			DebugTool.debug(TAG, "[notifyDataChange]startIndex="+start+",endIndex="+end+",GAME_SIZE="+gameInfoSize);
			View game_include = threeLL.findViewById(R.id.land_classify_game_include1);
			iv1 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv1);
			iv2 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv2);
			iv3 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv3);
			iv4 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv4);
			iv_shade1 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv1_shade);
			iv_shade2 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv2_shade);
			iv_shade3 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv3_shade);
			iv_shade4 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv4_shade);
			iv_shine1 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv1_shine);
			iv_shine2 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv2_shine);
			iv_shine3 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv3_shine);
			iv_shine4 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv4_shine);
			iv_click1 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv1_click);
			iv_click2 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv2_click);
			iv_click3 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv3_click);
			iv_click4 = (ImageView) game_include.findViewById(R.id.land_classify_game_iv4_click);
			iv_click1.setOnFocusChangeListener(itemFocusListener);
			iv_click2.setOnFocusChangeListener(itemFocusListener);
			iv_click3.setOnFocusChangeListener(itemFocusListener);
			iv_click4.setOnFocusChangeListener(itemFocusListener);
			iv_click1.setOnTouchListener(touchListener);
			iv_click2.setOnTouchListener(touchListener);
			iv_click3.setOnTouchListener(touchListener);
			iv_click4.setOnTouchListener(touchListener);
			tv1 = (TextView) game_include.findViewById(R.id.land_classify_game_iv1_tv);
			tv2 = (TextView) game_include.findViewById(R.id.land_classify_game_iv2_tv);
			tv3 = (TextView) game_include.findViewById(R.id.land_classify_game_iv3_tv);
			tv4 = (TextView) game_include.findViewById(R.id.land_classify_game_iv4_tv);
			// The target size is set before this page's loads so the fetcher decodes at that size.
			mImageFetcher.setImageSize(384, 240);

			// 最后一页数据不足 4 个时，没有数据的位置隐藏，避免数组越界。
			if (end>gameInfoSize) {
				DebugTool.debug(TAG, "========[notifyDataChange.endIndex>GAME_SIZE]type:"+ type);
				GameInfo gameinfo = null;
				
				
					List<GameInfo> big_list = group.subList(start, gameInfoSize);
					int dataSize=big_list.size();
					for (int k = 0; k < 4; k++) {
						boolean addNullView=false;
						gameinfo=null;
						// Global item index. It is stored on the tile's parent under the key
						// land_classify_game_iv1 and read by dispatchKeyEvent for the RIGHT and
						// DOWN limits.
						Integer tag=new Integer(i*4+k);
						if (k<dataSize) {
							
							
							gameinfo = big_list.get(k);
							
						}else {
							// A slot beyond the data is hidden with GONE and its title cleared, so
							// the row collapses instead of showing an empty frame.
							addNullView=true;
						}
						
						switch (k) {
						case 0:
							if (addNullView) {
								
								iv1.setVisibility(View.GONE);
								iv_shade1.setVisibility(View.GONE);
								iv_click1.setVisibility(View.GONE);
								iv_shine1.setVisibility(View.GONE);
								tv1.setText("");
							}else {
								// The GameInfo tag on the click view is what ItemClickListener
								// hands to the callback.
								iv_click1.setTag(gameinfo);
								iv_click1.setOnClickListener(clickListener);
								
								mImageFetcher.loadImage(gameinfo.getMiddlePhoto(), iv1, ROUND_SIZE);
								iv1.setVisibility(View.VISIBLE);
								iv_shade1.setVisibility(View.VISIBLE);
								iv_click1.setVisibility(View.VISIBLE);
								iv_shine1.setVisibility(View.VISIBLE);
								tv1.setText(gameinfo.getGameName());
								((ViewGroup)iv_click1.getParent()).setTag(R.id.land_classify_game_iv1, tag);
							}
							break;
							
						case 1:
							if (addNullView) {
								iv2.setVisibility(View.GONE);
								iv_shade2.setVisibility(View.GONE);
								iv_click2.setVisibility(View.GONE);
								iv_shine2.setVisibility(View.GONE);
								tv2.setText("");
							}else {
								iv_click2.setTag(gameinfo);
								iv_click2.setOnClickListener(clickListener);
								mImageFetcher.loadImage(gameinfo.getMiddlePhoto(), iv2, ROUND_SIZE);
								iv2.setVisibility(View.VISIBLE);
								iv_click2.setVisibility(View.VISIBLE);
								iv_shade2.setVisibility(View.VISIBLE);
								iv_shine2.setVisibility(View.VISIBLE);
								tv2.setText(gameinfo.getGameName());
								((ViewGroup)iv_click2.getParent()).setTag(R.id.land_classify_game_iv1, tag);
							}
							break;
						case 2:
							if (addNullView) {
								
								iv3.setVisibility(View.GONE);
								iv_shade3.setVisibility(View.GONE);
								iv_click3.setVisibility(View.GONE);
								iv_shine3.setVisibility(View.GONE);
								tv3.setText("");
							}else {
								iv_click3.setTag(gameinfo);
								iv_click3.setOnClickListener(clickListener);
								mImageFetcher.loadImage(gameinfo.getMiddlePhoto(), iv3, ROUND_SIZE);
								iv3.setVisibility(View.VISIBLE);
								iv_shade3.setVisibility(View.VISIBLE);
								iv_click3.setVisibility(View.VISIBLE);
								iv_shine3.setVisibility(View.VISIBLE);
								tv3.setText(gameinfo.getGameName());
								((ViewGroup)iv_click3.getParent()).setTag(R.id.land_classify_game_iv1, tag);
							}
							break;
						case 3:
							if (addNullView) {
								
								iv4.setVisibility(View.GONE);
								iv_shade4.setVisibility(View.GONE);
								iv_click4.setVisibility(View.GONE);
								iv_shine4.setVisibility(View.GONE);
								tv4.setText("");
							}else {
								iv_click4.setTag(gameinfo);
								iv_click4.setOnClickListener(clickListener);
								mImageFetcher.loadImage(gameinfo.getMiddlePhoto(), iv4, ROUND_SIZE);
								iv4.setVisibility(View.VISIBLE);
								iv_shade4.setVisibility(View.VISIBLE);
								iv_click4.setVisibility(View.VISIBLE);
								iv_shine4.setVisibility(View.VISIBLE);
								tv4.setText(gameinfo.getGameName());
								((ViewGroup)iv_click4.getParent()).setTag(R.id.land_classify_game_iv1, tag);
							}
							break;
						default:
							break;
						}
					}
				
			}else {
				// 整页数据，4 个位置都显示。
				List<GameInfo> big_list = group.subList(start, end);
				GameInfo gameinfo1 = big_list.get(0);
				iv_click1.setTag(gameinfo1);
				iv_click1.setOnClickListener(clickListener);
				mImageFetcher.loadImage(gameinfo1.getMiddlePhoto(), iv1, ROUND_SIZE);
				iv1.setVisibility(View.VISIBLE);
				iv_shade1.setVisibility(View.VISIBLE);
				iv_click1.setVisibility(View.VISIBLE);
				iv_shine1.setVisibility(View.VISIBLE);
				tv1.setText(gameinfo1.getGameName());
				
				GameInfo gameinfo2 = big_list.get(1);
				iv_click2.setTag(gameinfo2);
				iv_click2.setOnClickListener(clickListener);
				mImageFetcher.loadImage(gameinfo2.getMiddlePhoto(), iv2, ROUND_SIZE);
				iv2.setVisibility(View.VISIBLE);
				iv_click2.setVisibility(View.VISIBLE);
				iv_shade2.setVisibility(View.VISIBLE);
				iv_shine2.setVisibility(View.VISIBLE);
				tv2.setText(gameinfo2.getGameName());
				
				GameInfo gameinfo3 = big_list.get(2);
				iv_click3.setTag(gameinfo3);
				iv_click3.setOnClickListener(clickListener);
				mImageFetcher.loadImage(gameinfo3.getMiddlePhoto(), iv3, ROUND_SIZE);
				iv3.setVisibility(View.VISIBLE);
				iv_shade3.setVisibility(View.VISIBLE);
				iv_click3.setVisibility(View.VISIBLE);
				iv_shine3.setVisibility(View.VISIBLE);
				tv3.setText(gameinfo3.getGameName());
				
				GameInfo gameinfo4 = big_list.get(3);
				iv_click4.setTag(gameinfo4);
				iv_click4.setOnClickListener(clickListener);
				mImageFetcher.loadImage(gameinfo4.getMiddlePhoto(), iv4, ROUND_SIZE);
				iv4.setVisibility(View.VISIBLE);
				iv_shade4.setVisibility(View.VISIBLE);
				iv_click4.setVisibility(View.VISIBLE);
				iv_shine4.setVisibility(View.VISIBLE);
				tv4.setText(gameinfo4.getGameName());
			}
		}
		if (isUseCache) {
			invalidate();
		}
	}

	/**
	 * On gaining focus, brings the focused view to the front of its parent's drawing order.
	 */
	OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus == true) {
				// 获得焦点了。
				v.bringToFront();// 前推置顶
			}
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// During a drag that has already been claimed, moves are intercepted without further
		// checks.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0)) {
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.e(TAG, "onInterceptTouchEvent down");
			lastX = x;
			lastY = y;
			Log.e(TAG, scroller.isFinished() + "");
			// A touch that lands while a page animation is still running is claimed at once, so
			// the user can catch the moving page.
			touchState = scroller.isFinished() ? 0 : 1;
			break;
		case MotionEvent.ACTION_MOVE:
			Log.e(TAG, "onInterceptTouchEvent move");
			// Any horizontal move beyond the platform touch slop counts as a drag. Vertical
			// motion is ignored.
			if ((int) Math.abs(lastX - x) > touchSlop) {
				touchState = 1;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			Log.e(TAG, "onInterceptTouchEvent up or cancel");
			// Up or cancel ends the drag, so the next gesture starts unclaimed.
			touchState = 0;
			break;

		default:
			break;
		}
		Log.e(TAG, touchState + "====0");
		return touchState != 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.i(TAG, "--- start onLayout --l=" + l + ",t=" + t + ",r=" + r
				+ ",b=" + b);
		int childCount = getChildCount();
		int startLeft = 0;
		int startTop = getPaddingTop();
		DebugTool.debug(TAG, "[onLayout]startLeft=" + startLeft + ",startTop="
				+ startTop);
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(startLeft, startTop, getWidth() + startLeft,
						getHeight() + startTop);
			}
			// The offset advances even for GONE children, so child index and page offset stay the
			// same.
			startLeft = startLeft + getWidth();
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.i(TAG, "--- start onMeasure --");
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).measure(getWidth(), getHeight());
		}
		Log.i(TAG, "[onMeasure]getWidth()=" + getWidth() + ",getWidth="
				+ getHeight());
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			Log.e(TAG, "onTouchEvent start-------** VelocityTracker.obtain");
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		super.onTouchEvent(event);
		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (null != scroller) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta, which scrolls the content right toward
			// later pages.
			final int deltaX = (int) (lastX - x);

			scrollBy(deltaX, 0);
			Log.e(TAG, "--- MotionEvent.ACTION_MOVE--> detaX is " + deltaX);
			lastX = x;
			break;

		case MotionEvent.ACTION_CANCEL:
			touchState = 0;
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;
			// Units of 1000 give pixels per second, the same units as SNAP_VELOCITY. A positive
			// velocity means the finger moved right, so the view goes back a page.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			Log.e(TAG, "---velocityX---" + velocityX);
			if (velocityX > SNAP_VELOCITY && curScreen > 0) {
				Log.e(TAG, "snap left");
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& (curScreen < (getChildCount() - 1))) {
				Log.e(TAG, "snap right");
				snapToScreen(curScreen + 1);
			} else {
				int scrollX = getScrollX();
				int scrollY = getScrollY();
				// Rounds to the nearest page. With width 1920, scrollX 2900 gives 3860/1920 = 2,
				// and scrollX 2800 gives 3760/1920 = 1. snapToScreen clamps any result past the
				// last page.
				int newCurScreen = (getScrollX() + (getWidth() / 2))
						/ getWidth();
				snapToScreen(newCurScreen);
			}
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			touchState = 0;
			break;

		default:
			break;
		}
		return true;
	}
	
	/**
	 * Plays only when LandMainTabActivity.isPlayKeySound is true. It uses the system key-click
	 * effect through AudioManager.
	 */
	public void playClickSound() {
		if (LandMainTabActivity.isPlayKeySound) {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 3);
			DebugTool.debug("PlayClickSound","playSound2");
		}
	}


	private class ItemTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN plays the sound here. All actions fall through to the view's normal
			// handling.
			boolean retvalue = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// 播放声音
				playClickSound();

				break;
			}
			return retvalue;
		}
	}
	
	
	// 处理焦点选择。
	private class ItemFocusListener implements OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// 得到焦点
				LinearLayout linearLayout = (LinearLayout) v.getParent()
						.getParent().getParent();
				linearLayout.bringToFront();
			}

		}
	}
	
	
	//MultiViewgroup中Item的监听器
	private class ItemClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			playClickSound();
			
			GameInfo tag = (GameInfo) v.getTag();
			if (imageViewClickCallBack != null) {
				imageViewClickCallBack.onGameInfoClick(tag);
			}
		}
	}
	
	
	// 设置数据
	public void setGroup(Group<GameInfo> group) {
		this.group = group;
		int GAME_SIZE = group.size();
		if (GAME_SIZE <= 0) {
			initChildView();
			callBack.RightToReachFinal(type);
			callBack.leftToReachFinal(type);
		} else {
			// 然后计算页数的

			pageCount = GAME_SIZE / PAGE_SIZE;
			DebugTool.debug(TAG, "[setGroup]mCountPage=" + pageCount
					+ ",SIZE=" + GAME_SIZE);
			// 添加多个Item的View。
			initChildView();
			// 添加了view后设置数据
			notifyDataChange(false);
		}

	}

	public void setCallBrack(CallBrack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Focuses the click view of the first tile on the current page, if that page exists.
	 */
	public void setCurscreenFouces() {
		View view = getChildAt(curScreen);
		if (view != null) {

			view.findViewById(R.id.land_classify_game_include1)
					.findViewById(R.id.land_classify_game_iv1_click)
					.requestFocus();
		}
	}

	public void setLostFocus(boolean lostFocus) {
		this.lostFocus = lostFocus;
	}

	public void setOnImageViewClickCallBack(
			OnImageViewClickCallBack listener) {
		this.imageViewClickCallBack = listener;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Advances one page and animates a full width over 2000 ms starting from the previous page's
	 * offset. Unlike snapToScreen, it makes no CallBrack calls.
	 */
	public void startMove() {
		curScreen++;
		scroller.startScroll((curScreen - 1) * getWidth(), 0, getWidth(), 0,
				2000);
		invalidate();
	}

	// 页面滑动方法
	public void startNextMove() {
		if (curScreen < getChildCount() - 1) {
			stopMove();
			snapToScreen(curScreen + 1);
		}
	}

	public void startPreviousMove() {
		if (curScreen > 0) {
			stopMove();
			if (curScreen > 0) {
				snapToScreen(curScreen - 1);
			}
		}
	}

	// 停止滑动
	public void stopMove() {
		// If an animation is running, this jumps to the page nearest its current x and makes that
		// page curScreen, without any callback. For example, width 1920 and currX 1200 give (1200
		// + 960)/1920 = 1.
		Log.v(TAG, "----stopMove ----");
		if (null != scroller) {
			if (!scroller.isFinished()) {
				int newCurScreen = (scroller.getCurrX() + (getWidth() / 2))
						/ getWidth();
				scroller.abortAnimation();
				scrollTo(getWidth() * newCurScreen, 0);
				scroller.forceFinished(true);

				curScreen = newCurScreen;
			}
		} else {
			Log.i(TAG, "----OK mScroller.is  finished ---- ");
		}

	}

	// 回调接口
	public interface CallBrack {

		public void RightToReachFinal(int type);

		public void leftToReachFinal(int type);

		public void leftNoToReachFinal(int type);

		public void rightNoToReachFinal(int type);

		public void currentLocation(int type, int count, int curScreen,
				int preScreen);
	}
}
