/*
 * Shows the detail screen of one third-party game. onCreate wires the views, a horizontal list of
 * download sources and a loading view, then requests the game by the "ThirdGameId" extra and hands
 * the answer to a ThirdGameInfoCallback. showGameDetail draws name, size, download count, remark
 * and icon from a ThirdGameInfo and shows the action button only while the game's package is
 * installed. onResume draws it again, so coming back after an install or uninstall updates the
 * button. thirdGameInfo is the state that isInstalled, toGameInfo and handleButtonClick all read,
 * and it stays null until something assigns it.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameDownInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方游戏详情：游戏信息、下载来源列表；已安装时可直接打开。
 * Started with the game's id under "ThirdGameId" (and the opening screen under "GAMECENTER").
 */
public class ThirdGameDetailActivity extends BaseActivity {

    AppLogger logger = AppLogger.getLogger(ThirdGameDetailActivity.class);

    ThirdGameInfo thirdGameInfo;
    GameInfo selectedGameInfo;
    /**
     * Starts as an empty list and is handed to nothing in this class.
     */
    List<ThirdGameDownInfo> downloadInfos = new ArrayList<ThirdGameDownInfo>();
    GameListAdapter gameListAdapter;
    LoadingView loadStateHelper;
    View actionButton;
    /**
     * The last view touched on the action button, written by the touch listener before the click
     * listener runs.
     */
    View touchedView;
    private ImageView iconView;
    private TextView nameView;
    private TextView infoView;
    private TextView remarkView;
    private RecyclerView downloadList;

    /**
     * Bound to this activity so messages from background work can reach its views on the main
     * thread.
     */
    Handler uiHandler = new ThirdGameHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.activity_third_game_detail);
        ViewUtils.init(this);
        // Adapts the whole decor view, so every view inflated by setContentView is covered; it
        // must follow setContentView.
        ViewUtils.adaptView(getWindow().getDecorView());
        applyViewState(true);
        iconView = (ImageView) findViewById(ViewIds.third_game_icon);
        nameView = (TextView) findViewById(ViewIds.third_game_name);
        infoView = (TextView) findViewById(ViewIds.third_game_info);
        remarkView = (TextView) findViewById(ViewIds.third_game_remark);
        actionButton = findViewById(ViewIds.third_game_action);
        actionButton.setOnClickListener(new ActivityClickListener(this));
        actionButton.setOnFocusChangeListener(new ActivityFocusListener(this));
        // Returning false leaves the event unconsumed, so the button still gets its focus and
        // click handling after the view is recorded.
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                touchedView = v;
                return false;
            }
        });
        downloadList = (RecyclerView) findViewById(ViewIds.third_game_downloads);
        downloadList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gameListAdapter = new GameListAdapter(this, downloadList, imageLoader);
        downloadList.setAdapter(gameListAdapter);
        loadStateHelper = (LoadingView) findViewById(ViewIds.loading_view);
        // The loading view is tied to the content container that it shows or hides while the
        // request runs.
        loadStateHelper.setAttachedView(findViewById(ViewIds.third_game_content));
        String gameId = getIntent().getStringExtra("ThirdGameId");
        // A missing extra gives a null id, which is passed to the request unchanged.
        ApiRequests.requestThirdGames(this, gameId, new ThirdGameInfoCallback(this), false).execute(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        // Skipped before the first answer arrives; afterwards it refreshes the install state,
        // which may have changed while the screen was hidden.
        if (thirdGameInfo != null) {
            showGameDetail(this, thirdGameInfo);
        }
    }

    /** Shows the game's name, size, downloads and remark; the button opens it once installed. */
    static void showGameDetail(ThirdGameDetailActivity activity, ThirdGameInfo info) {
        if (info == null) {
            return;
        }
        activity.nameView.setText(info.getGameName());
        // Bytes to whole megabytes by integer division, e.g. 5767168 / 1024 / 1024 = 5 (5.5
        // rounded down); a missing size shows 0.
        long size = info.getGameSize() == null ? 0 : info.getGameSize() / 1024 / 1024;
        int count = info.getDownloadCount() == null ? 0 : info.getDownloadCount();
        activity.infoView.setText("大小: " + size + "M    下载: " + count);
        activity.remarkView.setText(info.getRemark());
        activity.imageLoader.displayImage(info.getMinPhoto(), activity.iconView, DrawableIds.default_icon);
        // Hidden unless the package is on the device, since the button only opens an installed
        // game.
        activity.actionButton.setVisibility(activity.isInstalled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the package manager for the package with no flags; NameNotFoundException means not
     * installed, and a missing info or package name also counts as not installed.
     */
    final boolean isInstalled() {
        if (thirdGameInfo == null || thirdGameInfo.getPackageName() == null) {
            return false;
        }
        try {
            getPackageManager().getPackageInfo(thirdGameInfo.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The game as the launcher and the statistics know it. */
    final GameInfo toGameInfo() {
        // Copies only id, name, package and small photo; thirdGameInfo must be non-null, because
        // this method does not check it.
        GameInfo gameInfo = new GameInfo();
        gameInfo.setGameId(thirdGameInfo.getGameId());
        gameInfo.setGameName(thirdGameInfo.getGameName());
        gameInfo.setPackageName(thirdGameInfo.getPackageName());
        gameInfo.setMinPhoto(thirdGameInfo.getMinPhoto());
        return gameInfo;
    }

    /** The open button: starts the installed game. */
    final void handleButtonClick() {
        // Both conditions are checked again at click time, since the game may have been
        // uninstalled while the button was still showing.
        if (thirdGameInfo != null && isInstalled()) {
            selectedGameInfo = toGameInfo();
            MyGameActivity.launchGame(this, selectedGameInfo);
        }
    }
}
