/*
 * Builds a horizontally scrolling game-center screen. A ViewGroup lays out two fixed first pages
 * (a rotating gallery with promoted and jump tiles, and a second page with another promoted tile)
 * and then one inflated page per pair of small ad items, with negative gaps so the pages overlap.
 * Data comes in through setAdModelInfos or the default-data setters, which sort ADInfo records
 * into gallery, promoted and small groups, rebuild pages, and post image-binding runnables to
 * uiHandler. Key focus is routed by dispatchKeyEvent, which walks the focused child chain to find
 * the focused tile and then moves focus or fires a click listener. Focus and touch listeners call
 * startScroll, Scroller animates the tile into view, and computeScroll keeps the scroll within
 * contentWidth; ad clicks end in openAd and jump tiles start activities by jump type.
 */
package com.nordabex.tcltvmarket.view.costom;

import com.nordabex.tcltvmarket.shop.activity.GamePadShopActivity;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.home.activity.LauncherSearchClassifyActivity;
import com.nordabex.tcltvmarket.home.activity.LauncherGameClassifyActivity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.model.entity.ADInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImageReflectUtil;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implements NotifiInvalidateCallback so the gallery pager can ask this group for a new layout
 * through onReflush.
 */
public class GameCenterViewGroup extends ViewGroup implements AutoScrollViewPager.NotifiInvalidateCallback {
    /**
     * Used to inflate pages, build gallery views and start activities; initComponents casts it to
     * BaseActivity to get the shared image fetcher.
     */
    Context context;
    public static final String TAG = "GameCenterViewGroup";
    /**
     * X of the previous touch event, shared by onInterceptTouchEvent and onTouchEvent; each
     * ACTION_MOVE scrolls by the difference and then stores the new X.
     */
    private float lastTouchX = 0;
    /**
     * Drives the animated scroll started in startScroll; computeScroll copies its position into
     * the view on every frame until computeScrollOffset returns false.
     */
    private Scroller scroller = null;
    private VelocityTracker velocityTracker = null;
    /**
     * Jump types stored on MyCloudFramLayout tiles through setJumpToType and mapped to activities
     * in JumpClickListener; any other value makes a click do nothing.
     */
    public static final int TO_GAME_SEARCH = 10;
    public static final int TO_GAME_CLASSIFY = 11;
    public static final int TO_GAME_PAD_SHOP = 12;
    // 普通item之间的间距
    private int itemSpacing = (int) (-267 * BaseApplication.sScreenWZoom);
    // 最后一项的右边距
    private int endMargin = (int) (15 * BaseApplication.sScreenWZoom);
    // 轮播图所在页之后的间距
    private int firstItemMargin = (int) (-303 * BaseApplication.sScreenWZoom);
    // 主推第二页之后的间距
    private int secondItemMargin = (int) (-286 * BaseApplication.sScreenWZoom);
    // 所有子视图布局后的总宽度
    private int contentWidth = 0;
    private int maxItemCount = 10;
    /**
     * Set to true in notifiDataChange when the small item count is odd; it then hides the bottom
     * tile of the last content page. No shown code resets it to false.
     */
    public boolean isODddOne = false;// 小图数据是否为奇数个
    // 默认轮播图资源
    public volatile int[] galleryDefaultData = {2130838069, 2130838070, 2130838071};
    // 默认主推图资源
    public volatile int[] mainPushDefaultData = {2130838111, 2130838112};
    // 默认小图资源
    public volatile int[] smallDefaultData = {2130838177, 2130838178, 2130838177, 2130838178};
    /**
     * Set to true by RowRunnable once the content pages have been bound and relaid out.
     */
    boolean smallLoaded = false;
    /**
     * Checked by galleryStop, which shuts it down and clears galleryRunning together.
     */
    private ScheduledExecutorService autoScrollExecutor;
    private boolean galleryRunning = false; // 轮播定时器是否在运行
    private int rowLimit = 5;
    /**
     * Updated by GalleryItemSelectedListener with the position chosen in a list-style gallery.
     */
    int selectedPosition = 0;
    /**
     * Small-tile data read by notifiDataChange and the image runnables: entry 2k goes to the top
     * tile and entry 2k+1 to the bottom tile of content page k+2. Replaced by setGroup or
     * setSmallDefaultGroup.
     */
    Group<ADInfo> gameInfos;
    int galleryIndex;
    /**
     * Loader taken from the hosting BaseActivity, used for small and promoted images; gallery
     * images go through imageFetcherHelper instead.
     */
    protected ImageFetcher mImageFetcher;
    ImageView searchCloudImage;
    private ImageView mainPushCloudImage;
    ImageView mainPushCloudImageTwo;
    ImageView secondRowImage;
    BaseApplication application;
    ImageFetcher imageFetcherHelper;
    /**
     * Gallery pager found on the first fixed page; it takes focus itself while its MyImageView
     * pages stay unfocusable.
     */
    AutoScrollViewPager galleryPager;
    private ImageView firstPageImageView;
    MyCloudFramLayout mainPushFirstLayout;
    private ImageView mainPushPlayImage;
    MyCloudFramLayout mainPushSecondLayout;
    private ImageView pushPlayImage;
    MyCloudFramLayout padShopFramLayout;
    private ImageView searchPadImage;
    MyCloudFramLayout searchFramLayout;
    private ImageView searchPlayImage;
    private ImageView galleryCloudImage;
    private ImageView galleryCloudImageTwo;
    ImageView galleryPlayImage, subPageImageView;
    private int columnCount = 5;
    private Group<ADInfo> defaultGalleryInfos;
    private Group<ADInfo> defaultMainPushInfos;
    private Group<ADInfo> smallInfos;
    private boolean mainPushLoaded = false;
    // 标识是否使用图片资源ID创建ImageView
    boolean useDefaultGallery = true;
    /**
     * Same meaning for promoted and small tiles: true means each ADInfo url holds a drawable
     * resource id as decimal text, false means it holds an image address for the fetcher.
     */
    boolean useDefaultMainPush = true;
    boolean useDefaultSmall = true;
    Group<ADInfo> mainPushInfos;
    Group<ADInfo> galleryInfos;
    /**
     * Rebuilt by loadGalleryViews on every gallery change; GalleryAdapter keeps its own copy, so a
     * rebuild reaches the pager only through the adapter constructor or setData.
     */
    List<MyImageView> galleryViews = new ArrayList<MyImageView>();
    private int autoScrollInterval = 5000;
    public GalleryAdapter galleryAdapter;
    private int pendingScrollOffset = 0;
    public static int SNAP_VELOCITY = 600;// 快速滑动的速度.
    public boolean isScroll = false;
    /**
     * Set through setIsShow; when true, gallery rebuilds restart auto-scroll. It is false while
     * the constructor runs, so construction itself never starts auto-scroll.
     */
    private boolean isShow = false;
    /**
     * Listener objects come from field initializers, which run before any constructor body, so
     * initComponents can already attach them and post to uiHandler.
     */
    private View.OnClickListener jumpClickListener = new JumpClickListener(this);
    private GalleryFocusChangeListener focusChangeListener = new GalleryFocusChangeListener(this);

    public GameCenterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initComponents();
        // 设置是否对子View进行排序
        // 如果设置为true的话会回调getChildDrawingOrder()方法
        setChildrenDrawingOrderEnabled(true);
    }

    public GameCenterViewGroup(Context context) {
        super(context);
        this.context = context;
        initComponents();
        // 设置是否对子View进行排序
        // 如果设置为true的话会回调getChildDrawingOrder()方法
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Builds the fixed structure in a set order: scroller and touch slop first, then
     * initDefaultView adds the two first pages, which must exist before getChildAt(0) and
     * getChildAt(1) are searched. The gallery gets default data and an adapter, each tile
     * reference is cached, cloud and play images are paired with their frames, and finally default
     * small and promoted data are bound.
     */
    private void initComponents() {
        application = (BaseApplication) context.getApplicationContext();
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The view's context must be a BaseActivity for this cast to succeed.
        mImageFetcher = ((BaseActivity) context).getmImageFetcher();
        imageFetcherHelper = new ImageFetcher();
        initDefaultView();
        galleryInfos = new Group<>();
        View first_page = getChildAt(0);
        View second_page = getChildAt(1);
        galleryCloudImageTwo = (ImageView) first_page
                .findViewById(R.id.gallery_clound_image_two);
        subPageImageView = (ImageView) second_page
                .findViewById(R.id.game_center_sub_page_photo);
        galleryCloudImage = (ImageView) first_page
                .findViewById(R.id.gallery_clound_image);
        galleryPager = (AutoScrollViewPager) first_page
                .findViewById(R.id.gallery);
        // The pager keeps its cloud image so GalleryFocusChangeListener can show it while the
        // gallery is focused and hide it otherwise.
        galleryPager.setCloudView(galleryCloudImage);
        initGalleryDefaultData();// 初始化轮播图默认数据
        galleryInfos = defaultGalleryInfos;
        // With the built-in defaults this branch runs, and loadGalleryViews parses each url back
        // into a resource id because useDefaultGallery starts as true.
        if (galleryInfos.size() > 0) {
            loadGalleryViews();
            galleryAdapter = new GalleryAdapter(this, galleryViews);
            galleryPager.setAdapter(galleryAdapter.getPagerAdapter());
            // 设置重新布局的回调
            galleryPager.setNotifiInvalidateCallback(this);
            galleryPager.resetViewpager();// 重置Gallery所有的数据信息。
            if (isShow) {
                startViewPager();
            }
            // Suppresses the next focus-triggered scroll once, so the first focus gain on the
            // gallery does not start a Scroller animation.
            focusChangeListener.setFocusEnabled(false);
            // Layout is requested on the pager, its parent and this group so the newly attached
            // gallery pages are measured and placed.
            galleryPager.requestLayout();
            galleryPager.getParent().requestLayout();
            requestLayout();
        }
        // 设置galleryPager是可以聚焦的
        galleryPager.setFocusable(true);
        galleryPager.setFocusableInTouchMode(true);
        // The shared touch listener scrolls the pager into view on ACTION_UP; the focus listener
        // toggles its cloud image and may scroll.
        galleryPager.setOnTouchListener(touchListener);
        galleryPager.setOnFocusChangeListener(focusChangeListener);
        mainPushPlayImage = (ImageView) first_page
                .findViewById(R.id.main_push_play_image);
        firstPageImageView = (ImageView) first_page
                .findViewById(R.id.game_push_image);
        // 主推第一个位置
        mainPushFirstLayout = (MyCloudFramLayout) first_page
                .findViewById(R.id.main_push_first_layout);
        // 主推第二个位置
        mainPushSecondLayout = (MyCloudFramLayout) second_page
                .findViewById(R.id.third_item);
        galleryPlayImage = (ImageView) first_page
                .findViewById(R.id.main_push_again_image);
        secondRowImage = (ImageView) second_page
                .findViewById(R.id.third_item_image);
        // first_page的横向控件
        padShopFramLayout = (MyCloudFramLayout) first_page
                .findViewById(R.id.main_push_second_layout);
        searchFramLayout = (MyCloudFramLayout) first_page
                .findViewById(R.id.main_push_layout_two);
        mainPushCloudImageTwo = (ImageView) first_page
                .findViewById(R.id.main_push_again_image_two);
        searchCloudImage = (ImageView) first_page
                .findViewById(R.id.main_push_search_first_cloud_image);
        mainPushCloudImage = (ImageView) first_page
                .findViewById(R.id.main_push_again_image_one);
        searchPlayImage = (ImageView) second_page
                .findViewById(R.id.secondary_page_play_tow);
        pushPlayImage = (ImageView) first_page
                .findViewById(R.id.main_push_secondary_page_tow);
        searchPadImage = (ImageView) first_page
                .findViewById(R.id.main_push_two_cloud_image);
        ImageView thirdCloumImage = (ImageView) second_page
                .findViewById(R.id.secondary_page_third_palypic);

        // Only the second promoted frame gets a play view; each frame below is paired with the
        // image its focus listener shows or hides.
        mainPushSecondLayout.setPlayView(thirdCloumImage);

        mainPushFirstLayout.setCloudView(mainPushCloudImage);
        mainPushSecondLayout.setCloudView(searchPlayImage);
        padShopFramLayout.setCloudView(pushPlayImage);
        searchFramLayout.setCloudView(searchPadImage);

        // Small defaults inflate and fill the content pages right away; promoted defaults only set
        // listeners and post an image refresh to uiHandler.
        setSmallDefaultGroup();
        setMainPushDefaultGroup();
    }

    /**
     * 设置轮播图和主推位置之间的焦点走向
     */
    void setGalleryNextFocusIds() {
        // Runs from PostFocusRunnable after notifiDataChange has wired the first page, using the
        // ids of the cached tiles.
        galleryPager.setNextFocusLeftId(mainPushFirstLayout.getId());
        galleryPager.setNextFocusRightId(mainPushSecondLayout.getId());
        galleryPager.setNextFocusDownId(padShopFramLayout.getId());
        // Pointing the first promoted tile's left focus at itself keeps default focus search from
        // leaving it to the left.
        mainPushFirstLayout.setNextFocusLeftId(mainPushFirstLayout.getId());
        mainPushFirstLayout.setNextFocusRightId(galleryPager.getId());
    }

    /**
     * 把视图转成图片后在子线程中生成倒影
     */
    void createReflection(View view, ImageView reflectView) {
        // The view is rendered to a bitmap on the calling thread; only creating the reflection
        // runs on the new thread, and ReflectRunnable posts the result back through uiHandler.
        Bitmap bitmap = ImageReflectUtil.convertViewToBitmap(view);
        new Thread(new ReflectRunnable(this, bitmap, reflectView)).start();
    }

    /**
     * 循环创建一个galleyImageview
     */
    private void loadGalleryViews() {
        // Clearing first means every rebuild replaces all pages; one MyImageView is made per
        // ADInfo in list order, tagged with that ADInfo so clicks can find it.
        galleryViews.clear();
        for (int i = 0; i < galleryInfos.size(); i++) {
            MyImageView galleryfirstIv = new MyImageView(context);
            ADInfo info = galleryInfos.get(i);
            galleryfirstIv.setTag(info);
            // 由父控件galleryPager负责聚焦
            galleryfirstIv.setFocusable(false);
            galleryfirstIv.setFocusableInTouchMode(false);
            galleryfirstIv.setScaleType(ImageView.ScaleType.FIT_XY);
            galleryfirstIv.setOnClickListener(itemClickListener);
            if (useDefaultGallery) {
                // Default entries hold a resource id as decimal text; a non-numeric url here
                // throws NumberFormatException, so useDefaultGallery must match the data in
                // galleryInfos.
                galleryfirstIv.setImageResource(Integer.parseInt(info.getUrl()));
            } else {
                // Placeholder resource shown until the network image arrives.
                imageFetcherHelper.setLoadingImage(2130838068);
                // 横向拉伸比例为2
                imageFetcherHelper.loadImage(info.getUrl(), galleryfirstIv, 2.0F);
            }
            galleryViews.add(galleryfirstIv);
        }
    }

    // 根据手指的滑动选择是否需要重绘
    @Override
    public void computeScroll() {
        super.computeScroll();
        // While Scroller animates, its position is copied into the view and another frame is
        // requested; this is how the animation from startScroll advances.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        if (getScrollX() < 0) {// 防止滑出左边界
            scrollTo(0, 0);
            postInvalidate();
        }
        // Clamps the right edge only when the content is wider than the view: for width 1920 and
        // contentWidth 3000, scrollX is capped at 1080.
        if ((getScrollX() + getWidth()) > contentWidth && contentWidth > getWidth()) {
            scrollTo(contentWidth - getWidth(), 0);
            postInvalidate();
        }
        // Layout is requested on every computeScroll pass, so scrolling also re-runs onLayout.
        requestLayout();
    }

    // 处理按键焦点的切换和点击
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys are routed by which tile holds focus; directional keys act on ACTION_DOWN, and
        // confirm keys (A, BUTTON_A, ENTER, DPAD_CENTER) act on ACTION_UP.
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        int repeatCount = event.getRepeatCount();
        View focusView = getFocusedChild();
        boolean flag = true;

        DebugTool.debug(TAG, "getChildCount = " + getChildCount());
        // Volume keys skip the tile logic and go to this view's onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            flag = super.onKeyDown(keyCode, event);
        } else {
            // Only first presses are handled. Repeats of a held key, and any key while no child
            // has focus, leave flag true and are consumed without reaching the children.
            if (focusView != null && repeatCount == 0) {
                // Walks a fixed focus chain: the focused page is a MyRelativateLayout whose
                // focused child is a FrameLayout, then another FrameLayout, whose focused child is
                // the tile compared below. A page with another structure fails these casts.
                View firstPart = ((MyRelativateLayout) focusView).getFocusedChild();
                View secondView = ((FrameLayout) ((FrameLayout) firstPart).getFocusedChild()).getFocusedChild();
                if (secondView.getId() == galleryPager.getId()) {
                    DebugTool.debug(TAG, "执行gallery焦点方法");
                    // 轮播图区域
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        DebugTool.debug(TAG, "按下了左键");
                        // Focus is moved directly instead of by default focus search, and
                        // returning true keeps the key from also reaching the children.
                        mainPushFirstLayout.requestFocus();
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        mainPushSecondLayout.requestFocus();
                        DebugTool.debug(TAG, "按下了右键");
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        DebugTool.debug(TAG, "gallery按下了上键");
                        // upKeyCallBack is called without a null check, so it must be set before
                        // the gallery, promoted tiles or top content tiles can take focus.
                        upKeyCallBack.onItemKeyUpClick();
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        padShopFramLayout.requestFocus();
                        return true;
                    } else if (action == KeyEvent.ACTION_UP && ((keyCode == KeyEvent.KEYCODE_A) || (keyCode == KeyEvent.KEYCODE_BUTTON_A)
                            || (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                        // 点击当前显示的轮播图
                        View focuedView = galleryViews.get(galleryPager.getCurrentItem() % galleryViews.size());
                        // Pager positions can exceed the page count, and the modulo maps them
                        // back: current item 7 with 3 views clicks view 1.
                        focuedView.performClick();
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_T)) {
                        // R2/T and L2/S are swallowed while the gallery has focus.
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_S)) {
                        return true;
                    }
                } else if (secondView.getId() == mainPushSecondLayout.getId()) {
                    DebugTool.debug(TAG, "焦点main_push_item2");
                    // 主推第二个位置
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // The listener switch is cleared so the gallery's focus gain shows its
                        // cloud image without starting a scroll animation.
                        focusChangeListener.setFocusEnabled(false);
                        galleryPager.requestFocus();
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // 有小图时进入内容区域
                        if (gameInfos.size() > 2) {
                            // More than two small items means content pages exist; focus jumps to
                            // the top tile of child 2, the first content page.
                            View third_item = getChildAt(2).findViewById(R.id.top_iv_frame);
                            third_item.requestFocusFromTouch();
                        } else {
                            // Without content pages, focus stays on the same tile.
                            mainPushSecondLayout.requestFocusFromTouch();
                        }
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // This view always passes 0 to downKeyCallBack, which must be set before
                        // these tiles can take focus.
                        downKeyCallBack.onItemKeyDownClick(0);
                        return true;
                    } else if (action == KeyEvent.ACTION_UP && ((keyCode == KeyEvent.KEYCODE_A) || (keyCode == KeyEvent.KEYCODE_BUTTON_A)
                            || (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                        // The second promoted tile goes through mainPushClickListener, which opens
                        // mainPushInfos entry 1 and does not read the view.
                        mainPushClickListener.onClick(secondView);
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        DebugTool.debug(TAG, "主推2按下了上键");
                        upKeyCallBack.onItemKeyUpClick();
                        return true;
                    }
                } else if (secondView.getId() == mainPushFirstLayout.getId()) {
                    // 主推第一个位置
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // This branch does not return, so after the callback the down key also
                        // continues to the common block and super.dispatchKeyEvent.
                        downKeyCallBack.onItemKeyDownClick(0);
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        DebugTool.debug(TAG, "主推1按下了上键");
                        upKeyCallBack.onItemKeyUpClick();
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // 向右进入轮播图区域
                        focusChangeListener.setFocusEnabled(false);
                        galleryPager.requestFocusFromTouch();
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // At position 0 the left key is consumed; at other positions it falls
                        // through to normal dispatch.
                        MyCloudFramLayout temp = (MyCloudFramLayout) secondView;
                        if (temp.getPosition() == 0) {
                            DebugTool.debug(TAG, "向左切换内容");
                            return true;
                        }
                    } else if (action == KeyEvent.ACTION_UP && ((keyCode == KeyEvent.KEYCODE_A) || (keyCode == KeyEvent.KEYCODE_BUTTON_A)
                            || (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                        // 主推第一个使用jumpClickListener
                        jumpClickListener.onClick(secondView);
                        return true;
                    }
                } else if (secondView.getId() == padShopFramLayout.getId()
                        || secondView.getId() == searchFramLayout.getId()) {
                    // 第一屏下方的两个跳转控件
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        downKeyCallBack.onItemKeyDownClick(0);
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Up from either jump tile returns to the gallery without a scroll
                        // animation.
                        focusChangeListener.setFocusEnabled(false);
                        galleryPager.requestFocusFromTouch();
                        return true;
                    } else if (action == KeyEvent.ACTION_UP && ((keyCode == KeyEvent.KEYCODE_A) || (keyCode == KeyEvent.KEYCODE_BUTTON_A)
                            || (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                        // Both jump tiles start the activity matching the jump type set on them in
                        // notifiDataChange.
                        jumpClickListener.onClick(secondView);
                        return true;
                    }
                } else if (secondView.getId() == R.id.top_iv_frame) {
                    // 内容区域上方的item
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        upKeyCallBack.onItemKeyUpClick();
                        return true;
                    }
                } else if (secondView.getId() == R.id.be_iv_frame) {
                    // 内容区域下方的item
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down on a bottom content tile is consumed, so focus cannot move further
                        // down.
                        return true;
                    }
                } else {
                    // Any other focused tile is treated as a plain item: confirm opens its ad
                    // through itemClickListener, and X/Y keys are consumed.
                    DebugTool.debug(TAG, "diapathKeyevent else");
                    getChildCount();
                    if (action == KeyEvent.ACTION_UP && ((keyCode == KeyEvent.KEYCODE_A) || (keyCode == KeyEvent.KEYCODE_BUTTON_A)
                            || (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                        itemClickListener.onClick(secondView);
                        return true;
                    } else if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_Y
                            || keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y)) {
                        // 忽略这些按键
                        return true;
                    }
                }
                // 内容区域上下两个item共同的处理
                if (secondView.getId() == R.id.top_iv_frame || secondView.getId() == R.id.be_iv_frame) {
                    // Positions are page indices set in notifiDataChange, so position
                    // getChildCount()-1 is the last content page; there the right key goes to
                    // rightKeyCallBack instead of moving focus.
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                            && ((MyCloudFramLayout) secondView).getPosition() == getChildCount() - 1) {
                        DebugTool.debug(TAG, "向右切换内容");
                        rightKeyCallBack.onItemKeyRightClick();
                        return true;
                    } else if (action == KeyEvent.ACTION_UP && ((keyCode == KeyEvent.KEYCODE_A) || (keyCode == KeyEvent.KEYCODE_BUTTON_A)
                            || (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                        // Confirm on a content tile opens its ADInfo tag through openAd.
                        cloudItemClickListener.onClick(secondView);
                        return true;
                    }
                }
                // Keys not handled above go through normal ViewGroup dispatch and focus search.
                flag = super.dispatchKeyEvent(event);
            }
        }
        return flag;
    }

    /**
     * *********管理轮播图
     **************************************
     */
    public void galleryStop() {
        // Shuts the executor down only if one was assigned, and clears galleryRunning with it.
        if (autoScrollExecutor != null) {
            autoScrollExecutor.shutdown();
            galleryRunning = false;
        }
    }

    /**
     * 子View在容器中是按照添加的顺序添加的， 但是如果ViewGroup调用了setChildrenDrawingOrderEnabled(true);
     * 那么ViewGrop在绘制的时候会回调getChildDrawingOrder()方法来获得ViewGroup的绘制顺序，
     * 也就是childIndex的顺序。
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draws the focused child last so it is on top of the overlapping neighbours: children
        // before it keep their order and the rest are reversed. With 5 children and focus on index
        // 2, the draw order is 0, 1, 4, 3, 2.
        if (hasFocus()) {

            View focusedChild = getFocusedChild();
            if (null != focusedChild) {
                int focusedIndex = indexOfChild(focusedChild);
                if (focusedIndex >= 0) {
                    if (i < focusedIndex) {
                        return i;
                    } else {
                        return (childCount - 1) - i + focusedIndex;
                    }
                }
            }

        }

        return super.getChildDrawingOrder(childCount, i);
    }

    /**
     * 初始化子视图
     */
    public void initChildView() {
        // One page per pair of small items, rounded up: 5 items give 3 pages, 4 give 2.
        int gameInfosSize = gameInfos.size();
        int rows = 0;
        if (gameInfosSize % 2 == 1) {
            rows = gameInfosSize / 2 + 1;
        } else {
            rows = gameInfosSize / 2;
        }
        // Old content pages are dropped first, leaving the two fixed pages, so the new pages
        // become children 2 onward as notifiDataChange expects.
        removeAllSmallView();
        DebugTool.debug(TAG, "initChildView  rows=" + rows);
        for (int i = 0; i < rows; i++) {
            // Inflates the content-page layout by raw resource id; notifiDataChange later finds
            // its tiles by view id.
            addView(inflate(context, 2130903130, null));
        }
    }

    /**
     * 添加默认的前两页视图
     */
    public void initDefaultView() {
        DebugTool.debug(TAG, "添加默认控件");
        // Removes every child, content pages included, so the two fixed pages always end up as
        // children 0 and 1; initComponents relies on that order.
        removeAllViews();
        addView(inflate(context, 2130903107, null));
        addView(inflate(context, 2130903108, null));
    }

    /**
     * 初始化轮播图默认图片，资源ID转成Url
     */
    public void initGalleryDefaultData() {
        // Each resource id is stored as decimal text in the url field; loaders parse it back when
        // the matching useDefault flag is true.
        defaultGalleryInfos = new Group<>();
        for (int i = 0; i < galleryDefaultData.length; i++) {
            ADInfo gameInfo = new ADInfo();
            gameInfo.setUrl(galleryDefaultData[i] + "");
            defaultGalleryInfos.add(gameInfo);
        }
    }

    /**
     * 初始化主推默认图片
     */
    public void initMainPushDefaultData() {
        defaultMainPushInfos = new Group<ADInfo>();
        for (int i = 0; i < mainPushDefaultData.length; i++) {
            ADInfo gameInfo = new ADInfo();
            gameInfo.setUrl(mainPushDefaultData[i] + "");
            defaultMainPushInfos.add(gameInfo);
        }
    }

    /**
     * 构造小item的默认数据
     */
    public void initSmallDefaultData() {
        // Four entries give two content pages with no odd leftover.
        smallInfos = new Group<ADInfo>();
        for (int i = 0; i < smallDefaultData.length; i++) {
            ADInfo gameInfo = new ADInfo();
            gameInfo.setUrl(smallDefaultData[i] + "");
            smallInfos.add(gameInfo);
        }
    }

    /**
     * 小图数据发生变化后刷新内容区域
     */
    public void notifiDataChange(boolean isDefaultData) {
        // Expects getChildCount() to equal pages+2, as left by initChildView for the same
        // gameInfos, because child i for i >= 2 is read without a check.
        int all = gameInfos.size();
        DebugTool.debug(TAG, "size = " + all);
        int itemSize = 0;
        // Worked case: 5 items give 3 content pages, so the loop runs i = 0..4; page 2 shows items
        // 0 and 1, page 3 items 2 and 3, page 4 item 4 with its bottom tile hidden.
        if (all % 2 == 1) {
            itemSize = (all / 2) + 1;
            isODddOne = true;
        } else {
            itemSize = all / 2;
        }
        DebugTool.debug(TAG, "rows = " + (itemSize + 2));
        DebugTool.debug(TAG, "getChildCount = " + getChildCount());

        // i = 0 wires the first fixed page, i = 1 (the second fixed page) is skipped, and i >= 2
        // are content pages.
        for (int i = 0; i < (itemSize + 2); i++) {
            if (i == 0) {// 第一页
                padShopFramLayout.setOnTouchListener(touchListener);
                padShopFramLayout.setOnFocusChangeListener(focusChangeListener);
                searchFramLayout.setOnTouchListener(touchListener);
                searchFramLayout.setOnFocusChangeListener(focusChangeListener);
                padShopFramLayout.setJumpToType(TO_GAME_PAD_SHOP);
                searchFramLayout.setJumpToType(TO_GAME_SEARCH);
                padShopFramLayout.setOnClickListener(jumpClickListener);
                searchFramLayout.setOnClickListener(jumpClickListener);
                // Focus links are set in a posted runnable, so they are applied after this pass
                // returns.
                uiHandler.post((new PostFocusRunnable(this)));
            } else if (i != 1) {
                // 从第三个子视图开始是小图内容区域，每页上下两个item
                View childView = getChildAt(i);
                childView.setFocusable(false);
                ImageView topIv = (ImageView) childView.findViewById(R.id.top_iv);
                ImageView beIg = (ImageView) childView.findViewById(R.id.be_ig);
                MyCloudFramLayout topIvFrame = (MyCloudFramLayout) childView.findViewById(R.id.top_iv_frame);
                MyCloudFramLayout beIvFrame = (MyCloudFramLayout) childView.findViewById(R.id.be_iv_frame);
                ImageView topCloudImageView = (ImageView) childView.findViewById(R.id.top_cloud_image_view);
                ImageView beCloudImageView = (ImageView) childView.findViewById(R.id.be_cloud_image_view);
                ImageView recImageView = (ImageView) childView.findViewById(R.id.top_rec_iv);
                ImageView topPlayImageView = (ImageView) childView.findViewById(R.id.top_play_image_view);
                ImageView bePlayImageView = (ImageView) childView.findViewById(R.id.be_play_image_view);

                topIvFrame.setCloudView(topCloudImageView);
                topIvFrame.setPlayView(topPlayImageView);
                topIvFrame.setOnTouchListener(touchListener);
                topIvFrame.setOnFocusChangeListener(focusChangeListener);
                topIvFrame.setOnClickListener(cloudItemClickListener);

                DebugTool.debug(TAG, "current top_iv= " + 2 * i + ";all=" + all + ";rows = " + (itemSize + 2));
                // The top tile of page i carries item (i-2)*2 and the bottom tile item 2i-3; both
                // store the page index i, which the right-edge check in dispatchKeyEvent compares
                // with getChildCount()-1.
                topIvFrame.setTag(gameInfos.get((i - 2) * 2));
                topIvFrame.setPosition(i);
                // Placeholder for the small images loaded later by the posted runnables.
                mImageFetcher.setLoadingImage(2130838176);
                // With an odd count, the last page (i = pages+1) has only a top item; its bottom
                // frame is made invisible and unfocusable rather than removed, so the page keeps
                // its size.
                if (isODddOne && i == (itemSize + 1)) {
                    // 奇数个数据时最后一页下方的item不显示
                    beIvFrame.setVisibility(View.INVISIBLE);
                    beIvFrame.setFocusable(false);
                    beIvFrame.setFocusableInTouchMode(false);
                } else {
                    beIvFrame.setCloudView(beCloudImageView);
                    beIvFrame.setPlayView(bePlayImageView);
                    beIvFrame.setVisibility(View.VISIBLE);
                    beIvFrame.setFocusable(true);
                    beIvFrame.setFocusableInTouchMode(true);
                    beIvFrame.setOnTouchListener(touchListener);
                    beIvFrame.setOnFocusChangeListener(focusChangeListener);
                    beIvFrame.setOnClickListener(cloudItemClickListener);
                    beIvFrame.setTag(gameInfos.get(2 * i - 3));
                    beIvFrame.setPosition(i);
                    // Image and reflection are bound in a posted runnable, which checks the index
                    // against gameInfos again when it runs.
                    uiHandler.post(new CloudImageRunnable(this, i, beIg, recImageView));
                }
                uiHandler.post(new IconRunnable(this, i, topIv));
            }
        }

        // Posted last, so on the same looper it runs after the image runnables queued above; it
        // then marks the rows loaded and requests a layout.
        uiHandler.post(new RowRunnable(this, itemSize + 2));
    }

    /**
     * 主推数据发生变化后刷新主推位置
     */
    public void notifiDataMainPushChange(boolean isDefaultData) {
        // The first promoted tile starts the classify activity through its jump type, the second
        // opens mainPushInfos entry 1; images are bound later on uiHandler by
        // MainPushRefreshRunnable.
        mainPushFirstLayout.setOnTouchListener(touchListener);
        mainPushFirstLayout.setOnFocusChangeListener(focusChangeListener);
        mainPushFirstLayout.setJumpToType(TO_GAME_CLASSIFY);
        mainPushFirstLayout.setOnClickListener(jumpClickListener);
        mainPushSecondLayout.setOnTouchListener(touchListener);
        mainPushSecondLayout.setOnFocusChangeListener(focusChangeListener);
        mainPushSecondLayout.setOnClickListener(mainPushClickListener);
        uiHandler.post(new MainPushRefreshRunnable(this));
    }

    /**
     * 轮播图数据发生变化时刷新轮播图
     */
    public void notifiGalleryChange(boolean isDefaultData) {
        getChildAt(0);
        DebugTool.debug(TAG, "galleryInfos = " + galleryInfos);
        // Views are rebuilt from galleryInfos and useDefaultGallery, so callers set both before
        // calling this.
        loadGalleryViews();
        // 如果是初次拉取到轮播图数据
        if (null == galleryAdapter) {
            DebugTool.debug(TAG, "null == galleryAdapter");
            galleryAdapter = new GalleryAdapter(this, galleryViews);
            galleryPager.setAdapter(galleryAdapter.getPagerAdapter());
            galleryPager.resetViewpager();// 重置Gallery所有的数据信息。
        } else {
            stopViewPager();
            galleryAdapter.setData(galleryViews);
            galleryPager.setAdapter(galleryAdapter.getPagerAdapter());
            galleryPager.resetViewpager();// 重置Gallery所有的数据信息。
            // 让新的数据立刻显示
            requestLayout();
            if (isShow) {
                DebugTool.debug(TAG, "isShow = true");
                startViewPager();
            }
        }
        invalidate();

    }

    /**
     * 0 while idle; 1 once a horizontal drag passes the slop or when a scroll animation was still
     * running at ACTION_DOWN.
     */
    private int scrollState = 0;
    /**
     * Set from ViewConfiguration in initComponents.
     */
    private int touchSlop = 0;

    // 处理整个页面的touch事件分发
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once dragging, every move is taken from the children.
        if (action == MotionEvent.ACTION_MOVE && scrollState != 0) {// 如果scrollState!=0,直接返回true
            return true;
        }
        boolean result = true;
        float curTouchX = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {// 按下的时候，记录最后的位置
                lastTouchX = curTouchX;
                // A touch that lands while Scroller is still running is intercepted at once, so
                // onTouchEvent can stop the animation under the finger.
                if (scroller.isFinished()) {
                    scrollState = 0;
                } else {
                    scrollState = 1;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = (int) Math.abs(lastTouchX - curTouchX);
                // With a slop of 16, a move 20 pixels from the last X starts a drag; smaller moves
                // leave the event to the tiles.
                if (deltaX > touchSlop) {
                    scrollState = 1;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Release the scroll.
                scrollState = 0;
                break;
            }
        }
        // Returning false while idle lets taps and clicks reach the tiles.
        if (0 == scrollState) {
            result = false;
        }
        return result;
    }

    /**
     * 布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Pages are placed left to right, each the full width and height of this view, and the
        // next start moves by the page's measured width plus a gap that is negative for the fixed
        // pages and inner pages, so pages overlap. With a zoom of 1 and 1920-wide pages: page 0 at
        // 0, page 1 at 1617, page 2 at 3251.
        int childLeft = 0;
        final int childCount = getChildCount();
        int mTopGap = this.getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            if (child.getId() == R.id.gallery_frame_layout) {
                // 轮播图所在页
                child.layout(childLeft, mTopGap, childLeft + getWidth(), mTopGap + getHeight());
                childLeft += (childWidth + firstItemMargin);
            } else if (child.getId() == R.id.game_center_sub_page_frame) {
                // 主推第二页
                child.layout(childLeft, mTopGap, childLeft + getWidth(), mTopGap + getHeight());
                childLeft += (childWidth + secondItemMargin);
            } else if (i == childCount - 1) {
                // 最后一个另外处理，右边留出边距
                child.layout(childLeft, mTopGap, childLeft + getWidth(), mTopGap + getHeight());
                childLeft += childWidth + endMargin;
            } else {
                // Inner pages that are GONE take no space and are not laid out.
                if (child.getVisibility() != View.GONE) {
                    child.layout(childLeft, mTopGap, childLeft + getWidth(), mTopGap + getHeight());
                    childLeft += childWidth + itemSpacing;
                }

            }
        }
        // The right edge after the last page; computeScroll and onTouchEvent clamp scrolling
        // against it.
        contentWidth = childLeft;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child receives this view's current getWidth() and getHeight() values as its
            // measure specs.
            getChildAt(i).measure(getWidth(), getHeight());
        }
    }

    @Override
    public void onReflush() {
        // Called by AutoScrollViewPager through NotifiInvalidateCallback.
        requestLayout();
    }

    // 滚动layout的处理代码
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily for each gesture and recycled on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        super.onTouchEvent(event);
        float curTouchX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scroller != null) {
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                }
                lastTouchX = curTouchX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left scrolls the content right by the same distance; edges are
                // only pulled back on release or in computeScroll.
                scrollBy((int) (lastTouchX - curTouchX), 0);
                lastTouchX = curTouchX;
                break;
            // 手指离开的后续
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);// 获取当前的速度
                // On release, any scroll past either edge is removed at once, without animation.
                if (getScrollX() < 0) {
                    scrollBy(-getScrollX(), 0);// 滚回左边界
                } else if (getScrollX() + getWidth() > contentWidth) {
                    scrollBy(-(getScrollX() + getWidth() - contentWidth), 0);// 滚回右边界
                }
                invalidate();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                scrollState = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollState = 0;
                break;
            default:
                break;
        }
        // Always returns true so this group keeps receiving the rest of the gesture.
        return true;
    }

    public void recyleHandler() {
        // Drops every runnable still pending on uiHandler, including image binding and focus
        // setup, and stops gallery auto-scroll.
        uiHandler.removeCallbacksAndMessages(null);
        galleryPager.stopAutoScroll();

    }

    public void removeAllSmallView() {
        DebugTool.debug(TAG, "removeAllSmallView" + getChildCount());
        // 保留前两个子视图
        for (int i = getChildCount() - 1; i > 1; i--) {
            // Iterates from the end so removals do not shift indices still to be visited; children
            // 0 and 1 are kept.
            removeView(getChildAt(i));
        }
    }

    /**
     * 根据广告的尺寸类型把数据分到不同区域，设置到界面
     *
     * @param adInfos
     */
    public void setAdModelInfos(Group<ADInfo> adInfos) {
        DebugTool.debug(TAG, "setAdModelInfos");
        // Three groups are filled from one pass over the ads and then handed to their setters.
        Group<ADInfo> mainInfos = new Group<>();// 主推位置使用的数据
        // This local shadows the galleryInfos field; the field changes only inside
        // setGalleryGroup.
        Group<ADInfo> galleryInfos = new Group<>();// 轮播使用的轮播图数据
        Group<ADInfo> groupInfos = new Group<ADInfo>();// 使用的界面中的小图数据
        // Each ad is sorted by comparing its size type with three fixed strings; ads matching none
        // are dropped.
        for (ADInfo temp : adInfos) {
            if (temp.getSizeType().equals("T\u65b9\u9996\u9875\u7ad6")) {
                mainInfos.add(temp);
            } else if (temp.getSizeType().equals("T\u65b9\u9996\u9875\u6a2a")) {
                galleryInfos.add(temp);
            } else if (temp.getSizeType().equals("T\u65b9\u9996\u9875\u65b9")) {
                groupInfos.add(temp);
            }
        }
        // 设置数据到界面
        setGroup(groupInfos);
        // setGroup above and these setters each ignore an empty group, so a category with no ads
        // keeps what it showed before, defaults included.
        setMainPushGroup(mainInfos);
        setGalleryGroup(galleryInfos);
    }

    /**
     * 滚回开头并让第一屏获取焦点
     */
    public void setCurscreenFouces() {
        if (getChildAt(0) != null) {
            // Returns to the start and gives focus to the first promoted tile.
            scrollTo(0, 0);
            getChildAt(0).findViewById(R.id.main_push_first_layout).requestFocusFromTouch();
        }
    }

    /**
     * 设置默认的轮播图数据
     */
    public void setGalleryDefaultGroup() {
        initGalleryDefaultData();
        // Flag and data are set before notifiGalleryChange because loadGalleryViews reads both.
        useDefaultGallery = true;
        galleryInfos = defaultGalleryInfos;
        if (galleryInfos.size() > 0) {
            notifiGalleryChange(true);
        }
    }

    public void setGalleryGroup(Group<ADInfo> galleryInfos) {
        // An empty group is ignored and the current gallery stays.
        if (galleryInfos.size() > 0) {
            useDefaultGallery = false;
            this.galleryInfos = galleryInfos;
            if (galleryInfos.size() > 0) {
                notifiGalleryChange(true);
            }
        }
    }

    /**
     * 设置小图item数据
     */
    public void setGroup(Group<ADInfo> gameInfos) {
        int size = gameInfos.size();
        DebugTool.debug(TAG, "setGroup size = " + size);
        if (size > 0) {
            useDefaultSmall = false;
            this.gameInfos = gameInfos;
            // Pages are inflated at once on the calling thread, while binding is deferred: the new
            // thread only posts notifiDataChange back to uiHandler, so matching pages already
            // exist when it runs.
            initChildView();
            new Thread(new GroupRunnable(this)).start();
        } else {
            DebugTool.debug(TAG, "gameInfos.size()<0  返回");
        }
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 设置默认主推图片数据
     */
    public void setMainPushDefaultGroup() {
        DebugTool.debug(TAG, "setMainPushDefaultGroup");
        initMainPushDefaultData();
        useDefaultMainPush = true;
        this.mainPushInfos = defaultMainPushInfos;
        if (mainPushInfos.size() > 0) {
            notifiDataMainPushChange(true);
        }
    }

    /**
     * 设置主推图片数据
     */
    public void setMainPushGroup(Group<ADInfo> mainPushInfos) {
        DebugTool.debug(TAG, "setMainPushGroup");
        // An empty group keeps the current promoted images; otherwise the refresh reaches
        // uiHandler through a new thread.
        if (mainPushInfos.size() > 0) {
            useDefaultMainPush = false;
            this.mainPushInfos = mainPushInfos;
            new Thread(new MainPushRunnable(this)).start();
        }
    }

    public void setMarginStartEnd(int margin) {
        // Takes effect at the next onLayout, where it is the gap after the last page.
        this.endMargin = margin;
    }

    private OnImageViewClickCallBack imageClickCallBack;

    public void setOnImageViewClickCallBack(
            OnImageViewClickCallBack callback) {
        imageClickCallBack = callback;
    }

    /**
     * Called without a null check from dispatchKeyEvent on down presses from promoted and jump
     * tiles.
     */
    private OnItemKeyDownClickCallBack downKeyCallBack;

    public void setOnItemKeyDownClickCallBack(
            OnItemKeyDownClickCallBack downKeyCallBack) {
        this.downKeyCallBack = downKeyCallBack;
    }

    private OnItemKeyLeftCallBack leftKeyCallBack;

    public void setOnItemKeyLeftCallBack(OnItemKeyLeftCallBack leftKeyCallBack) {
        this.leftKeyCallBack = leftKeyCallBack;
    }

    /**
     * Called when the right key is pressed on a tile of the last content page.
     */
    private OnItemKeyRightCallBack rightKeyCallBack;

    public void setOnItemKeyRightCallBack(OnItemKeyRightCallBack rightKeyCallBack) {
        this.rightKeyCallBack = rightKeyCallBack;
    }

    private OnItemKeyUpClickCallBack upKeyCallBack;

    public void setOnItemKeyUpClickCallBack(OnItemKeyUpClickCallBack upKeyCallBack) {
        this.upKeyCallBack = upKeyCallBack;
    }

    public void setSmallDefaultGroup() {
        initSmallDefaultData();
        useDefaultSmall = true;
        gameInfos = smallInfos;
        if (gameInfos.size() <= 0) {
            DebugTool.debug(TAG, "gameInfos.size()<0  返回");
        } else {
            // Unlike setGroup, notifiDataChange is called directly here instead of through a
            // posted runnable.
            initChildView();
            notifiDataChange(true);
        }
    }

    public void setViewMargin(int margin) {
        // Changes only the gap between inner content pages at the next onLayout; the two
        // fixed-page gaps stay as they are.
        this.itemSpacing = margin;
    }

    // 控制画面效果的滚动
    public void startScroll(View child) {
        if (null == child) {
            return;
        }
        // A running animation is stopped so the new one starts from the current scroll position.
        if (scroller != null) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
        int[] location = new int[2];
        child.getLocationOnScreen(location);// 获取子视图在屏幕上的坐标
        DebugTool.debug(TAG, "startScroll   getScrollX() =" + getScrollX() + "view.getWidth() = " + child.getWidth()
                + "location[0] = " + location[0]);
        // 子视图超出右边界或左边界时滚动
        if ((location[0] + child.getWidth() * 1.5) > getWidth()) {
            // Right case: the tile plus half its width must fit. For a 1920-wide view and a
            // 400-wide tile at x 1700, 1700+600 > 1920, so it scrolls 380 pixels over 1140 ms
            // (three ms per pixel).
            scroller.startScroll(getScrollX(), 0, (int) (Math.abs(location[0]) + child.getWidth() * 1.5 - getWidth()), 0, (int) (Math.abs(location[0]) + child.getWidth() * 1.5 - getWidth()) * 3);
        } else if ((location[0]) < 0) {
            // Left case: a tile at x -200 scrolls by -300 over 900 ms, that is 1.5 times its
            // overhang.
            scroller.startScroll(getScrollX(), 0, (int) (location[0] * 1.5), 0, Math.abs((int) (location[0] * 1.5) * 3));
        }
        // postInvalidate leads to computeScroll, which advances the animation.
        postInvalidate();
    }

    public void startViewPager() {
        // Starts auto-scroll, slows page transitions by a factor of 10 and sets slide-border mode
        // 1.
        galleryPager.startAutoScroll();
        galleryPager.setScrollDurationFactor(10.0);
        galleryPager.setSlideBorderMode(1);
    }

    // 停止轮播
    public void stopViewPager() {
        galleryPager.stopAutoScroll();
    }

    public void updateViewPager() {
        DebugTool.debug(TAG, "开始更新viewpager");
    }

    public static interface CallBrack {
        void leftToReachFinal(int direction);

        void rightNoToReachFinal(int direction);

        void leftNoToReachFinal(int direction);

        void RightToReachFinal(int id);

        void currentLocation(int i, int k, int j, int l);
    }

    /**
     * This view always passes 0 as the position.
     */
    public static interface OnItemKeyDownClickCallBack {
        void onItemKeyDownClick(int position);
    }

    public static interface OnItemKeyLeftCallBack {
        void onItemKeyLeftClick();
    }

    public static interface OnItemKeyRightCallBack {
        void onItemKeyRightClick();
    }

    public static interface OnItemKeyUpClickCallBack {
        void onItemKeyUpClick();
    }

    AdapterView.OnItemSelectedListener galleryItemSelectedListener = new GalleryItemSelectedListener(this);
    AdapterView.OnItemClickListener galleryItemClickListener = new GalleryOnItemClickListener(this);

    // 处理触摸时候的效果
    private View.OnTouchListener touchListener = new ScrollTouchListener(this);
    View.OnTouchListener itemTouchListener = new ItemTouchListener(this);
    /**
     * Created during field initialization with no looper argument, so it binds to the looper of
     * the thread constructing the view; the image, focus and refresh runnables are all posted
     * here.
     */
    Handler uiHandler = new UiHandler(this);

    /**
     * 轮播图和其他item的点击事件
     */
    View.OnClickListener itemClickListener = new GalleryItemClickListener(this);
    /**
     * Used for content-page tiles; both it and itemClickListener end in openAd with the view's
     * tag.
     */
    private View.OnClickListener cloudItemClickListener = new CloudItemClickListener(this);
    private View.OnClickListener mainPushClickListener = new MainPushClickListener(this);

    public static interface OnImageViewClickCallBack {
        void onGameInfoClick(GameInfo info);
    }

    /**
     * Given to a CustomGallery; its callback opens the ad at the clicked position of galleryInfos.
     */
    public CustomGallery.OnClickInterface mInterface = new GalleryClickInterface(this);

    /** 主线程 Handler, 刷新各区域的图片 */
    private static class UiHandler extends Handler {
        /**
         * Holds the owner but adds no message handling, so it serves only post and
         * removeCallbacksAndMessages.
         */
        private final GameCenterViewGroup owner;

        UiHandler(GameCenterViewGroup owner) {
            this.owner = owner;
        }
    }

    /** 轮播图的页面适配器 */
    private static class GalleryAdapter {
        private final GameCenterViewGroup owner;
        private List<MyImageView> views;
        /**
         * PagerAdapter over the copied view list, with one page per MyImageView.
         */
        private final android.support.v4.view.PagerAdapter pagerAdapter = new android.support.v4.view.PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A View can have only one parent, so a page still attached elsewhere is detached
                // before being added.
                View view = views.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
                // setData replaces all gallery pages.
                return POSITION_NONE;
            }
        };

        GalleryAdapter(GameCenterViewGroup owner, List<MyImageView> views) {
            this.owner = owner;
            // Copies the list so later clears of galleryViews in loadGalleryViews leave the shown
            // pages unchanged.
            this.views = new ArrayList<MyImageView>(views);
        }

        android.support.v4.view.PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        void setData(List<MyImageView> views) {
            this.views = new ArrayList<MyImageView>(views);
            // Copies the new list and asks the pager to rebuild, which recreates all pages because
            // of POSITION_NONE.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /** 焦点移到格子上: 显示光效图, 并把格子滚进可见区域 */
    private static class GalleryFocusChangeListener implements View.OnFocusChangeListener {
        private final GameCenterViewGroup owner;
        /**
         * One-shot switch: callers set it false before moving focus in code, so that focus gain
         * shows the cloud image but does not call startScroll; any focus gain sets it back to
         * true.
         */
        private boolean focusEnabled = true;

        GalleryFocusChangeListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        void setFocusEnabled(boolean enabled) {
            this.focusEnabled = enabled;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            View cloud = null;
            if (v instanceof MyCloudFramLayout) {
                cloud = ((MyCloudFramLayout) v).getCloudView();
            } else if (v instanceof AutoScrollViewPager) {
                cloud = ((AutoScrollViewPager) v).getCloudView();
            }
            if (cloud != null) {
                // The cloud image follows focus: visible while focused, invisible otherwise.
                cloud.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            if (hasFocus) {
                // Focus loss never scrolls, and a focus gain with the switch cleared only resets
                // it.
                if (focusEnabled) {
                    owner.startScroll(v);
                }
                focusEnabled = true;
            }
        }
    }

    /** 跳转格子: 搜索、分类、手柄商城 */
    private static class JumpClickListener implements View.OnClickListener {
        private final GameCenterViewGroup owner;

        JumpClickListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            Class<?> target;
            // The cast requires a MyCloudFramLayout; unknown jump types return without starting
            // anything.
            switch (((MyCloudFramLayout) v).getJumpToType()) {
                case TO_GAME_SEARCH:
                    target = LauncherSearchClassifyActivity.class;
                    break;
                case TO_GAME_CLASSIFY:
                    target = LauncherGameClassifyActivity.class;
                    break;
                case TO_GAME_PAD_SHOP:
                    target = GamePadShopActivity.class;
                    break;
                default:
                    return;
            }
            owner.context.startActivity(new Intent(owner.context, target));
        }
    }

    /** 打开广告对应的游戏详情 */
    static void openAd(GameCenterViewGroup owner, Object tag) {
        // Ignores views whose tag is not an ADInfo or whose game id is null.
        if (!(tag instanceof ADInfo) || ((ADInfo) tag).getGameId() == null) {
            return;
        }
        ADInfo info = (ADInfo) tag;
        Intent intent = new Intent(owner.context, GameDetailActivity.class);
        // The detail activity receives the game id and package name as extras named gameId and
        // packageName.
        intent.putExtra("gameId", info.getGameId());
        intent.putExtra("packageName", info.getPackageName());
        owner.context.startActivity(intent);
    }

    /** 轮播图和小图的点击 */
    private static class GalleryItemClickListener implements View.OnClickListener {
        private final GameCenterViewGroup owner;

        GalleryItemClickListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            openAd(owner, v.getTag());
        }
    }

    /** 内容区域格子的点击 */
    private static class CloudItemClickListener implements View.OnClickListener {
        private final GameCenterViewGroup owner;

        CloudItemClickListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            openAd(owner, v.getTag());
        }
    }

    /** 主推第二个位置的点击 */
    private static class MainPushClickListener implements View.OnClickListener {
        private final GameCenterViewGroup owner;

        MainPushClickListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing while default promoted data is shown or fewer than two entries
            // exist; otherwise entry 1, the one shown on the second promoted tile, is opened.
            if (!owner.useDefaultMainPush && owner.mainPushInfos != null && owner.mainPushInfos.size() > 1) {
                openAd(owner, owner.mainPushInfos.get(1));
            }
        }
    }

    /** 列表形式的轮播: 选中位置 */
    private static class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
        private final GameCenterViewGroup owner;

        GalleryItemSelectedListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only records the position; nothing here opens or scrolls.
            owner.selectedPosition = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /** 列表形式的轮播: 点击 */
    private static class GalleryOnItemClickListener implements AdapterView.OnItemClickListener {
        private final GameCenterViewGroup owner;

        GalleryOnItemClickListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view != null) {
                owner.itemClickListener.onClick(view);
            }
        }
    }

    /** 列表形式的轮播: 点击回调 */
    private static class GalleryClickInterface implements CustomGallery.OnClickInterface {
        private final GameCenterViewGroup owner;

        GalleryClickInterface(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void onGalleryClick(int position) {
            // Positions outside galleryInfos are ignored.
            if (owner.galleryInfos != null && position >= 0 && position < owner.galleryInfos.size()) {
                openAd(owner, owner.galleryInfos.get(position));
            }
        }
    }

    /** 触摸格子时把它滚进可见区域, 触摸事件继续传递 */
    private static class ScrollTouchListener implements View.OnTouchListener {
        private final GameCenterViewGroup owner;

        ScrollTouchListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Scrolls on release, so a tapped tile is brought into view.
                owner.startScroll(v);
            }
            // Returning false leaves the event to the view's own handling, so clicks still fire.
            return false;
        }
    }

    /** 触摸小图时请求焦点, 触摸事件继续传递 */
    private static class ItemTouchListener implements View.OnTouchListener {
        private final GameCenterViewGroup owner;

        ItemTouchListener(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Touch-down moves focus to the tile so the focus listener reacts as it would for
                // a key.
                v.requestFocusFromTouch();
            }
            return false;
        }
    }

    /** 在子线程生成倒影, 回到主线程显示 */
    private static class ReflectRunnable implements Runnable {
        private final GameCenterViewGroup owner;
        private final Bitmap bitmap;
        private final ImageView reflectView;

        ReflectRunnable(GameCenterViewGroup owner, Bitmap bitmap, ImageView reflectView) {
            this.owner = owner;
            this.bitmap = bitmap;
            this.reflectView = reflectView;
        }

        @Override
        public void run() {
            // Runs on the worker thread; nothing is applied when either the reflection or the
            // target view is null, and otherwise the bitmap is set on uiHandler.
            final Bitmap reflection = ImageReflectUtil.createCutReflectedImage(bitmap, 0, true);
            if (reflection == null || reflectView == null) {
                return;
            }
            owner.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    reflectView.setImageBitmap(reflection);
                }
            });
        }
    }

    /** 第一页数据就绪后设置焦点走向 */
    private static class PostFocusRunnable implements Runnable {
        private final GameCenterViewGroup owner;

        PostFocusRunnable(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Runs on uiHandler after notifiDataChange has wired the first page.
            owner.setGalleryNextFocusIds();
        }
    }

    /** 显示一格的图片: 默认数据是资源 id, 否则是网络地址 */
    static void showAdImage(GameCenterViewGroup owner, ADInfo info, ImageView view, boolean useDefault) {
        // Null info or view are skipped; with useDefault the url must be numeric text, since it is
        // parsed as a resource id.
        if (info == null || view == null) {
            return;
        }
        if (useDefault) {
            view.setImageResource(Integer.parseInt(info.getUrl()));
        } else {
            owner.mImageFetcher.loadImage(info.getUrl(), view);
        }
    }

    /** 内容页下方格子的图片和倒影 */
    private static class CloudImageRunnable implements Runnable {
        private final GameCenterViewGroup owner;
        private final int page;
        private final ImageView imageView;
        private final ImageView reflectView;

        CloudImageRunnable(GameCenterViewGroup owner, int page, ImageView imageView, ImageView reflectView) {
            this.owner = owner;
            this.page = page;
            this.imageView = imageView;
            this.reflectView = reflectView;
        }

        @Override
        public void run() {
            // The bottom tile of page p shows item 2p-3, so page 3 shows item 3; the index is
            // checked against gameInfos as it is when this runs, not when it was posted.
            int index = 2 * page - 3;
            if (index < owner.gameInfos.size()) {
                showAdImage(owner, owner.gameInfos.get(index), imageView, owner.useDefaultSmall);
                // The reflection is built from the image view as it is drawn at this moment.
                owner.createReflection(imageView, reflectView);
            }
        }
    }

    /** 内容页上方格子的图片 */
    private static class IconRunnable implements Runnable {
        private final GameCenterViewGroup owner;
        private final int page;
        private final ImageView imageView;

        IconRunnable(GameCenterViewGroup owner, int page, ImageView imageView) {
            this.owner = owner;
            this.page = page;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            // The top tile of page p shows item 2(p-2), so page 4 shows item 4.
            int index = (page - 2) * 2;
            if (index < owner.gameInfos.size()) {
                showAdImage(owner, owner.gameInfos.get(index), imageView, owner.useDefaultSmall);
            }
        }
    }

    /** 内容页都设置好后重新布局 */
    private static class RowRunnable implements Runnable {
        private final GameCenterViewGroup owner;
        private final int rows;

        RowRunnable(GameCenterViewGroup owner, int rows) {
            this.owner = owner;
            this.rows = rows;
        }

        @Override
        public void run() {
            // Posted after the image runnables of the same pass, so this runs once they have run.
            owner.smallLoaded = true;
            DebugTool.debug(TAG, "rows ready " + rows);
            owner.requestLayout();
        }
    }

    /** 主推两个位置的图片 */
    private static class MainPushRefreshRunnable implements Runnable {
        private final GameCenterViewGroup owner;

        MainPushRefreshRunnable(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // mainPushInfos and useDefaultMainPush are read when this runs, so the latest group is
            // shown.
            Group<ADInfo> infos = owner.mainPushInfos;
            if (infos == null) {
                return;
            }
            if (infos.size() > 0) {
                // Tags let the click path find each entry: entry 0 goes to the first page's
                // promoted tile, entry 1 to the second page's tile.
                owner.mainPushFirstLayout.setTag(infos.get(0));
                showAdImage(owner, infos.get(0), owner.firstPageImageView, owner.useDefaultMainPush);
            }
            if (infos.size() > 1) {
                owner.mainPushSecondLayout.setTag(infos.get(1));
                showAdImage(owner, infos.get(1), owner.secondRowImage, owner.useDefaultMainPush);
            }
        }
    }

    /** 小图数据: 回到主线程刷新内容区域 */
    private static class GroupRunnable implements Runnable {
        private final GameCenterViewGroup owner;

        GroupRunnable(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // The worker thread does nothing but post back to uiHandler, so notifiDataChange
            // always runs on the handler's looper.
            owner.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.notifiDataChange(owner.useDefaultSmall);
                }
            });
        }
    }

    /** 主推数据: 回到主线程刷新主推位置 */
    private static class MainPushRunnable implements Runnable {
        private final GameCenterViewGroup owner;

        MainPushRunnable(GameCenterViewGroup owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // The refresh is posted back to uiHandler, so notifiDataMainPushChange runs on the
            // handler's looper and reads useDefaultMainPush there.
            owner.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.notifiDataMainPushChange(owner.useDefaultMainPush);
                }
            });
        }
    }
}
