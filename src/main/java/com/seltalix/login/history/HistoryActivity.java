/*
 * Screen that lists a user's past pay orders. loadHistory sets up the action bar and reads the
 * PayOrder passed in the intent. When a network is available, it starts an OrderHistoryLoader, and
 * HistoryResultHandler then puts the result into orderList or shows emptyView.
 */
package com.seltalix.login.history;

import android.support.v7.app.ActionBar;
import android.widget.ListView;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BaseActivity;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.history.orders.OrderAdapter;

public class HistoryActivity extends BaseActivity {

    /**
     * emptyView and orderList are assigned by HistoryActivity_ when the content view is set;
     * adapter is assigned by HistoryResultHandler.
     */
    TextView   emptyView;

    ListView orderList;

    OrderAdapter adapter;
    private PayOrder payOrder;

    final void loadHistory() {
        ActionBar bar = getSupportActionBar();
        bar.setTitle(ViewIds2.viewId74);
        bar.setDisplayHomeAsUpEnabled(true);
        setupTouchListener();

        payOrder = (PayOrder) getIntent().getSerializableExtra("object_pay");

        // Without a network only a toast is shown, and the list and empty view are left as they
        // are.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(this, ViewIds2.viewId147);
        } else {
            OrderHistoryLoader loader = new OrderHistoryLoader(this, payOrder.getAtetId(),
                                                               payOrder.getUserId());
            loader.queryOrders(new HistoryResultHandler(this));
        }
    }
}
