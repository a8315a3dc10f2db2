/*
 * Horizontal game-center screen that builds a TvRecyclerView with a HomeAdapter, requests the ad
 * list and opens other activities from the first panel's tiles. Data flows from loadAds through
 * AdInfoTaskCallback into adInfos. GameCenterHandler message 0 then fills the adapter and fetches
 * the string list, which comes back as message 1. The package-private fields are state shared with
 * those helpers and both receivers. createContentView must run before onResume, since it creates
 * the intent filters and the views that loadAds and the receivers use.
 */
package com.galdevik.tvmarket.control.home.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.gamerecommand.NewGameRecommandActivity;
import com.galdevik.tvmarket.control.home.activity.JoyPadBuyActivity;
import com.galdevik.tvmarket.control.home.adapter.HomeAdapter;
import com.galdevik.tvmarket.control.home.decoration.LeftOffsetDecoration;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.home.view.GameCenterFirstPanel;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.search.SearchActivity;
import com.galdevik.tvmarket.entity.AppConfig;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.PrefStore;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;
import com.galdevik.tvmarket.view.TvRecyclerView;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

public class GameCenterFragment extends BaseContentFragment implements OnItemClickListener{

    /**
     * Set to the hosting activity in createContentView. GameCenterHandler casts it to
     * MainActivity, so the fragment must live in that activity.
     */
    Context context;

    TvRecyclerView recyclerView;

    LoadingView loadingView;

    HomeAdapter adapter;

    private LinearLayoutManager layoutManager;

    private LeftOffsetDecoration itemDecoration;

    AppLogger logger = AppLogger.getLogger(GameCenterFragment.class);

    /**
     * Starts empty and is overwritten by each successful AdInfoTaskCallback result, possibly with
     * null.
     */
    List<AdInfo> adInfos = new ArrayList<>();

    /**
     * Built with no Looper argument, so its messages run on the thread that constructed the
     * fragment. Message 0 loads ads into the adapter; message 1 carries a string list.
     */
    Handler handler = new GameCenterHandler(this);

    private IntentFilter connectivityFilter;

    private IntentFilter newGameFilter;

    /**
     * Registered in onResume and unregistered in onPause, so connectivity changes are handled only
     * while the fragment is resumed.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    private BroadcastReceiver panelReceiver = new FirstPanelShowReceiver(this);

    public GameCenterFragment() {
    }

    protected final View createContentView() {
        this.context = this.getActivity();
        View view = View.inflate(this.context, ResourceIds.fragment_game_center, null);
        ViewUtils.applyScale(view);
        this.recyclerView = (TvRecyclerView)view.findViewById(ViewIds.recycler_view);
        this.loadingView = (LoadingView)view.findViewById(ViewIds.loading_view);
        this.loadingView.setAttachedView(this.recyclerView);
        this.layoutManager = new LinearLayoutManager(this.context);
        this.adapter = new HomeAdapter(this.recyclerView, this.context);
        this.itemDecoration = new LeftOffsetDecoration();
        this.recyclerView.addItemDecoration(this.itemDecoration);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the panels scroll sideways.
        this.layoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(adapter);
        this.adapter.setOnItemClickListener(this);
        this.connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.newGameFilter = new IntentFilter("com.galdevik.tvmarket.newdownload");
        // Comes last because the request path uses the loading view at once and the adapter when
        // results arrive. Both must already exist.
        this.loadAds(false);
        return view;
    }

    public final void onItemClick(View view, int position) {
        StatisticsAgent.onEvent(this.getActivity(), "1gamecenter_interaction");
        view.requestFocus();
        // Takes the first attached child as the GameCenterFirstPanel whose badge and icon are
        // cleared below. The cast fails if another view type sits first.
        GameCenterFirstPanel firstPanel = (GameCenterFirstPanel)this.recyclerView.getChildAt(0);
        if(view.getId() == ViewIds.new_game) {
            StatisticsAgent.onEvent(this.getActivity(), "1gamecenter_new_click");
            //新游 手柄红点消失
            if(firstPanel.getBadgeIcon().isShown()) {
                firstPanel.getBadgeIcon().setVisibility(View.INVISIBLE);
                // The newuploaded request goes out only when the badge was showing. Repeated
                // clicks send it once until the badge is shown again.
                ApiRequests.executeRequest(BaseApplication.getContext(), "newuploaded");

            }

            AppConfig config = new AppConfig();
            Intent toNewGame = null;
            if(config.isGameRecommendExist()) {
                toNewGame = new Intent(this.getActivity(), NewGameRecommandActivity.class);
            } else {
                toNewGame = new Intent(this.getActivity(), JoyPadBuyActivity.class);
            }

            startActivity(toNewGame);

        } else if(view.getId() == ViewIds.my_game) {

            StatisticsAgent.onEvent(this.getActivity(), "1gamecenter_quickstart_click");
            if(firstPanel.getIconView().isShown()) {//我的游戏 红点消失
                firstPanel.getIconView().setVisibility(View.INVISIBLE);
                // Clears the ExistNewMyGame flag in PrefStore together with hiding the icon.
                PrefStore.put(BaseApplication.getContext(), "ExistNewMyGame", false);
            }
            startActivity(new Intent(this.getActivity(), MyGameActivity.class));
        } else if(view.getId() == ViewIds.search) {
            //搜索
            StatisticsAgent.onEvent(this.getActivity(), "1gamecenter_search_click");
            startActivity(new Intent(this.getActivity(), SearchActivity.class));
        }

    }

    //fill list for home
    public final void loadAds(boolean refresh){
        // Sends 9000 before the request; AdInfoTaskCallback answers with 9001 for any result.
        // refresh picks the request's refresh method instead of load, and both callers here pass
        // false.
        this.loadingView.getLoadingHandler().sendEmptyMessage(9000);
        AdInfoTaskCallback callback = new AdInfoTaskCallback(this);
        if (refresh) {
            ApiRequests.requestAdList(this.context,
                    callback, false).getRequest().refresh(this.context);
        } else {
            ApiRequests.requestAdList(this.context,
                    callback, false).getRequest().load(this.context);
        }

    }

    /**
     * Wraps the list in a message with what 1, so GameCenterHandler applies it to the adapter on
     * the handler's thread, not the caller's.
     */
    void sendStringList(List<String> list) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = list;
        handler.sendMessage(message);
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void onDestroy() {
        this.context.unregisterReceiver(this.panelReceiver);
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        this.context.unregisterReceiver(this.networkReceiver);
        StatisticsAgent.onPageEnd("GameCenterFragment");
    }

    public void onResume() {
        super.onResume();
        this.context.registerReceiver(this.networkReceiver, this.connectivityFilter);
        this.context.registerReceiver(this.panelReceiver, this.newGameFilter);
        StatisticsAgent.onPageStart("GameCenterFragment");
    }

}
