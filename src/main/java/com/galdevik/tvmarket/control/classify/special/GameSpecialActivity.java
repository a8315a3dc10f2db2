/*
 * Drives a TV screen showing a sideways strip of game topics and, once one is entered, a two-row
 * sideways grid of that topic's games. onCreate wires the views and asks for the topic list.
 * TopicListCallback fills topics. TopicDetailCallback, or the cached list in loadTopicGames, fills
 * topicToGames, and each then posts to handler, whose messages lead back to the state methods
 * here. Entering a topic plays the intro from showTopicIntro, and hideTopicIntro plays it out,
 * with DetailAnimatorListener restoring the topic panel. loadState is shared with the callbacks
 * and key handling, and it lets Back drop a game load still in flight.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.classify.special.animation.FadeInItemAnimator;
import com.galdevik.tvmarket.control.classify.special.gamelist.GameSpecialAdapter;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.TopicToGame;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GameSpecialActivity extends BaseActivity {

    AppLogger logger3 = AppLogger.getLogger(GameSpecialActivity.class);

    List<GameTopicInfo> topics;
    List<TopicToGame> topicToGames;
    /**
     * Reset to 0 by startScrollTimer whenever a new scroll timer is scheduled.
     */
    int timerTick;
    /**
     * Game-load state: 1 while a topic's games are being fetched, 2 once Back has cancelled that
     * fetch, 0 after games are delivered or the topic panel returns. Games are delivered only
     * while it is still 1.
     */
    int loadState;
    public GameInfo selectedGame;
    GameTopicInfo currentTopic;
    /**
     * Time of the last accepted refresh key, used to ignore refresh presses under 1000 ms apart.
     */
    private long lastKeyTime;
    public long pendingDelay;
    public boolean gridFocused;
    public boolean detailHidden;
    private long lastClickTime;
    Timer scrollTimer;
    /**
     * Focused after the topic panel returns; when null, focus stays on clickOverlay.
     */
    public View defaultFocusView;
    List<View> itemViews;

    private RelativeLayout rootLayout;
    RelativeLayout errorLayout;
    RelativeLayout emptyLayout;
    RelativeLayout loadingLayout;
    private RelativeLayout tipLayout;

    private ImageView spinnerImage;
    private ImageView backgroundImage;
    AnimationDrawable loadingAnimation;

    RecyclerView topicList;
    TopicAdapter topicAdapter;
    FrameLayout topicPanel;

    RecyclerView gameGrid;
    GameSpecialAdapter gameAdapter;
    LoadingView loadingView;

    FrameLayout clickOverlay;
    ImageView topicPhoto;
    ImageView hintIcon;
    TextView topicName;
    ImageView animImage;

    View.OnKeyListener keyListener;

    View.OnClickListener clickListener;

    Handler handler;

    boolean isFirstLoad;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    BroadcastReceiver networkReceiver2;

    /**
     * Listeners, handler and receiver are built here, before onCreate has found any view, so every
     * view field is still null at this point.
     */
    public GameSpecialActivity() {
        topics = new ArrayList<>();
        topicToGames = new ArrayList<>();
        timerTick = 0;
        loadState = 0;
        defaultFocusView = null;
        itemViews = new ArrayList<View>();
        lastKeyTime = 0l;
        pendingDelay = 0l;
        gridFocused = false;
        detailHidden = false;
        lastClickTime = 0l;
        keyListener = new SpecialActivityKeyListener(this);
        clickListener = new SpecialActivityClickListener(this);
        handler = new SpecialMessageHandler(this);
        isFirstLoad = true;
        networkReceiver2 = new SpecialNetworkReceiver(this);
    }

    /**
     * Stops the spinner and leaves only the error layout visible; the state methods keep the
     * loading, error and empty layouts mutually exclusive.
     */
    static void showErrorLayout(GameSpecialActivity activity) {
        activity.loadingAnimation.stop();
        activity.loadingLayout.setVisibility(View.INVISIBLE);
        activity.emptyLayout.setVisibility(View.INVISIBLE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    static void showEmptyLayout(GameSpecialActivity activity) {
        activity.loadingAnimation.stop();
        activity.loadingLayout.setVisibility(View.INVISIBLE);
        activity.errorLayout.setVisibility(View.INVISIBLE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the activity's reference to the scroll timer and returns null, so a caller can clear
     * its own reference in the same expression; the timer itself is not cancelled here.
     */
    static Timer clearScrollTimer(GameSpecialActivity activity, Timer timer) {
        activity.scrollTimer = null;
        return null;
    }

    static void requestTopicGames(GameSpecialActivity activity, GameTopicInfo topic) {
        activity.loadTopicGames(topic);
    }

    /**
     * MessageTimerTask runs at once and then every 400 ms on the Timer's own background thread,
     * not the UI thread.
     */
    static void startScrollTimer(GameSpecialActivity activity) {
        activity.timerTick = 0;
        activity.scrollTimer = new Timer();
        activity.scrollTimer.schedule(new MessageTimerTask(activity), 0L, 400L);
    }

    /* SpecialMessageHandler's names for the state methods below. */
    final void onGamesShown() {
        startScrollTimer(this);
    }

    final void restoreTopicFocus() {
        // Plays the exit animation back to the topic panel.
        hideTopicIntro(this);
    }

    final void showLoadingState() {
        showLoadingLayout(this);
    }

    final void showLoadFailedState() {
        // A failed load shows the empty layout; the network-error case below maps to the error
        // layout instead.
        showEmptyLayout(this);
    }

    final void showNetworkErrorState() {
        showErrorLayout(this);
    }

    /**
     * Unlike the other state methods, which stop the spinner animation, this one starts it.
     */
    static void showLoadingLayout(GameSpecialActivity activity) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadingAnimation.start();
        activity.errorLayout.setVisibility(View.INVISIBLE);
        activity.emptyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(1);
        getWindow().setFlags(132096, 132096);
        setContentView(ResourceIds.activity_game_special);
        ViewUtils.init((Context) this);
        ViewUtils.adaptViews(getWindow().getDecorView());
        this.rootLayout = ((RelativeLayout) findViewById(ViewIds.root_layout));
        applyViewState(true);
        this.topicName = ((TextView) findViewById(ViewIds.topic_name));
        this.clickOverlay = ((FrameLayout) findViewById(ViewIds.click_overlay));
        this.topicPanel = ((FrameLayout) findViewById(ViewIds.topic_panel));
        this.topicPhoto = ((ImageView) findViewById(ViewIds.topic_photo));
        this.backgroundImage = ((ImageView) findViewById(ViewIds.background_image));
        this.hintIcon = ((ImageView) findViewById(ViewIds.hint_icon));
        this.animImage = ((ImageView) findViewById(ViewIds.anim_image));
        this.topicList = ((RecyclerView) findViewById(ViewIds.topic_list));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        this.topicList.setLayoutManager(layoutManager);
        // Both adapters get this activity and the imageLoader inherited from BaseActivity.
        this.topicAdapter = new TopicAdapter(this.topicList, this, imageLoader);
        this.topicList.setAdapter(this.topicAdapter);
        this.topicList.setHasFixedSize(true);
        this.gameGrid = ((RecyclerView) findViewById(ViewIds.game_grid));
        this.gameAdapter = new GameSpecialAdapter(this.gameGrid, this,
                imageLoader);
        this.gameGrid.setAdapter(this.gameAdapter);
        // Span count 2 with horizontal orientation lays the games out in two rows that scroll
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2,
                LinearLayoutManager.HORIZONTAL, false);
        this.gameGrid.setLayoutManager(gridLayoutManager);
        this.gameGrid.setItemAnimator(new FadeInItemAnimator());
        this.tipLayout = ((RelativeLayout) findViewById(ViewIds.tip_layout));
        this.loadingView = ((LoadingView) findViewById(ViewIds.loading_view));
        // TopicListCallback drives loadingView through its state handler, with tipLayout as its
        // content.
        this.loadingView.setContentLayout(this.tipLayout);
        this.loadingLayout = ((RelativeLayout) findViewById(ViewIds.loading_layout));
        this.spinnerImage = (ImageView) findViewById(ViewIds.spinner_image);
        // The spinner's drawable must be an AnimationDrawable or this cast fails; the state
        // methods start and stop it.
        this.loadingAnimation = ((AnimationDrawable) this.spinnerImage.getDrawable());
        this.errorLayout = ((RelativeLayout) findViewById(ViewIds.error_layout));
        this.emptyLayout = ((RelativeLayout) findViewById(ViewIds.empty_layout));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.logger3.info("registReceiver()");
        registerReceiver(this.networkReceiver2, filter);
        loadTopics();
    }

    /**
     * Starts an asynchronous topic-list request whose result reaches TopicListCallback; the
     * refresh key calls it again, and a successful result replaces topics.
     */
    final void loadTopics() {
        ApiRequests.requestTopicList(this, new TopicListCallback(this), false).getTask().start(this);
    }

    /**
     * Takes the listener and focus away from clickOverlay so it can't be triggered during the 1500
     * ms intro. Then it grows animImage from zero width, pivoting at its left edge, and fades it
     * in. Example: with keyframes 0, 0.5 and 1, scaleX is about 0.5 at 750 ms. SpecialPageListener
     * handles the end.
     */
    final void showTopicIntro() {
        this.clickOverlay.setOnClickListener(null);
        this.clickOverlay.clearFocus();
        this.clickOverlay.setFocusable(false);
        this.clickOverlay.setFocusableInTouchMode(false);
        this.topicPanel.setVisibility(View.INVISIBLE);
        this.hintIcon.setVisibility(View.INVISIBLE);
        this.topicPhoto.setVisibility(View.VISIBLE);
        this.animImage.setVisibility(View.VISIBLE);
        this.detailHidden = true;
        // A single-value animator starts from the property's current value, so zeroing scale and
        // alpha first makes the animation start invisible.
        this.animImage.setScaleX(0.0f);
        this.animImage.setAlpha(0.0f);
        this.animImage.setPivotX(0.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.animImage, "scaleX", new float[]{0.0f, 0.5f, 1.0f}).setDuration(1500L);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this.animImage, "alpha", new float[]{1.0f}).setDuration(1500L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, alpha);
        set.start();
        set.addListener(new SpecialPageListener(this));
    }

    /**
     * Reverses showTopicIntro. It hides the game grid and all state layouts, then shrinks
     * animImage from full width to zero while fading it from 1 to 0 over 1500 ms.
     * DetailAnimatorListener restores the topic panel when it ends.
     */
    static void hideTopicIntro(GameSpecialActivity activity) {
        activity.gridFocused = false;
        activity.gameAdapter.removeFooterView((View) null);
        activity.gameGrid.setVisibility(View.INVISIBLE);
        activity.hideAllStates();
        activity.animImage.setScaleX(1.0f);
        activity.animImage.setAlpha(1.0f);
        activity.animImage.setPivotX(1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.animImage, "scaleX", new float[]{1.0f, 0.5f, 0.0f}).setDuration(1500L);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.animImage, "alpha", new float[]{0.0f}).setDuration(1500L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, alpha);
        set.start();
        set.addListener(new DetailAnimatorListener(activity));
    }

    final void hideAllStates() {
        this.loadingAnimation.stop();
        this.errorLayout.setVisibility(View.INVISIBLE);
        this.emptyLayout.setVisibility(View.INVISIBLE);
        this.loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks a load as in progress. It uses the topic's cached game list when that is non-empty and
     * otherwise requests the list through TopicDetailCallback. Each cached entry of type 1 must
     * carry a GameInfo, and each of any other type a third-party info, since both are read for
     * logging.
     */
    void loadTopicGames(GameTopicInfo topic) {
        this.loadState = 1;
        List<TopicToGame> cachedGames = topic.getTopicToGameList();
        if (cachedGames != null && !cachedGames.isEmpty()) {
            this.logger3.info("缓存已经存在该专题的游戏");
            this.topicToGames.clear();
            for (TopicToGame game : cachedGames) {
                if (game.getType().intValue() == 1) {
                    this.logger3.debug(new StringBuilder()
                            .append("版权游戏名称:")
                            .append(game.getGameInfo().getGameName()).toString());
                } else
                    this.logger3.debug(new StringBuilder()

                            .append("第三方游戏名称:")
                            .append(game.getThirdGameInfo().getGameName()).toString());
            }
            // loadState was set to 1 above and nothing in between changes it, so cached games are
            // delivered; the check mirrors TopicDetailCallback.
            if (this.loadState == 1) {
                this.loadState = 0;
                this.topicToGames.addAll(cachedGames);
                // Message 2 is sent only after topicToGames has been refilled.
                this.handler.sendEmptyMessage(2);
            }
        } else {
            ApiRequests.requestGameTopic(this, topic, new TopicDetailCallback(this), false).getTask().start(this);
        }
    }

    /**
     * Handles key-down events only; all others, key-ups included, go to the default dispatch.
     * Refresh keys are always consumed, while Enter and Back are consumed only in the cases below.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int code = keyEvent.getKeyCode();

        if (action == KeyEvent.ACTION_DOWN) {
            // Refresh keys, accepted at most once per second
            if (code == KeyEvent.KEYCODE_BUTTON_X || code == KeyEvent.KEYCODE_X ||
                code == KeyEvent.KEYCODE_MENU) {
                // Repeats from a held key are ignored. Example: after a press accepted at 10000
                // ms, one at 10600 ms is dropped (600 < 1000) and one at 11000 ms is accepted.
                if (keyEvent.getRepeatCount() == 0) {
                    long now = System.currentTimeMillis();
                    if (now - this.lastKeyTime >= 1000) {
                        this.lastKeyTime = now;
                        // With the topic panel visible, the whole topic list is reloaded and
                        // scrolled to the start; otherwise the current topic's games are reloaded.
                        if (this.topicPanel.getVisibility() == View.VISIBLE) {
                            loadTopics();
                            if (this.topicList.getChildCount() > 0) {
                                this.topicList.smoothScrollToPosition(0);
                            }
                        } else {
                            this.gameAdapter.removeFooterView(null);
                            // topics must be non-empty here; the adapter position wraps by list
                            // size, so position 7 with 3 topics gives index 1.
                            int index = this.topicAdapter.focusedPosition % this.topics.size();
                            GameTopicInfo topic = this.topics.get(index);
                            loadTopicGames(topic);
                        }
                    }
                }
                return true;
            }
            // Enter-type keys open the intro only on the topic panel with at least one topic;
            // otherwise they fall through to the default dispatch.
            if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_BUTTON_A ||
                code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_A) {
                if (this.topicPanel.getVisibility() == View.VISIBLE) {
                    if (this.topics.size() > 0) {
                        showTopicIntro();
                        return true;
                    }
                }
            } else if (code == KeyEvent.KEYCODE_B || code == KeyEvent.KEYCODE_BUTTON_B || code == KeyEvent.KEYCODE_BACK) {
                // Back on the topic panel closes the activity. In the game view it is always
                // consumed: a running game load is marked cancelled (2) so its result is dropped,
                // and message 3 is posted.
                if (this.topicPanel.getVisibility() == View.VISIBLE) {
                    finish();
                    return true;
                } else {
                    if (this.loadState == 1) {
                        this.loadState = 2;
                        this.handler.sendEmptyMessage(3);
                    }
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Shows the name and photo of the focused topic, using the same wrap-around index as the
     * refresh key, and keeps the topic in currentTopic; topics must be non-empty.
     */
    public final void showFocusedTopic() {
        int position = this.topicAdapter.focusedPosition;

        this.currentTopic = this.topics.get(position % this.topics.size());

        this.topicName.setText(this.currentTopic.getName());
        this.imageLoader.displayImage(this.currentTopic.getPhoto(), this.topicPhoto, DrawableIds.default_topic_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for any request code launches selectedGame through MyGameActivity, if a game
        // was selected.
        if (resultCode == RESULT_OK && this.selectedGame != null) {
            MyGameActivity.launchGame(this, this.selectedGame);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.logger3.info("unregistReceiver()");
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(this.networkReceiver2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first start.
        refreshUserInfo();
    }
}
