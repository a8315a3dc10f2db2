/*
 * Shows up to three video entries in fixed slots and loads their list through VideoListCallback.
 * That callback fills the slot views and the VideoInfo fields, which are package-private for that
 * reason. All three slots share one click, touch, focus and hover listener, and pressing X or Menu
 * reloads the list. Each load first sends message 9000 to the loading view.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.entity.dao.VideoInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

public class SetupVideoActivity extends BaseActivity {
    
    RelativeLayout firstItemLayout;
    RelativeLayout secondItemLayout;
    RelativeLayout thirdItemLayout;
    TextView videoTitle1;
    TextView videoTitle2;
    TextView videoTitle3;
    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;
    private SetupVideoFocusListener focusListener;
    private SetupVideoTouchListener touchListener;
    private SetupVideoPlayClickListener clickListener;
    private HoverListener hoverListener;
    ColorStateList colorStateList;
    LoadingView loadingView;
    private RelativeLayout loadingContainer;
    private Resources resources;
    /**
     * Filled by VideoListCallback from the first three list entries. A slot with no entry keeps
     * its earlier value, which is null on the first load.
     */
    VideoInfo firstVideo;
    VideoInfo secondVideo;
    VideoInfo thirdVideo;
    AppLogger logger = AppLogger.getLogger(SetupVideoActivity.class);

    private void loadVideoList() {
        logger.debug("");
        // 9000 goes to the loading view's handler before the request starts; the callback later
        // sends 9001, 9002 or 9003.
        loadingView.getHandler().sendEmptyMessage(9000);
        ApiRequests.requestVideoList(this, new VideoListCallback(this), true).getTask().execute(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Only the first key-down of the X button, the X key or Menu triggers a reload, so holding
        // the key sends no repeated requests. The event is consumed and does not reach super.
        if ((action == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_BUTTON_X)
                || (keyCode == KeyEvent.KEYCODE_X) || (keyCode == KeyEvent.KEYCODE_MENU))
                && event.getRepeatCount() == 0) {
            loadVideoList();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.setupVideoLayout);
        ViewUtils.injectViews(this);
        logger.info("SetupVideoActivity");
        loadingView = (LoadingView) findViewById(ViewIds.loadingView);
        loadingContainer= (RelativeLayout) findViewById(ViewIds.loadingContainer);
        // The loading view is tied to its container before any request sends it messages.
        loadingView.setAttachedView(loadingContainer);
        // The four listeners are built before setupListeners runs, because that method registers
        // whatever the fields hold at that moment.
        touchListener = new SetupVideoTouchListener(this);
        focusListener = new SetupVideoFocusListener(this);
        clickListener = new SetupVideoPlayClickListener(this);
        hoverListener = new HoverListener();
        firstItemLayout = (RelativeLayout) findViewById(ViewIds.firstItemLayout);
        setupListeners(firstItemLayout);
        secondItemLayout = (RelativeLayout) findViewById(ViewIds.secondItemLayout);
        setupListeners(secondItemLayout);
        thirdItemLayout = (RelativeLayout) findViewById(ViewIds.thirdItemLayout);
        setupListeners(thirdItemLayout);
        videoTitle1 = (TextView) findViewById(ViewIds.videoTitle1);
        videoTitle2 = (TextView) findViewById(ViewIds.videoTitle2);
        videoTitle3 = (TextView) findViewById(ViewIds.videoTitle3);
        firstIcon = (ImageView) findViewById(ViewIds.firstIcon);
        secondIcon = (ImageView) findViewById(ViewIds.secondIcon);
        thirdIcon = (ImageView) findViewById(ViewIds.thirdIcon);
        // The slot views, titles, icons and loadingView must already be found here, because the
        // callback writes to them.
        loadVideoList();
        applyViewState(false);
        resources = getBaseContext().getResources();
        colorStateList = resources.getColorStateList(Dimensions.textColorSelector);
    }

    private void setupListeners(View v) {
        v.setOnClickListener(clickListener);
        v.setOnTouchListener(touchListener);
        v.setOnFocusChangeListener(focusListener);
        v.setOnHoverListener(hoverListener);
    }

    /**
     * Matches by view id alone, so any view carrying that id counts; a null view gives false.
     */
    static boolean isFirstItem(SetupVideoActivity activity, View view) {
        return view != null && view.getId() == ViewIds.firstItemLayout;
    }

    static boolean isSecondItem(SetupVideoActivity activity, View view) {
        return view != null && view.getId() == ViewIds.secondItemLayout;
    }

    static boolean isThirdItem(SetupVideoActivity activity, View view) {
        return view != null && view.getId() == ViewIds.thirdItemLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        refreshUserInfo();
    }
}
