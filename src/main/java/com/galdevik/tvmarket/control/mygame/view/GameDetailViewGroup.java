/*
 * A horizontally scrolling TV detail page. Child 0 is a header card with a play button, child 1 is
 * an info panel with three tabs, and each later child is a pair of screenshot frames. setGameInfo
 * fills these children from a GameInfo, adds or removes pairs to match the image count, and binds
 * a GameDownloadController to the header's loading view. Finger drags scroll the content through
 * onInterceptTouchEvent and onTouchEvent, scrollToView animates the Scroller toward a focused
 * view, and computeScroll and the touch-up handler keep scrollX within the width that onLayout
 * measured.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.download.MyGameHoverHolder;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.net.http.download.GameDownloadController;
import com.galdevik.tvmarket.util.ViewUtils;

public class GameDetailViewGroup extends ViewGroup {
    public static int MAX_SCROLL = 600;
    Context context;
    /**
     * Pixel gap that onLayout adds after each child.
     */
    private int itemSpacing = 5;
    /**
     * Total laid-out width that onLayout stores, used to clamp scrolling on the right.
     */
    private int contentWidth = 0;
    /**
     * 0 means not dragging. Any other value makes onInterceptTouchEvent take the gesture from the
     * children.
     */
    private int dragState;
    private int pairCount;
    private float lastTouchX;
    private GameDetailCardView headerView;
    private GameDetailPanel infoView;
    private AppIconLoader imageLoader ;
    private Scroller scroller = null;
    private GameDownloadController downloader;
    private MyGameHoverHolder hoverListener = new MyGameHoverHolder();
    private OnTouchListener touchListener = new GameDetailTouchListener(
            this);

    private GameDetailFocusListener focusListener = new GameDetailFocusListener(
            this);

    private GameItemFocusListener headerFocusListener = new GameItemFocusListener(
            this);
    private VelocityTracker velocityTracker = null;
    /**
     * Stays 0, so a horizontal move of one pixel or more counts as a drag.
     */
    private int touchSlop = 0;

    public GameDetailViewGroup(Context context) {
        super(context);
        dragState = 0;
        this.context = context;
        // initScroller casts the context to BaseActivity, so this view can only be created with
        // such an activity as its context.
        initScroller();
        this.setChildrenDrawingOrderEnabled(true);
    }

    public GameDetailViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragState = 0;
        this.context = context;
        initScroller();
        this.setChildrenDrawingOrderEnabled(true);
    }

    public GameDetailViewGroup(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        dragState = 0;
        this.context = context;
        initScroller();
        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Builds the default children in order: header at index 0, info panel at 1, and two screenshot
     * pairs at 2 and 3. It then wires touch, focus and hover listeners and sets a D-pad focus
     * chain: play button to the summary tab, the more tab to the first frame of the first pair,
     * and both of that pair's frames back to the more tab.
     */
    private void rebuildChildren() {
        removeAllViews();
        headerView = new GameDetailCardView(context);
        addView(headerView);
        infoView = new GameDetailPanel(context);
        this.addView(infoView);
        pairCount = 2;

        for (int j = 0; j < pairCount; j++) {
            View pairView = inflate(context, ResourceIds.screenshot_pair, null);
            addView(pairView);
        }
        headerView.getPlayButton().requestFocus();
        headerView.getPlayButton().setOnTouchListener(touchListener);
        headerView.getPlayButton().setOnFocusChangeListener(headerFocusListener);
        headerView.getPlayButton().setOnHoverListener(hoverListener);

        infoView.getSummaryTab().setOnTouchListener(touchListener);
        infoView.getMarkTab().setOnTouchListener(touchListener);
        infoView.getMoreTab().setOnTouchListener(touchListener);

        infoView.getSummaryTab().setOnFocusChangeListener(focusListener);
        infoView.getMarkTab().setOnFocusChangeListener(focusListener);
        infoView.getMoreTab().setOnFocusChangeListener(focusListener);


        infoView.getSummaryTab().setOnHoverListener(hoverListener);
        infoView.getMarkTab().setOnHoverListener(hoverListener);
        infoView.getMoreTab().setOnHoverListener(hoverListener);
        headerView.getPlayButton().setNextFocusRightId(infoView.getSummaryTab().getId());
        for (int j = 0; j < pairCount; j++) {
            setupChildListeners(j);
        }
        // True after the loop above, which adds two pairs, so child 2 exists.
        if (getChildCount() > 2) {
            infoView.getMoreTab().setNextFocusRightId(getChildAt(2).findViewById(ViewIds.screenshot_frame_first).getId());
            infoView.getMoreTab().setNextFocusDownId(infoView.getMoreFirstItem().getId());

            getChildAt(2).findViewById(ViewIds.screenshot_frame_first).setNextFocusLeftId(infoView.getMoreTab().getId());
            getChildAt(2).findViewById(ViewIds.screenshot_frame_second).setNextFocusLeftId(infoView.getMoreTab().getId());
        }
    }

    /**
     * Pair j sits at child index j+2. Both of its frames get that child index as their tag and are
     * made focusable.
     */
    private void setupChildListeners(int j) {
        View pairView = getChildAt(j + 2);
        ImageView firstFrame = (ImageView) pairView.findViewById(ViewIds.screenshot_frame_first);
        ImageView secondFrame = (ImageView) pairView.findViewById(ViewIds.screenshot_frame_second);
        firstFrame.setOnTouchListener(touchListener);
        firstFrame.setOnFocusChangeListener(focusListener);
        firstFrame.setOnHoverListener(hoverListener);
        secondFrame.setOnTouchListener(touchListener);
        secondFrame.setOnFocusChangeListener(focusListener);
        secondFrame.setOnHoverListener(hoverListener);
        firstFrame.setTag(j + 2);
        secondFrame.setTag(j + 2);
        firstFrame.setFocusable(true);
        secondFrame.setFocusable(true);
    }

    private void initScroller() {
        scroller = new Scroller(context);
        imageLoader = ((BaseActivity) context).getImageLoader();
        rebuildChildren();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        // this is making we don't scroll too much away
        if (getScrollX() < 0) {
            scrollTo(0, 0);
            postInvalidate();
        }

        //scroll out of layout's right
        if (getScrollX() + getWidth() > contentWidth
            && contentWidth > getWidth()) {
            
            scrollTo(contentWidth - getWidth(), 0);
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (hasFocus()) {
            // then I must be the parent of the focus:

            View child = this.getFocusedChild();
            if (child != null) {
                int focusIndex = indexOfChild(child);
                if (focusIndex >= 0) {
                    if (i < focusIndex) {
                        return i;
                    } else {
                        return childCount - 1 - i + focusIndex;
                    }
                }
            }
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    /**
     * Stops the controller from listening and drops it. The next setGameInfo creates a new one.
     */
    public final void releaseDownloader() {
        if (downloader != null) {
            downloader.stopListening();
        }
        downloader = null;
    }

    /**
     * Uses the view's on-screen x. If the view's right edge plus half its width passes the group's
     * width, it scrolls right. For example, with width 1200, view width 200 and x 1100: dx =
     * 1100+300-800 = 600 over 200 ms. A view starting off-screen left at x -100 scrolls by -250
     * over 150 ms.
     */
    public final void scrollToView(View view) {
        if (view != null) {
            if ((scroller != null) && (!scroller.isFinished())) {
                scroller.abortAnimation();
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if ((double) location[0] + 1.5 * (double) view.getWidth()
                    > (double) getWidth()) {
                scroller.startScroll(
                        getScrollX(),
                        0,
                        (int) (Math.abs(location[0]) + 1.5
                                * view.getWidth() - 2 * getWidth()
                                / 3),
                        0,
                        (int) (Math.abs(location[0]) + 1.5
                                * view.getWidth() - getWidth()));
            } else if (location[0] < 0) {
                scroller.startScroll(getScrollX(), 0,
                        (int) (location[0] * 2.5), 0,
                        Math.abs((int) (1.5 * location[0])));
            }
            invalidate();

        }
    }

    /**
     * Errors from the poster load are printed and swallowed, so the title, download binding and
     * screenshots are still filled.
     */
    public final void setGameInfo(GameInfo info) {
        headerView.getTitleText().setText(info.getGameName());
        try {
            AppIconLoader loader = imageLoader;

            String url = info.getErectPhoto();
            ImageView imageView = headerView.getIconImage();
            GameDetailLoading loading = headerView.getLoadingView();
            int placeholder = DrawableIds.poster_placeholder;

            loader.displayImageWithLoading(url, imageView, loading);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created on first use and kept across games until releaseDownloader.
        if (downloader == null) {
            downloader = new GameDownloadController(context);
        }
        downloader.bindGame(headerView.getLoadingView(),
                headerView.getStatusText(), headerView.getThumbImage(), info);
        infoView.setGameInfo(info);
        // A previous call with fewer than four images removed the second pair, so it is put back
        // at index 3 and wired as pair 1.
        if (getChildCount() < 4) {
            addView(inflate(context, ResourceIds.screenshot_pair, null), 3);
            setupChildListeners(1);
        }
        // Four images fill the two default pairs. With 7 images, size becomes 3 and one pair is
        // appended, giving children 2 to 4. With 2 or 3 images, the pair at index 3 is removed.
        // With 0 or 1, it is removed too and the pair at index 2 stays unfilled.
        int size = info.getImgs().size();
        // adjust the detail image count
        if (size > 4) {
            size -= 4;
            pairCount = 2 + (size / 2);
            for (int x = 0; x < (size / 2); x++) {
                View add = inflate(context, ResourceIds.screenshot_pair, null);
                ViewUtils.adaptView(add);
                addView(add);
            }
        } else if (size == 4) {
            // exactly four images fill the two default pairs
        } else if (size >= 2 && size <= 3) {
            if (getChildAt(3) != null) {
                removeViewAt(3);
            }
        } else {
            if (getChildAt(3) != null) {
                removeViewAt(3);
            }
        }
        // Integer division, so with an odd count the last image gets no frame.
        pairCount = info.getImgs().size() / 2;
        for (int i = 0; i < pairCount; i++) {

            View layout0 = getChildAt(i + 2);
            ImageView imgView0 = (ImageView) layout0
                    .findViewById(ViewIds.screenshot_image_first);
            ImageView imgView1 = (ImageView) layout0
                    .findViewById(ViewIds.screenshot_image_second);

            ImageView title0 = (ImageView) layout0.findViewById(ViewIds.screenshot_frame_first);
            ImageView title1 = (ImageView) layout0.findViewById(ViewIds.screenshot_frame_second);

            ImageView play0 = (ImageView) layout0.findViewById(ViewIds.screenshot_play_first);
            ImageView play1 = (ImageView) layout0.findViewById(ViewIds.screenshot_play_second);
            // Pairs 0 and 1 were wired in rebuildChildren. Pairs from index 2 onward are added by
            // inflate here, so they need listeners.
            if (i >= 2) {
                setupChildListeners(i);
            }
            // Type 1 shows its own photo with the play icon hidden and no click action. Any other
            // type shows getMaxPhoto as the picture, shows the play icon and attaches a
            // VideoPlayClickListener with the entry's URL.
            if (info.getImgs().get(i * 2).getType().intValue() == 1) {
                imageLoader.displayImage(info.getImgs().get(i * 2)
                        .getPhotoUrl(), imgView0, DrawableIds.screenshot_placeholder);
                play0.setVisibility(View.GONE);
                title0.setOnClickListener(null);
            } else {
                play0.setVisibility(View.VISIBLE);
                imageLoader.displayImage(info.getMaxPhoto(), imgView0,
                        DrawableIds.screenshot_placeholder);
                title0.setOnClickListener(new VideoPlayClickListener(this,
                        info.getImgs().get(i * 2).getPhotoUrl()));
            }
            if (info.getImgs().get(i * 2 + 1).getType().intValue() == 1) {
                imageLoader.displayImage(info.getImgs().get(i * 2 + 1)
                        .getPhotoUrl(), imgView1, DrawableIds.screenshot_placeholder);
                play1.setVisibility(View.GONE);
                title1.setOnClickListener(null);
            } else {
                play1.setVisibility(View.VISIBLE);
                imageLoader.displayImage(info.getMaxPhoto(), imgView1,
                        DrawableIds.screenshot_placeholder);
                title1.setOnClickListener(new VideoPlayClickListener(this, info
                        .getImgs().get(i * 2 + 1).getPhotoUrl()));
            }
        }
        // Needed so onLayout runs again and contentWidth reflects the new child count.
        this.requestLayout();

    }

    /** 刷新下载按钮的状态 */
    public final void refreshDownloadState(GameInfo info) {
        // The downloader is only created in setGameInfo, so this and cancelDownload must not run
        // before it.
        downloader.bindGame(headerView.getLoadingView(),
                headerView.getStatusText(), headerView.getThumbImage(), info);
    }

    public final void cancelDownload() {
        downloader.refreshState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if ((action == 2) && (dragState != 0)) {
            return true;
        }
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                dragState = scroller.isFinished() ? 0 : 1;
                break;

            case MotionEvent.ACTION_MOVE:
                int xDiff = (int) Math.abs(lastTouchX - x);
                if (xDiff > touchSlop) {
                    dragState = 1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragState = 0;
                break;
            default:
                break;
        }
        return dragState != 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int currentX = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int width = childView.getMeasuredWidth();
            int height = 0 + childView.getMeasuredHeight();
            if (i > 2) {
                currentX -= ViewUtils.adaptSize(40);
            }
            childView.layout(currentX, 0, currentX + width, height);
            currentX += width + itemSpacing;
        }
        contentWidth = currentX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        //don't exceed width * height
        setMeasuredDimension(width, height);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                getChildAt(i).measure(getWidth(), getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(paramMotionEvent);
        super.onTouchEvent(paramMotionEvent);
        float x = paramMotionEvent.getX();

        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Snaps back without animation. With contentWidth 2000, width 1280 and scrollX
                // 900, the view scrolls by -180 to 720. A negative scrollX returns to 0.
                int scrollX_p = getScrollX();
                if (scrollX_p < 0) {
                    scrollBy(-scrollX_p, 0);
                }
                else if (getWidth() + scrollX_p > contentWidth) {
                    scrollBy(-(getWidth() + scrollX_p - contentWidth), 0);
                }
                invalidate();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragState = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                scrollBy((int) (lastTouchX - x), 0);
                lastTouchX = x;
                break;

            case MotionEvent.ACTION_DOWN:
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = x;
                break;

            case MotionEvent.ACTION_CANCEL:
                dragState = 0;
                break;
        }
        return true;
    }
}
