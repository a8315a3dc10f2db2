/*
 * Applies the order query result to HistoryActivity. When the code equals ViewIds2.viewId46 and
 * the list is non-null, it builds an OrderAdapter over the orders and attaches it to orderList;
 * otherwise it shows emptyView. An empty but non-null list still goes to the adapter.
 */
package com.seltalix.login.history;

import android.view.View;

import com.seltalix.login.ViewIds2;
import com.seltalix.login.history.model.Order;
import com.seltalix.login.history.orders.OrderAdapter;

import java.util.List;

final class HistoryResultHandler implements OrderListCallback {

    final HistoryActivity activity;

    HistoryResultHandler(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, List<Order> orders) {
        if (code == ViewIds2.viewId46 && orders != null) {
            activity.adapter = new OrderAdapter(activity, orders);
            activity.orderList.setAdapter(activity.adapter);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
