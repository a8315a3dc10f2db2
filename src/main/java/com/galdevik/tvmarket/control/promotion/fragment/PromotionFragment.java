/*
 * Shows the promotion page as a horizontal TvRecyclerView and loads its data. onCreateView builds
 * the views, starts the goods and act requests, reads cached goods ids and registers a
 * connectivity receiver, which onDestroy removes. Results arrive in ActCallback and GoodsCallback,
 * which write goodsList and actList back into these package-private fields and post messages to
 * PromotionHandler. The handler splits actList into featuredActs and regularActs and refreshes the
 * adapter, while messages 9000 and 9001 bracket act loading on the loading view. Item clicks open
 * the matching activity.
 */
package com.galdevik.tvmarket.control.promotion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.common.BaseFragment;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.activity.GiftActivity;
import com.galdevik.tvmarket.control.promotion.activity.IntegralExchangeActivity;
import com.galdevik.tvmarket.control.promotion.activity.PromotionAreaActivity;
import com.galdevik.tvmarket.control.promotion.activity.PromotionDetailsActivity;
import com.galdevik.tvmarket.control.promotion.decoration.SpaceItemDecoration;
import com.galdevik.tvmarket.control.promotion.holder.PromotionPanelHolder;
import com.galdevik.tvmarket.control.promotion.panel.PromotionFirstPanel;
import com.galdevik.tvmarket.control.task.TaskActivity;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;
import com.galdevik.tvmarket.view.TvRecyclerView;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends BaseFragment implements OnItemClickListener {

    private LinearLayoutManager layoutManager;
    PromotionAdapter adapter;
    Context context;
    TvRecyclerView recyclerView;
    private SpaceItemDecoration itemDecoration;
    Handler handler;
    /**
     * Shared scratch slot: loadActs and both callbacks overwrite it with a fresh Message.obtain()
     * before each send, so it holds no lasting value.
     */
    Message message;
    List<GoodsInfo> goodsList;
    List<ActInfo> actList;
    /**
     * Set by loadGoodsCache from CacheStore; null means nothing is cached and a request is made
     * instead.
     */
    List<String> cachedGoodsIds;
    /**
     * featuredActs and regularActs are rebuilt by PromotionHandler from actList, and onItemClick
     * indexes featuredActs by adapter position.
     */
    List<ActInfo> featuredActs;
    List<ActInfo> regularActs;
    PromotionPanelHolder listener;
    LoadingView loadingView;
    AppLogger logger = AppLogger.getLogger(PromotionFragment.class);

    /**
     * Created with the fragment, but it is registered only in onCreateView and unregistered in
     * onDestroy, both on context, so context must be set before onDestroy runs.
     */
    BroadcastReceiver connectivityReceiver = new NetworkReceiver(this);

    public PromotionFragment() {
        goodsList = new ArrayList<GoodsInfo>();
        actList = new ArrayList<ActInfo>();
        featuredActs = new ArrayList<ActInfo>();
        regularActs = new ArrayList<ActInfo>();
        // The Handler uses the looper of the thread that constructs the fragment, so callback
        // messages are handled there in the order they are sent.
        handler = new PromotionHandler(this);
    }

    boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        View view = View.inflate(context, ResourceIds.fragmentPromotion, null);
        ViewUtils.scaleViews(view);

        this.recyclerView = (TvRecyclerView) view.findViewById(ViewIds.recyclerView);

        loadingView = (LoadingView) view.findViewById(ViewIds.loadingView);
        loadingView.setAttachedView(recyclerView);

        layoutManager = new LinearLayoutManager(getActivity());

        adapter = new PromotionAdapter(this);

        getActivity();
        itemDecoration = new SpaceItemDecoration();

        // Both loads run before the adapter is attached but after adapter, recyclerView and
        // loadingView are assigned. loadActs sends to loadingView at once, and results reach
        // adapter.refresh through the handler.
        loadGoods(false);

        loadActs(false);

        layoutManager.setOrientation(LinearLayout.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(itemDecoration);

        adapter.setSource(this);

        // Either posts CACHED_GOODS_IDS_LOADED at once or requests the id list, so the adapter is
        // refreshed even when the ids come from the cache.
        loadGoodsCache();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        logger.info("registReceiver()");
        context.registerReceiver(connectivityReceiver, intentFilter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("unregistReceiver()");
        context.unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPageEnd("PromotionFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onPageStart("PromotionFragment");
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onItemClick(View v, int position) {
        v.requestFocus();
        StatisticsAgent.onEvent(context, "3promotion_interaction");
        // The two button checks and the position checks below are separate ifs, so a click is
        // tested against both the view id and the position.
        if (v.getId() == ViewIds.promotionAreaButton) {
            // Assumes the first attached child of the recycler view is the PromotionFirstPanel;
            // hiding a shown badge also sends the matching request key once.
            PromotionFirstPanel item0 = (PromotionFirstPanel) recyclerView.getChildAt(0);
            if (item0.getThirdImage().isShown()) {
                item0.getThirdImage().setVisibility(View.INVISIBLE);
                ApiRequests.executeRequest(BaseApplication.getContext(), "activitylist");
            }
        	StatisticsAgent.onEvent(context, "3promotion_area_enter");
            Intent intent = new Intent(getActivity(), PromotionAreaActivity.class);
            startActivity(intent);
        }
        if (v.getId() == ViewIds.integralExchangeButton) {
            PromotionFirstPanel item0 = (PromotionFirstPanel) recyclerView.getChildAt(0);
            if (item0.getSixthImage().isShown()) {
                item0.getSixthImage().setVisibility(View.INVISIBLE);
                ApiRequests.executeRequest(BaseApplication.getContext(), "goodslist");
            }
        	StatisticsAgent.onEvent(context, "3promotion_integral_exchange_enter");
            Intent intent = new Intent(getActivity(), IntegralExchangeActivity.class);
            startActivity(intent);
        }
        // Positions 2 and 3 hide their badge through getItemBadge before opening their activity,
        // and send the badge's request key only if it was visible.
        if (position == 2) {
            if (getItemBadge(2).isShown()) {
                ApiRequests.executeRequest(context, "usertask");
                getItemBadge(2).setVisibility(View.INVISIBLE);
            }
            Intent task = new Intent(getActivity(), TaskActivity.class);
            startActivity(task);
        } else if (position == 3) {
            if (getItemBadge(position).isShown()) {
                getItemBadge(position).setVisibility(View.INVISIBLE);
                ApiRequests.executeRequest(context, "newgamegift");
            }
        	StatisticsAgent.onEvent(getActivity(), "3promotion_gift_receive_click");
            Intent gift_intent = new Intent(getActivity(), GiftActivity.class);
            startActivity(gift_intent);
        } else if (position > 3) {
            Intent intent = new Intent(context, PromotionDetailsActivity.class);
            Bundle bundle = new Bundle();
            // Integer division maps positions to featured acts: 5 and 6 give index 0, and 7 and 8
            // give index 1. Position 4 gives (4 - 5) / 2 = 0 because Java truncates toward zero.
            bundle.putSerializable("actInfo", featuredActs.get((position - 5) / 2));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the panel_tag view inside the item at this adapter position; the item must be laid
     * out for findViewByPosition to find it.
     */
    private View getItemBadge(int position) {
        return recyclerView.getLayoutManager().findViewByPosition(position).findViewById(ViewIds.panel_tag);
    }

    public final void loadActs(boolean refresh) {
        // Sends 9000 with the recycler view before the request, and ActCallback answers with 9001
        // on every outcome, so each call pairs the two.
        message = Message.obtain();
        message.obj = recyclerView;
        message.what = 9000;
        loadingView.getLoadingHandler().sendMessage(message);
        ActCallback modelCallback = new ActCallback(this);
        if (refresh) {
            ApiRequests.requestActList(getActivity(), 1, modelCallback, false).getRequest().refresh(getActivity());
        } else {
            ApiRequests.requestActList(getActivity(), 1, modelCallback, false).getRequest().load(getActivity());
        }
    }

    public final void loadGoodsCache() {
        cachedGoodsIds = CacheStore.getCachedGoodsIds();
        if (cachedGoodsIds == null) {
            TaskResultCallback callBack = new TaskResultCallback(this);
            ApiRequests.requestStringList(context, callBack, true);
        } else {
            handler.sendEmptyMessage(PromotionHandler.CACHED_GOODS_IDS_LOADED);
        }
    }

    public final void loadGoods(boolean refresh) {
        GoodsCallback goodsCallback = new GoodsCallback(this);
        if (refresh) {
            ApiRequests.requestGoodsList(getActivity(), 1, goodsCallback, false).getRequest().refresh(getActivity());
        } else {
            ApiRequests.requestGoodsList(getActivity(), 1, goodsCallback, false).getRequest().load(getActivity());
        }
    }

}
