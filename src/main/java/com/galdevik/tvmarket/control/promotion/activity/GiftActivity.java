/*
 * On create, loads two lists: the game gifts and, when the user is logged in, the user's received
 * gifts. Both are requested through callback objects created with this activity, and refreshGifts
 * binds whatever lists are held to the grid adapter. A tile click opens GiftDetailActivity for
 * that game, and coming back asks again only for the user's gifts. The gift box button shows a
 * login dialog or opens DepositActivity. isFirstGen stops onResume from repeating the request that
 * the first load already sent.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.adapter.GiftAdapter;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-game gift screen: a two-row grid of games with gift packs, each opening the game's
 * gifts in GiftDetailActivity, and the button to the user's gift box (login required).
 */
public class GiftActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener {
    AppLogger logger = AppLogger.getLogger(GiftActivity.class);
    List<GameGiftInfo> gameGiftList;
    List<UserGameGiftInfo> userGiftList;
    /** The game opened last, re-bound with the user's gifts when the screen comes back. */
    GameGiftInfo gameGiftInfo;
    /**
     * Grid position of the last clicked tile.
     */
    int position;
    boolean isDataReady;
    /**
     * While true, onResume skips the user gift request, because reloadData already sends one; only
     * setIsFirstGen changes it.
     */
    boolean isFirstGen = true;
    RecyclerView recyclerView;
    LoadingView handlerHolder;
    View actionButton;
    public View tabView;
    private GiftAdapter adapter;
    Handler handler = new GiftHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.activity_gift);
        ViewUtils.init(this);
        ViewUtils.adaptView(getWindow().getDecorView());

        recyclerView = (RecyclerView) findViewById(ViewIds.gift_recycler_view);
        handlerHolder = (LoadingView) findViewById(ViewIds.loading_view);
        handlerHolder.setAttachedView(recyclerView);
        actionButton = findViewById(ViewIds.gift_box_button);
        tabView = findViewById(ViewIds.gift_tab);
        actionButton.setOnClickListener(this);
        actionButton.setOnFocusChangeListener(new GiftFocusListener(this));
        actionButton.setOnTouchListener(new FocusClearTouchListener(this));

        // Two spans with horizontal orientation give two rows that scroll sideways: items 0 and 1
        // fill the first column, items 2 and 3 the next.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftAdapter(recyclerView, this);
        // This activity is the adapter's item listener, so tile clicks arrive in onItemClick.
        adapter.setOnItemSelectListener(this);
        recyclerView.setAdapter(adapter);
        applyViewState(false);
        isDataReady = true;
        reloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        // Coming back from a game's gifts or from the login: the user's gifts may have changed.
        if (!isFirstGen) {
            requestUserGifts();
        }
    }

    /** Asks for the game gift list and, when logged in, the user's received gifts. */
    final void reloadData() {
        handlerHolder.getLoadingHandler().sendEmptyMessage(9000);
        // The game gift list is requested every time; the user's gifts only when logged in.
        ApiRequests.requestGameGifts(this, new GameGiftListCallback(this), false).execute(this);
        requestUserGifts();
    }

    private void requestUserGifts() {
        // When logged out nothing is requested, and userGiftList keeps whatever it held before.
        if (ApiRequests.isLoggedIn()) {
            ApiRequests.requestUserGameGifts(this, ApiRequests.getUserIdString(),
                    new UserGiftListCallback(this), false).execute(this);
        }
    }

    /** Shows the game gifts with what the user has received so far. */
    final void refreshGifts() {
        // Without the game list nothing is bound, whatever the user gift state.
        if (gameGiftList == null) {
            return;
        }
        // If no user gifts are held (logged out or not loaded yet), an empty list is bound
        // instead, so the adapter never gets null.
        List<UserGameGiftInfo> received = userGiftList != null ? userGiftList
                : new ArrayList<UserGameGiftInfo>();
        adapter.setGifts(gameGiftList, received);
    }

    /** Null or false: the first load is over. */
    final void setIsFirstGen(Boolean firstGen) {
        isFirstGen = firstGen != null && firstGen;
    }

    /** Null or false: the list shows, the loading view is hidden. */
    final void setLayoutStatus(Boolean loading) {
        // INVISIBLE, not GONE, so both views keep their layout space while they swap.
        boolean showLoading = loading != null && loading;
        handlerHolder.setVisibility(showLoading ? View.VISIBLE : View.INVISIBLE);
        recyclerView.setVisibility(showLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sends focus to the gift box button; moveFocusLeft sends it to the tab view.
     */
    public final void moveFocusRight() {
        actionButton.requestFocus();
    }

    public final void moveFocusLeft() {
        tabView.requestFocus();
    }

    /**
     * Matches on game id with equals, so a user entry with a null id never matches; a null list or
     * a null game gives null.
     */
    private UserGameGiftInfo findUserGifts(GameGiftInfo game) {
        if (userGiftList != null && game != null) {
            for (UserGameGiftInfo info : userGiftList) {
                if (info.getGameid() != null && info.getGameid().equals(game.getGameid())) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked tile takes focus before the detail screen starts.
        view.requestFocus();
        this.position = position;
        gameGiftInfo = gameGiftList.get(position);
        Intent intent = new Intent(this, GiftDetailActivity.class);
        intent.putExtra("gameGiftInfo", gameGiftInfo);
        UserGameGiftInfo received = findUserGifts(gameGiftInfo);
        // Without received gifts the extra is left out, and GiftDetailActivity gets only the game.
        if (received != null) {
            intent.putExtra("userGameGiftInfo", received);
        }
        startActivity(intent);
    }

    /** The gift box button: the user's received gifts, after a login. */
    @Override
    public void onClick(View v) {
        if (!ApiRequests.isLoggedIn()) {
            // When logged out, a dialog offers the login through AccountManagerClickListener; the
            // cancel button is given no listener.
            FullScreenDialog dialog = new DialogBuilder(this)
                    .setMessage(Strings.loginPrompt)
                    .setPositiveButton(Strings.login, new AccountManagerClickListener(this))
                    .setNegativeButton(Strings.cancel, null)
                    .create();
            dialog.setDialogSize(dialog);
            dialog.show();
            return;
        }
        // When logged in, the gift box button opens DepositActivity.
        startActivity(new Intent(this, DepositActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 refreshes the user's gifts, whatever the result code is.
        if (requestCode == 0) {
            requestUserGifts();
        }
    }
}
