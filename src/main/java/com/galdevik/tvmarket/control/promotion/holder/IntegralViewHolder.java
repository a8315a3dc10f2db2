/*
 * Shows the logged-in user's goods order history as a vertical list inside a recycler view item.
 * The constructor finds the list, empty and loading views, attaches a linear layout manager,
 * spacing decoration and adapter, and then starts loading at once. Without a login it shows a
 * not-logged-in message; otherwise it sends cached request 28 for the user with a callback bound
 * to this holder. Later UI changes pass through the holder's handler via updateOrderState. The
 * adapter reads orderList straight from this holder, so any code that changes that list must
 * notify the adapter.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.control.promotion.decoration.SpacingDecoration;
import com.galdevik.tvmarket.entity.UserGoodsOrderInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class IntegralViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
    /**
     * The logger is tagged with the activity class rather than this holder's class.
     */
    AppLogger logger;
    List<UserGoodsOrderInfo> orderList;
    public Handler handler;
    IntegralDetailsActivity activity;
    public RecyclerView recyclerView;
    TextView emptyView;
    LinearLayout loadingView;
    private LinearLayoutManager layoutManager;
    GoodsAdapter adapter;
    private SpacingDecoration decoration;
    /**
     * Holds the last message built by updateOrderState; each call replaces it.
     */
    Message pendingMessage;

    public IntegralViewHolder(View view, IntegralDetailsActivity activity) {
        super(view);
        this.logger = AppLogger.getLogger(IntegralDetailsActivity.class);
        this.orderList = new ArrayList<>();
        this.handler = new ExchangeListHandler(this);
        this.activity = activity;
        ViewUtils.inject(view);
        this.recyclerView = (RecyclerView) this.itemView.findViewById(ViewIds.orderRecyclerView);
        this.emptyView = (TextView) this.itemView.findViewById(ViewIds.emptyText);
        this.loadingView = (LinearLayout) this.itemView.findViewById(ViewIds.loadingLayout);
        IntegralDetailsActivity host = this.activity;
        this.layoutManager = new LinearLayoutManager(host);
        this.adapter = new GoodsAdapter(this);
        host = this.activity;
        this.decoration = new SpacingDecoration();
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.addItemDecoration(this.decoration);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // When the list itself gains focus, onFocusChange passes that focus on to the first row.
        this.recyclerView.setOnFocusChangeListener(this);
        // Loading starts inside the constructor, so every view it touches must already be found
        // and set up above this call.
        this.loadOrderList();
    }

    // Posts a message with the given code to this holder's handler.
    static void updateOrderState(IntegralViewHolder holder, int what) {
        // Message.obtain takes a message from the shared pool; the holder's handler decides what
        // the what code means.
        holder.pendingMessage = Message.obtain();
        holder.pendingMessage.what = what;
        holder.handler.sendMessage(holder.pendingMessage);
    }

    public final void loadOrderList() {
        // The loading indicator appears first and is hidden again straight away when no user is
        // logged in.
        this.loadingView.setVisibility(View.VISIBLE);
        if (!ApiRequests.isLoggedIn()) {
            this.loadingView.setVisibility(View.INVISIBLE);
            this.emptyView.setText(Strings.notLoggedIn);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            String userId = ApiRequests.getUserIdString();
            OrderListCallback callback = new OrderListCallback(this);
            IntegralDetailsActivity host = this.activity;
            // Sends request type 28 with the user id as a string; the callback gets this holder,
            // and the request runs against the activity.
            CacheStore.request(RequestConfig.create(28, callback, userId, false)).execute(this.activity);
        }

    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Any focus gain here turns off the shared scroll flag; the web view holder turns it
            // back on when its page gains focus.
            ScrollSettings.scrollEnabled = false;
            // When the recycler view itself takes focus, focus moves on to the item layout of its
            // first attached child; with no child laid out, focus stays on the list.
            if (view.getId() == this.recyclerView.getId() && this.recyclerView.getChildAt(0) != null) {
                RelativeLayout itemLayout = (RelativeLayout) this.recyclerView.getChildAt(0).findViewById(ViewIds.orderItemLayout);
                itemLayout.requestFocus();
            }
        }
    }
}
