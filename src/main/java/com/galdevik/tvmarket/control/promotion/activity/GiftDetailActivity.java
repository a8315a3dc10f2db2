/*
 * Shows one game's gifts in a vertical list and lets the user ask for a gift code by clicking a
 * row. The game's gift data and the user's received-gift data come from intent extras in onCreate,
 * and the adapter passes row clicks back to onItemClick. A click checks the network and the login
 * state first, then shows the loading view and sends an obtain-gift request through CacheStore,
 * with a GiftCodeCallback built on this activity. The static helpers and setActionButtonState find
 * the affected row again through selectedPosition, so they depend on the position that the last
 * click stored.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.decoration.ListSpaceDecoration;
import com.galdevik.tvmarket.control.promotion.holder.GiftViewHolder;
import com.galdevik.tvmarket.control.promotion.view.StateDrawableView;
import com.galdevik.tvmarket.entity.ObtainUserGiftReq;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.entity.dao.GiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameToGift;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CustomToast;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.galdevik.tvmarket.view.LoadingView;
import com.galdevik.tvmarket.view.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailActivity extends BaseActivity implements OnItemClickListener {
    LoadingView loadingView;
    StateDrawableView buttonBackgroundFactory;
    private GiftDetailAdapter adapter;
    TvRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ListSpaceDecoration itemDecoration;
    AppIconLoader appIconLoader;
    GameGiftInfo gameGiftInfo;
    private UserGameGiftInfo userGameGiftInfo;
    /**
     * Adapter position of the last clicked gift, stored before the network and login checks, so it
     * changes even when no request is sent.
     */
    int selectedPosition;
    /**
     * Replaced with a fresh Message.obtain() on each click that gets past the login check.
     */
    Message message;
    AppLogger logger12 = AppLogger.getLogger(GiftDetailActivity.class);
    /**
     * Starts true and, in the shown code, is cleared only by clearFirstLoad.
     */
    boolean isFirstLoad = true;
    /**
     * Ids passed to buildStateDrawable for the background of a button after a receive result: one
     * dimension id followed by two drawable ids.
     */
    Integer[] focusBackgroundIds = {
            Dimensions.focusBorder,
            DrawableIds.focusNormal,
            DrawableIds.focusSelected
    };
    /**
     * Starts empty so that the size log in onCreate works when the intent has no gameGiftInfo
     * extra; otherwise it is replaced by the extra's list.
     */
    List<GiftInfo> giftInfos = new ArrayList<>();
    List<UserGameToGift> userGiftList = new ArrayList<>();
    Handler handler = new GiftDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.giftDetail);

        // Runs after setContentView, so the decor view already holds the inflated layout.
        ViewUtils.setupContext((Context) this);
        ViewUtils.setupView(this.getWindow().getDecorView());

        recyclerView = (TvRecyclerView) findViewById(ViewIds.recyclerView);
        loadingView = (LoadingView) findViewById(ViewIds.loadingView);
        loadingView.setAttachedView(recyclerView);
        buttonBackgroundFactory = new StateDrawableView(this);
        appIconLoader = new AppIconLoader();
        Context context = getApplicationContext();
        layoutManager = new LinearLayoutManager(context);
        adapter = new GiftDetailAdapter(this);
        itemDecoration = new ListSpaceDecoration();
        // Makes this activity the click target, which is how row clicks reach onItemClick.
        adapter.setCallback(this);
        // Either extra may be absent; the field then stays null and the matching list stays empty.
        gameGiftInfo = (GameGiftInfo) getIntent().getSerializableExtra("gameGiftInfo");
        userGameGiftInfo = (UserGameGiftInfo) getIntent().getSerializableExtra("userGameGiftInfo");
        if (gameGiftInfo != null) {
            giftInfos = gameGiftInfo.getGiftData();
        }
        if (userGameGiftInfo != null) {
            userGiftList = userGameGiftInfo.getUserGameToGiftList();
        }
        logger12.debug("size=" + giftInfos.size());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        applyViewState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after first creation.
        refreshUserInfo();
    }

    @Override
    public final void onItemClick(View view, int position) {
        view.requestFocus();
        StatisticsAgent.onEvent(this, "3promotion_gift_receive_click");
        selectedPosition = position;
        // Read before the checks; a position outside giftInfos throws IndexOutOfBoundsException.
        GiftInfo giftInfo = giftInfos.get(position);
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            CustomToast.makeText(getApplicationContext(), Strings.networkUnavailable, Toast
                    .LENGTH_SHORT).show();
            // When offline, the loading view is hidden and nothing is sent.
            loadingView.setVisibility(View.INVISIBLE);
            return;
        }
        // A user who is not logged in gets a dialog and no request, so they must click the gift
        // again afterwards.
        if (!ApiRequests.isLoggedIn()) {
            DialogInterface.OnClickListener dialogPositiveListener = new AccountManagerClickListener2(this);
            FullScreenDialog dialog = new DialogBuilder(this)
                    .setMessage(Strings.loginPrompt)
                    .setPositiveButton(Strings.login, dialogPositiveListener)
                    .setNegativeButton(Strings.cancel, null)
                    .create();
            dialog.setDialogSize(dialog);
            dialog.show();
            return;
        }
        // Made visible before the request so progress shows while the callback is pending.
        loadingView.setVisibility(View.VISIBLE);
        message = Message.obtain();
        // Tells the loading view to start showing its progress
        message.what = 9004;
        loadingView.getLoadingHandler().sendMessage(message);
        String userId = ApiRequests.getUserIdString();
        // The request carries only the user id string and this gift's package id.
        String giftPackgeid = giftInfo.getGiftPackageid();
        GiftCodeCallback giftCodeCallback = new GiftCodeCallback(this);
        Context context = getApplicationContext();
        ObtainUserGiftReq req = new ObtainUserGiftReq();
        req.setUserId(userId);
        req.setGiftPackageid(giftPackgeid);
        // Sent with config id 17 and the callback, which receives the result later on.
        CacheStore.request(RequestConfig.create(17, giftCodeCallback, req, false)).prepare()
                .execute(context);
    }

    // Updates the receive button of the selected gift and makes it no longer clickable
    static void showReceiveResult(GiftDetailActivity activity, boolean success) {
        // The row is found from selectedPosition, which only onItemClick sets, so this result
        // applies to whichever gift was clicked last before the request returned.
        GiftViewHolder childViewHolder = (GiftViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(activity.selectedPosition);
        // A row that is scrolled out of view has no holder, so the result is not drawn on any row.
        if (childViewHolder == null) {
            return;
        }
        if (success) {
            childViewHolder.actionButton.setText(Strings.giftReceived);
        } else {
            childViewHolder.actionButton.setText(Strings.giftReceiveFailed);
        }
        // Rebuilt from focusBackgroundIds each time instead of reusing the row's current
        // background.
        childViewHolder.actionButton.setBackgroundDrawable(activity.buttonBackgroundFactory.buildStateDrawable(activity.focusBackgroundIds));
        childViewHolder.actionButton.setClickable(false);
    }

    // Lets the selected gift's receive button be pressed again (retry) or not (received, failed)
    final void setActionButtonState(boolean enabled) {
        GiftViewHolder holder = (GiftViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null) {
            holder.actionButton.setClickable(enabled);
        }
    }

    // Always clears the first-load flag; the argument is ignored
    static boolean clearFirstLoad(GiftDetailActivity activity, boolean value) {
        // The flag is cleared before the return, so callers always get false.
        activity.isFirstLoad = false;
        return false;
    }
}
