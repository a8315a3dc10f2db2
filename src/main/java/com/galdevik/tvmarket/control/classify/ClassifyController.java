/*
 * Builds the classify page: a horizontal list whose adapter takes the ranking panel and an icon
 * loader, filled by three requests that run as a chain. requestGames asks for the game types
 * through GameTypeLoadCallback. loadData asks for the type 1 games through GameListCallback.
 * updateLoading asks for the lists with unseen updates through ClassifyTaskCallback, then messages
 * the loading view and the fragment's handler. The fragment's fields are the state these callbacks
 * share, and the network receiver lives from onCreateView to onDestroyView.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.common.BaseFragment;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 分类页：排行面板和游戏分类面板的横向列表
 */
public class ClassifyController extends BaseFragment {

    AppLogger logger = AppLogger.getLogger(ClassifyController.class);

    Context context;
    RecyclerView recyclerView;
    View progressView;
    LoadingView handlerHolder;
    /** NetworkStateReceiver's name for the same loading view. */
    LoadingView uiHolder;
    GameClassifyAdapter classifyAdapter;
    GameClassifyRankingPanel rankingPanel;
    GameListAdapter gameListAdapter;

    /** The game types of the last answer; the adapter empties it while building its rows. */
    List<GameTypeInfo> gameTypes = new ArrayList<GameTypeInfo>();
    /** The ranking games of the last answer. */
    List<GameInfo> gameInfos = new ArrayList<GameInfo>();
    /** GameListCallback's name for the same list. */
    List<GameInfo> games = gameInfos;
    /** Names of the interfaces with unseen updates ("glist" + type id, "topiclist"). */
    List<String> listKeys = new ArrayList<String>();
    Comparator<GameInfo> downCountComparator = new DownCountComparator(this);

    /**
     * Read from NetworkUtils when the view is created, before the receiver is registered.
     */
    boolean networkConnected;
    /**
     * Set by each requestGames call and handed to GameListCallback in loadData, so the ranking
     * answer knows whether the load was a refresh.
     */
    boolean refreshing;

    Handler handler = new ClassifyHandler(this);
    BroadcastReceiver networkReceiver = new NetworkStateReceiver(this);

    public static ClassifyController newInstance() {
        return new ClassifyController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(ResourceIds.fragment_classify, container, false);
        recyclerView = (RecyclerView) root.findViewById(ViewIds.classify_recycler_view);
        progressView = root.findViewById(ViewIds.classify_progress);
        handlerHolder = (LoadingView) root.findViewById(ViewIds.classify_loading_view);
        handlerHolder.setAttachedView(root.findViewById(ViewIds.classify_content));
        uiHolder = handlerHolder;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ClassifyItemDecoration(context));
        // The panel must exist before the adapter, which takes it. gameListAdapter is the panel's
        // own adapter, not a new one.
        rankingPanel = new GameClassifyRankingPanel(context);
        gameListAdapter = rankingPanel.gameAdapter;
        classifyAdapter = new GameClassifyAdapter(context, recyclerView, new AppIconLoader(), rankingPanel);
        recyclerView.setAdapter(classifyAdapter);
        networkConnected = NetworkUtils.isNetworkAvailable(context);
        // Registered once per view, and onDestroyView unregisters it, so every registration is
        // paired with one view lifetime.
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        requestGames(0, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(networkReceiver);
    }

    public final void requestContentFocus() {
        // rankingPanel is null until onCreateView runs, so an earlier call does nothing.
        if (rankingPanel != null) {
            rankingPanel.getRankingEntry().requestFocus();
        }
    }

    /**
     * Loads the game types again (the menu key of the home screen).
     */
    public final void refresh(int page, boolean refresh) {
        requestGames(page, refresh);
    }

    /**
     * Loads the game types; the loading view shows until the answer comes, and a refresh shows the
     * small progress over the panels.
     */
    final void requestGames(int page, boolean refresh) {
        // handlerHolder is set in onCreateView; before that the call returns without sending a
        // request.
        if (handlerHolder == null) {
            return;
        }
        refreshing = refresh;
        // Exactly one message goes out: a refresh goes to the fragment's handler, and a first load
        // goes to the loading view's handler.
        if (refresh) {
            handler.sendEmptyMessage(6);
        } else {
            handlerHolder.getLoadingHandler().sendEmptyMessage(9000);
        }
        ApiRequests.requestGameTypeList(context, new GameTypeLoadCallback(this), refresh).execute(context);
    }

    /**
     * The types are in: loads the ranking games of the ranking panel.
     */
    final void loadData() {
        // The type id is fixed at 1, and refreshing is passed by value, so a later requestGames
        // does not change this callback's flag.
        ApiRequests.requestGameListByType(context, 1, new GameListCallback(this, refreshing), false).execute(context);
    }

    /**
     * The ranking games are in: reads which lists have unseen updates and shows the panels.
     */
    final void updateLoading(boolean refresh) {
        ApiRequests.requestStringList(context, new ClassifyTaskCallback(this), false);
        handlerHolder.getLoadingHandler().sendEmptyMessage(9001);
        handler.sendEmptyMessage(2);
    }
}
