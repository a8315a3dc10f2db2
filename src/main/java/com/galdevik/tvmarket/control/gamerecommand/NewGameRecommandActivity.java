/*
 * onCreate binds the views and key, focus and touch listeners, tags the panel halves with indexes
 * 0 to 3 and registers a connectivity receiver. It then calls loadRecommandData, which shows the
 * loading state and requests the list for GameListTaskCallback. currentIndex is shared state:
 * showGameInfo sets it from the game's place in gameInfos, showOffset steps it, and onPanelClicked
 * reads it. The receiver registered in onCreate is removed in onDestroy, and onGameClick opens a
 * game's detail by list position.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.view.LoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * New-game recommendations: the games of the "newrecommend" request, one shown large at a time
 * (switched with left/right on the menu), a row of up to four posters below, and a panel that
 * opens the current game's screenshots.
 */
public class NewGameRecommandActivity extends BaseActivity {

    final AppLogger logger = AppLogger.getLogger(NewGameRecommandActivity.class);

    /** Games from the last successful load; replaced, never appended (see GameListTaskCallback). */
    final List<GameInfo> gameInfos = new ArrayList<GameInfo>();

    View menuView;
    View lastFocusedView;
    long lastClickTime = 0;
    RecyclerView gameList;
    GameRecommandAdapter gameListView;
    RecommanedPanel recommandPanel;
    /** Set once data was (re)loaded after a reconnect; cleared on disconnect by NetworkReceiver. */
    boolean refreshed = false;

    /**
     * Reads loadingView each time it is used, so it works only after onCreate has found the view.
     */
    final StateController stateController = new StateController();
    final Handler gameListHandler = new GameListHandler(this);

    private NetworkReceiver networkReceiver;
    private LoadingView loadingView;
    private ImageView backgroundImage;
    private TextView nameText;
    private TextView remarkText;
    /** Index in gameInfos of the game shown large. */
    int currentIndex = 0;

    /** Wraps the loading view's handler: 9000 loading, 9001 done, 9002 server error, 9003 offline. */
    final class StateController {
        Handler getHandler() {
            return loadingView.getLoadingHandler();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_game_recommand);

        backgroundImage = (ImageView) findViewById(R.id.iv_new_game_background);
        nameText = (TextView) findViewById(R.id.tv_new_game_name);
        remarkText = (TextView) findViewById(R.id.tv_new_game_remark);
        menuView = findViewById(R.id.tv_new_game_menu);
        gameList = (RecyclerView) findViewById(R.id.rv_new_game_list);
        recommandPanel = (RecommanedPanel) findViewById(R.id.rp_new_game_panel);
        loadingView = (LoadingView) findViewById(R.id.new_game_loading_view);
        // The loading view covers the poster row while data loads.
        loadingView.setAttachedView(gameList);

        GameRecommandFocusListener focusListener = new GameRecommandFocusListener(this);
        GameRecommandKeyListener keyListener = new GameRecommandKeyListener(this);
        menuView.setOnFocusChangeListener(focusListener);
        menuView.setOnKeyListener(keyListener);
        menuView.setOnTouchListener(new GameRecommandFocusTouchListener(this));
        // One key listener is shared by the menu and the poster list, so both reach the same
        // left/right and focus logic.
        gameList.setOnKeyListener(keyListener);

        gameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gameListView = new GameRecommandAdapter(gameList, this, getImageLoader());
        gameList.setAdapter(gameListView);

        // The two-panel halves carry the index of the game they open (0..3).
        tagPanel(recommandPanel.getFirstPanel(), 0);
        // The first panel's halves get 0 and 1, the second's 2 and 3.
        tagPanel(recommandPanel.getSecondPanel(), 2);

        networkReceiver = new NetworkReceiver(this);
        // Registered here and removed in onDestroy; the pair must stay matched or the receiver
        // outlives the activity.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Set for the first load as well, before the request goes out.
        refreshed = true;
        loadRecommandData();
    }

    /**
     * Missing panels are skipped; tags are boxed Integers.
     */
    private static void tagPanel(TwoPanelItem item, int first) {
        if (item != null) {
            item.getFirstLayout().setTag(first);
            item.getSecondLayout().setTag(first + 1);
        }
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, which is caught so onDestroy still reaches super.
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            // Cleared so a second onDestroy skips unregistering.
            networkReceiver = null;
        }
        super.onDestroy();
    }

    /** Requests the new-game list (newrecommend); the answer arrives in GameListTaskCallback. */
    final void loadRecommandData() {
        // Shows the loading state before the request, so a fast answer cannot be hidden by it.
        stateController.getHandler().sendEmptyMessage(9000);
        ApiRequests.requestGameList(this, new GameListTaskCallback(this), false).execute(this);
    }

    /** Shows one game large: name, remark and poster. */
    final void showGameInfo(GameInfo info) {
        if (info == null) {
            return;
        }
        // indexOf uses equals; a game not in the list gives -1 and currentIndex falls back to 0.
        int index = gameInfos.indexOf(info);
        currentIndex = index < 0 ? 0 : index;
        nameText.setText(info.getGameName());
        remarkText.setText(info.getRemark());
        // Uses the large photo, or the middle one when there is none.
        String poster = info.getMaxPhoto() != null ? info.getMaxPhoto() : info.getMiddlePhoto();
        // With no image loader the text still changes but both images keep their old content.
        if (getImageLoader() != null) {
            getImageLoader().displayImage(poster, backgroundImage, R.drawable.home_ad_default);
            getImageLoader().displayImage(info.getMiddlePhoto(), recommandPanel.getThumbnail(),
                    R.drawable.home_ad_default);
        }
    }

    static void moveLeft(NewGameRecommandActivity activity, View v) {
        activity.showOffset(-1);
    }

    static void moveRight(NewGameRecommandActivity activity, View v) {
        activity.showOffset(1);
    }

    /** Shows the previous/next game, wrapping around. */
    private void showOffset(int delta) {
        int size = gameInfos.size();
        if (size == 0) {
            return;
        }
        // Java's % keeps the sign, so size is added back: from index 0 with delta -1 and 4 games,
        // (-1 % 4 + 4) % 4 = 3, the last game.
        int index = ((currentIndex + delta) % size + size) % size;
        showGameInfo(gameInfos.get(index));
    }

    /** The recommended panel opens the current game's screenshots. */
    final void onPanelClicked() {
        if (gameInfos.isEmpty()) {
            return;
        }
        // Clamped to the last index, so a currentIndex left from a longer list cannot go out of
        // bounds.
        GameInfo info = gameInfos.get(Math.min(currentIndex, gameInfos.size() - 1));
        Intent intent = new Intent(this, NewGameScreenShotActivity.class);
        if (info.getImgs() != null) {
            // Copied into an ArrayList so the extra can travel as Serializable; a game without
            // images sends no "images" extra.
            intent.putExtra("images", (Serializable) new ArrayList<Object>(info.getImgs()));
        }
        // The screenshot screen opens at the first image.
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    final void moveFocusUp() {
        // Made visible first, because a view that is not visible cannot take focus.
        menuView.setVisibility(View.VISIBLE);
        menuView.requestFocus();
    }

    final void moveFocusLeft() {
        gameList.requestFocus();
    }

    /** Opens the detail of the game at position, if there is one. */
    final void onGameClick(int position) {
        // Positions outside the list, including any position on an empty list, do nothing.
        if (position < 0 || position >= gameInfos.size()) {
            return;
        }
        // By name: the detail screen's package is built separately.
        Intent intent = new Intent().setClassName(this,
                "com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity");
        // Sends the opening-screen value 3 with the game id.
        intent.putExtra("GAMECENTER", 3);
        intent.putExtra("gameId", gameInfos.get(position).getGameId());
        startActivity(intent);
    }
}
