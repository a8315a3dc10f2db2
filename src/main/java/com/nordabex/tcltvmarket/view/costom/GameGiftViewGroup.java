/*
 * Shows a row of gift entries that scrolls sideways and works with both a TV remote and touch.
 * setGroup stores the list. initChildView then inflates one item per entry, and notifiDataChange
 * binds each item's artwork, title, "new" flag, listeners, tag and position before focusing the
 * first item. onMeasure gives every child the group's size, and onLayout places the children left
 * to right so that they overlap, recording contentWidth. computeScroll and onTouchEvent use
 * contentWidth to keep scrollX inside the content. When an item's cover gains focus,
 * CloudFocusChangeListener calls startScroll, which runs the Scroller; computeScroll then steps it
 * frame by frame.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.nordabex.tcltvmarket.model.entity.ClickInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImageReflectUtil;
import com.nordabex.tcltvmarket.utils.ImageUtil;

/**
 * 迷你主页面 礼包横向滚动
 * 
 */
public class GameGiftViewGroup extends ViewGroup {
    /**
     * Log tag used by DebugTool in notifiDataChange.
     */
    public static final String TAG = "GameGiftViewGroup";

    /**
     * Loaded once in initChildView and then shared as the background of every item's cloud
     * ImageView.
     */
    private BitmapDrawable cloudBackground;
    /**
     * Scroller
     */
    private Scroller scroller = null;
    /**
     * 手势速率阀值
     */
    public static int SNAP_VELOCITY = 600;
    /**
     * 相邻子View之间的间隔
     */
    private int viewMargin = (int) (-303 * BaseApplication.sScreenWZoom);
    /**
     * 首尾两个View之间的间隔
     */
    private int marginStartEnd = (int) (20 * BaseApplication.sScreenWZoom);
    /**
     * 内容的总长度
     */
    private int contentWidth = 0;
    /**
     * 整体起始偏移的距离
     */
    private int startOffset = (int) (-2 * BaseApplication.sScreenWZoom);
    /**
     * 上下文Context
     */
    Context mContext;
    /**
     * 礼包列表数据
     */
    Group<ClickInfo> giftGroup;
    /**
     * 点击回调接口
     */
    private GameGiftViewGroup.OnItemKeyLeftClickCallBack onItemKeyLeftClickCallBack;
    /**
     * @param onItemKeyLeftClickCallBack
     *            设置回调接口
     */
    public void setOnItemKeyLeftClickCallBack(GameGiftViewGroup.OnItemKeyLeftClickCallBack onItemKeyLeftClickCallBack) {
        this.onItemKeyLeftClickCallBack = onItemKeyLeftClickCallBack;
    }
    /**
     * 点击回调接口
     */
    private GameGiftViewGroup.OnItemKeyRightClickCallBack onItemKeyRightClickCallBack;
    /**
     * @param onItemKeyRightClickCallBack
     *            设置回调接口
     */
    public void setOnItemKeyRightClickCallBack(GameGiftViewGroup.OnItemKeyRightClickCallBack onItemKeyRightClickCallBack) {
        this.onItemKeyRightClickCallBack = onItemKeyRightClickCallBack;
    }
    /**
     * 点击回调接口
     */
    private GameGiftViewGroup.OnItemKeyUpClickCallBack onItemKeyUpClickCallBack;
    /**
     * Must be set before the group gets a DPAD_UP key, because dispatchKeyEvent calls this
     * callback with no null check.
     */
    public void setOnItemKeyUpClickCallBack(GameGiftViewGroup.OnItemKeyUpClickCallBack onItemKeyUpClickCallBack) {
        this.onItemKeyUpClickCallBack = onItemKeyUpClickCallBack;
    }

    /**
     * Created on the thread that builds the view; showNoticeNewTip posts flag updates through it
     * so they run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * 构造方法
     * 
     * @param context
     */
    public GameGiftViewGroup(Context context) {
        super(context);
        mContext = context;
        // Must run after mContext is assigned, because initScroller reads mContext for both the
        // Scroller and the touch slop.
        initScroller();
        // Turns on the getChildDrawingOrder override so the focused item is drawn above the
        // neighbours it overlaps.
        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param attrs
     */
    public GameGiftViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initScroller();
        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public GameGiftViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initScroller();
        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Scroller 初始化配置
     */
    private void initScroller() {
        this.scroller = new Scroller(this.mContext);
        // Minimum finger travel, in pixels, that onInterceptTouchEvent treats as a drag rather
        // than a tap.
        this.touchSlop = ViewConfiguration.get(this.mContext).getScaledTouchSlop();
    }

    /**
     * Draws v into a bitmap, builds a cut reflected copy from it, and shows that copy in
     * imageView; notifiDataChange rebuilds it for every item on every bind.
     */
    private static void setReflectedImage(View v, ImageView imageView) {
        Bitmap viewBitmap = ImageReflectUtil.convertViewToBitmap(v);
        Bitmap cutRefBitmap = ImageReflectUtil.createCutReflectedImage(viewBitmap, 0, true);
        imageView.setImageBitmap(cutRefBitmap);
    }

    /**
     * 重写计算滚动事件
     */
    @Override
    public void computeScroll() {
        // While an animation from startScroll is running, apply its current position and ask for
        // another frame, so this method is called again.
        if (this.scroller.computeScrollOffset()) {
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
        // Stops the content from scrolling past its left edge, whichever source moved it.
        if (this.getScrollX() < 0) {
            scrollTo(0, 0);
            postInvalidate();
        }
        // Clamps the right edge only when the content is wider than the view; for example,
        // contentWidth 2000 and width 1280 cap scrollX at 720.
        if (this.getScrollX() + this.getWidth() > this.contentWidth && this.contentWidth > this.getWidth()) {
            scrollTo(this.contentWidth - this.getWidth(), 0);
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 遥控器按键事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key handling needs the focused cover, found by walking down the chain of focused
        // children.
        View focusParent = this.getFocusedChild();
        if (null == focusParent) {
            return super.dispatchKeyEvent(event);
        }
        // These casts assume the item layout nests MyRelativateLayout, then FrameLayout, then
        // FrameLayout, then the focused cover.
        MyRelativateLayout readngGameItem = (MyRelativateLayout) focusParent;
        FrameLayout coverFrameLayout = (FrameLayout) readngGameItem.getFocusedChild();
        FrameLayout coverContainerFrameLayout = (FrameLayout) coverFrameLayout.getFocusedChild();
        View focusItem = coverContainerFrameLayout.getFocusedChild();
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        int childrenCount = this.getChildCount();

        // Confirm keys click the focused cover directly, so CloudClickListener starts the activity
        // named by its ClickInfo tag.
        if ((action == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // 处理回车事件
            this.mOnClickListener.onClick(focusItem);
            return true;
        } else if ((action == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_Y || keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)) {
            // X and Y keys are consumed and do nothing.
            return true;
        } else if ((action == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Consuming DPAD_DOWN keeps focus from leaving the row downward.
            return true;
        } else if ((action == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up is passed to the up callback and consumed, so normal focus search never runs for
            // it.
            this.onItemKeyUpClickCallBack.onItemKeyUp();
            return true;
        }/* 处理边界向左 */
        else if ((action == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // At the first item, left is swallowed so focus stays put; at any other position the
            // key falls through to super for normal focus movement.
            int position = ((MyCloudFramLayout) focusItem).getPosition();
            if (position == 0) {
                // 在此处理向左边界事件
                return true;
            }
        }/* 处理边界向右 */
        else if ((action == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            int position = ((MyCloudFramLayout) focusItem).getPosition();
            // childrenCount equals the gift count after setGroup, so right is swallowed only on
            // the last item.
            if (position == (childrenCount - 1)) {
                // 在此处理向右边界事件
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Children before the focused one are drawn in order; the rest are drawn in reverse so the
        // focused child comes last. With childCount 5 and focus 2, i = 0..4 maps to 0, 1, 4, 3, 2.
        if (this.hasFocus()) {
            View focusedChild = getFocusedChild();
            if (focusedChild != null) {
                int focuse = indexOfChild(focusedChild);
                if (focuse >= 0) {
                    if (i < focuse)
                        return i;
                    return childCount - 1 - i + focuse;
                }
            }
        }
        return super.getChildDrawingOrder(childCount, i);

    }

    public void initChildView() {
        // The children are rebuilt from scratch, one inflated item for each gift entry, in list
        // order.
        this.removeAllViews();
        for (ClickInfo clickInfo : giftGroup) {
            addView(inflate(mContext, R.layout.mini_item_cloud_home_item, null));
        }
        // The shared cloud drawable is read only on the first build and reused on later rebuilds.
        if (cloudBackground == null) {
            cloudBackground = ImageUtil.readBitMapDrawable(R.drawable.cloud_selector);
        }
    }

    /**
     * 更新数据适配
     */
    public void notifiDataChange(boolean isCloudInit) {
        // Loops over the gift count, relying on initChildView having created exactly that many
        // children in the same order.
        int childCount = giftGroup.size();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            MyCloudFramLayout coverFrameLayout = (MyCloudFramLayout) view
                    .findViewById(R.id.my_cloud_fram_layout_conver);
            ImageView cloudIv = (ImageView) view.findViewById(R.id.cloud_background);
            ImageView giftFlagIv = (ImageView) view.findViewById(R.id.gift_flag_iv);
            ImageView imageViewReflectionBg = (ImageView) view.findViewById(R.id.imageViewReflectionBg);
            ImageView imageViewReflectionBgCut = (ImageView) view.findViewById(R.id.imageViewReflectionBgCut);
            ImageView giftIconIv = (ImageView) view.findViewById(R.id.gift_icon_iv);
            CloseAcceTextView giftTitleTv = (CloseAcceTextView) view.findViewById(R.id.gift_title_tv);
            cloudIv.setBackgroundDrawable(cloudBackground);
            // Clears any old flag before it is set again below.
            giftFlagIv.setBackgroundResource(0);
            coverFrameLayout.setCloudView(cloudIv);
            // The background cycles through three selectors by index: items 0 and 3 get bg1, items
            // 1 and 4 get bg2, items 2 and 5 get bg3.
            switch (i % 3) {
                case 0:
                    imageViewReflectionBg
                            .setBackgroundDrawable(ImageUtil.readBitMapDrawable(R.drawable.gift_bg1_selector));
                    // The reflection is taken after the background is set, so the snapshot
                    // includes the new background.
                    setReflectedImage(imageViewReflectionBg, imageViewReflectionBgCut);
                    break;
                case 1:
                    imageViewReflectionBg
                            .setBackgroundDrawable(ImageUtil.readBitMapDrawable(R.drawable.gift_bg2_selector));
                    setReflectedImage(imageViewReflectionBg, imageViewReflectionBgCut);
                    break;
                case 2:
                    imageViewReflectionBg
                            .setBackgroundDrawable(ImageUtil.readBitMapDrawable(R.drawable.gift_bg3_selector));
                    setReflectedImage(imageViewReflectionBg, imageViewReflectionBgCut);
                    break;
            }
            giftIconIv.setBackgroundDrawable(ImageUtil.readBitMapDrawable(giftGroup.get(i).getDrawableId()));
            giftTitleTv.setText(giftGroup.get(i).getItemName());

            DebugTool.info(TAG, "BaseApplication.isHasGiftUpdate = " + BaseApplication.isHasGiftUpdate);
            // Only the first item can show the "new" flag, and only when
            // BaseApplication.isHasGiftUpdate is true.
            if (i == 0 && BaseApplication.isHasGiftUpdate) {
                giftFlagIv.setBackgroundResource(giftGroup.get(i).getFlagDrawableId());
            } else {
                giftFlagIv.setBackgroundResource(0);
            }

            coverFrameLayout.setFocusable(true);
            coverFrameLayout.setFocusableInTouchMode(true);
            // Every cover shares the same three listener instances; each one finds its item
            // through the cover's tag or position.
            coverFrameLayout.setOnTouchListener(mOnTouchListener);
            coverFrameLayout.setOnFocusChangeListener(mOnFocusChangeListener);
            coverFrameLayout.setOnClickListener(mOnClickListener);
            // The tag supplies the ClickInfo for CloudClickListener; the position is read by
            // dispatchKeyEvent for edge keys and by the focus listener to find the child to scroll
            // to.
            coverFrameLayout.setTag(giftGroup.get(i));
            coverFrameLayout.setPosition(i);

            // Once the last item is bound, the scroll resets and focus moves to the first item.
            if (i == childCount - 1) {
                // 重新设置第一个子View为焦点
                setCurrentScreenFocus();
            }
        }
    }

    /**
     * 0 对应{@link #SCROLL_STATE_IDLE}<br/>
     * 1 对应{@link #SCROLL_STATE_TOUCH_SCROLL}<br/>
     */
    private int scrollState = 0;
    /**
     * 判定为滑动的最小移动距离
     */
    private int touchSlop = 0;
    /**
     * 保存x坐标，为onTouchEvent滑动提供位移处理
     */
    private float lastTouchX = 0;
    private VelocityTracker velocityTracker = null;

    /**
     * 重写onInterceptTouchEvent函数
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once a drag has started, every following move is taken from the children.
        if ((action == MotionEvent.ACTION_MOVE) && (this.scrollState != SCROLL_STATE_IDLE)) {
            return true;
        }
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = x;
                // A touch-down while an animation is still running is intercepted at once, so that
                // gesture goes to this group.
                this.scrollState = (this.scroller.isFinished() ? SCROLL_STATE_IDLE : SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.scrollState = SCROLL_STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond the slop starts a drag; with touchSlop 16, a 20 px move is
                // intercepted but a 10 px move is not.
                int deltaX = (int) Math.abs(this.lastTouchX - x);
                if (deltaX > this.touchSlop) {
                    this.scrollState = SCROLL_STATE_TOUCH_SCROLL;
                }
                break;
            default: /* do nothing */
        }
        return (this.scrollState != SCROLL_STATE_IDLE);
    }

    /**
     * 从左到右依次排列子View，最后一个使用首尾间隔
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child gets the full width and height of the group. The next start position advances
        // by the measured width plus viewMargin, which is negative, so items overlap. With zoom 1
        // and children 400 px wide, the starts are -2, 95 and 192, and contentWidth becomes 192 +
        // 400 + 20 = 612.
        final int childCount = getChildCount();
        int posMouseOver = 0;
        final int paddingTop = this.getPaddingTop();
        posMouseOver = this.startOffset;
        for (int i = 0; i < childCount; i++) {
            final View layoutView = getChildAt(i);
            final int width = layoutView.getMeasuredWidth();
            // The last child is always laid out and uses marginStartEnd; earlier children are
            // skipped when GONE.
            if (i == (childCount - 1)) {
                layoutView.layout(posMouseOver, paddingTop, posMouseOver + this.getWidth(), paddingTop
                        + this.getHeight());
                posMouseOver += (width + this.marginStartEnd);
                layoutView.requestLayout();
            } else {
                if (layoutView.getVisibility() != View.GONE) {
                    layoutView.layout(posMouseOver, paddingTop, posMouseOver + this.getWidth(), paddingTop
                            + this.getHeight());
                    posMouseOver += (width + this.viewMargin);
                    layoutView.requestLayout();
                }
            }
        }
        // This value is read by computeScroll and onTouchEvent to clamp scrolling.
        this.contentWidth = posMouseOver;
    }

    /**
     * 重写onMeasure函数 重新设置所有子view大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The group takes the sizes from its specs as they are, whatever their mode.
        this.setMeasuredDimension(width, height);
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            // getWidth() and getHeight() are passed straight in as the measure specs; both are 0
            // before the first layout.
            child.measure(this.getWidth(), this.getHeight());
        }
    }

    /**
     * 重写onTouchEvent函数 处理滑动逻辑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // The tracker is created on the first event and recycled on ACTION_UP, so each gesture
            // starts with a new one.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        super.onTouchEvent(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any running animation so the finger takes over the scroll.
                if ((this.scroller != null) && (!this.scroller.isFinished()))
                    this.scroller.abortAnimation();
                this.lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging the finger 30 px to the left gives deltaX +30, which scrolls the
                // content left under the finger.
                int deltaX = (int) (this.lastTouchX - x);
                scrollBy(deltaX, 0);
                this.lastTouchX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.scrollState = SCROLL_STATE_IDLE;
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // On release the view snaps back inside the content: scrollX -50 scrolls by +50,
                // and with width 1280, contentWidth 2000 and scrollX 800 it scrolls by -80 to
                // reach 720.
                int scrollX = this.getScrollX();
                if (scrollX < 0) {
                    scrollBy(-scrollX, 0);
                } else if (this.getWidth() + scrollX > this.contentWidth) {
                    scrollBy(-(scrollX + this.getWidth() - contentWidth), 0);
                }
                invalidate();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                this.scrollState = SCROLL_STATE_IDLE;
        }
        // Every touch event is consumed, so touch events reaching this group are not passed on to
        // its parent.
        return true;
    }

    /**
     * 空闲状态
     */
    private static final int SCROLL_STATE_IDLE = 0;
    /**
     * 触屏滑动状态
     */
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    /**
     * 设置当前View 为焦点
     */
    public void setCurrentScreenFocus() {
        /* 设置第一个子View聚焦 */
        View currentChild = this.getChildAt(0);
        // Does nothing when there are no children. Otherwise the scroll is reset to the start
        // before the first cover takes focus.
        if (null != currentChild) {
            scrollTo(0, 0);
            currentChild.findViewById(R.id.my_cloud_fram_layout_conver).requestFocusFromTouch();
        }
    }

    public void setGroup(Group<ClickInfo> giftGroup) {
        // An empty list is ignored, so the old children and data stay.
        if (giftGroup.size() > 0) {
            this.giftGroup = giftGroup;
            // The children must exist before notifiDataChange binds them by index.
            initChildView();
            notifiDataChange(true);
        }
    }

    /**
     * 设置相邻子View之间的间隔
     * 
     * @param viewMargin
     */
    public void setViewMargin(int viewMargin) {
        // Takes effect at the next onLayout; setting it does not trigger a layout by itself.
        this.viewMargin = viewMargin;
    }

    /**
     * 设置首尾两个View之间的间隔
     * 
     * @param marginStartEnd
     */
    public void setMarginStartEnd(int marginStartEnd) {
        // Read only for the last child in onLayout, and applied at the next layout.
        this.marginStartEnd = marginStartEnd;
    }

    /**
     * 开启移动动画 根据view 的位置 设置不同的偏移方向
     */
    public void startScroll(View currentChild) {
        if (null != currentChild) {
            // Any running animation is cut short so the new one starts from the current scrollX.
            if ((this.scroller != null) && (!this.scroller.isFinished()))
                this.scroller.abortAnimation();
            int[] array = new int[2];
            currentChild.getLocationOnScreen(array);
            // The child's screen x is compared with the group's own width, which treats the group
            // as starting at the screen's left edge. A child 400 px wide at x 1000 in a group 1280
            // wide gives 1000 + 600 > 1280, so the view scrolls 600 px right over 500 ms. A child
            // whose left edge is off-screen scrolls the same distance the other way.
            if ((array[0] + currentChild.getWidth() * 1.5) > this.getWidth()) {
                this.scroller.startScroll(this.getScrollX(), 0, (int) (currentChild.getWidth() * 1.5), 0,
                        500);
            } else if (array[0] < 0) {
                this.scroller.startScroll(this.getScrollX(), 0, -(int) (currentChild.getWidth() * 1.5), 0,
                        500);
            }

            // Triggers computeScroll, which plays the animation and clamps it to the content.
            invalidate();
        }
    }

    /**
     * Created during field initialization, before the constructor body runs, and shared by every
     * cover.
     */
    private OnTouchListener mOnTouchListener = new CloudTouchListener(this);
    private CloudFocusChangeListener mOnFocusChangeListener = new CloudFocusChangeListener(this);
    private OnClickListener mOnClickListener = new CloudClickListener(this);

    /**
     * 刷新某个Item 的Tip tipFlag 为true 显示，false 不显示
     * 
     * @param index
     * @param tipFlag
     */
    public void showNoticeNewTip(int index, boolean tipFlag) {
        // An index outside the current children gives null, so nothing happens.
        View v = getChildAt(index);
        if (v != null) {
            ImageView giftFlagIv = (ImageView) v.findViewById(R.id.gift_flag_iv);
            // The flag is changed later, when the handler runs the task, not during this call.
            mHandler.post(new NoticeTipRunnable(this, tipFlag, giftFlagIv, index));
        }
    }

	public interface OnItemKeyLeftClickCallBack {

	    public void onItemKeyLeft();
	}

	public interface OnItemKeyRightClickCallBack {

	    public void onItemKeyRight();
	}

	/**
	 * Implemented by the owner of this group to handle an Up key pressed anywhere in the row.
	 */
	public interface OnItemKeyUpClickCallBack {

	    public void onItemKeyUp();
	}

    /** 触摸入口时让它得到焦点, 触摸事件继续传递 */
    private static class CloudTouchListener implements OnTouchListener {
        private final GameGiftViewGroup owner;

        CloudTouchListener(GameGiftViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Focus is taken on touch-down, and false is returned so the click and the group's own
            // touch handling still run.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.requestFocusFromTouch();
            }
            return false;
        }
    }

    /** 入口得到焦点: 显示光效并滚到可见处; 失去焦点时隐藏光效 */
    private static class CloudFocusChangeListener implements OnFocusChangeListener {
        private final GameGiftViewGroup owner;

        CloudFocusChangeListener(GameGiftViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only ever attached to MyCloudFramLayout covers in notifiDataChange, so the cast
            // holds for those views.
            MyCloudFramLayout cover = (MyCloudFramLayout) v;
            if (cover.getCloudView() != null) {
                cover.getCloudView().setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            if (hasFocus) {
                // The cover's position is used as the index of the child that holds it, which is
                // then brought into view.
                owner.startScroll(owner.getChildAt(cover.getPosition()));
            }
            owner.invalidate();
        }
    }

    /** 点击入口: 打开它的界面(按入口的 action) */
    private static class CloudClickListener implements OnClickListener {
        private final GameGiftViewGroup owner;

        CloudClickListener(GameGiftViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // Views without a ClickInfo tag are ignored; otherwise an implicit Intent is built
            // from the entry's action string.
            if (v != null && v.getTag() instanceof ClickInfo) {
                ClickInfo info = (ClickInfo) v.getTag();
                owner.mContext.startActivity(new Intent(info.getIntentAction()));
            }
        }
    }

    /** 显示或清除一个入口的"新"标记 */
    private static class NoticeTipRunnable implements Runnable {
        private final GameGiftViewGroup owner;
        private final boolean tipFlag;
        private final ImageView flagView;
        private final int index;

        NoticeTipRunnable(GameGiftViewGroup owner, boolean tipFlag, ImageView flagView, int index) {
            this.owner = owner;
            this.tipFlag = tipFlag;
            this.flagView = flagView;
            this.index = index;
        }

        @Override
        public void run() {
            // The flag is shown only when tipFlag is true and the index is inside the current
            // list; in every other case it is cleared.
            if (tipFlag && owner.giftGroup != null && index < owner.giftGroup.size()) {
                flagView.setBackgroundResource(owner.giftGroup.get(index).getFlagDrawableId());
            } else {
                flagView.setBackgroundResource(0);
            }
        }
    }
}
