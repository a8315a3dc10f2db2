/*
 * Shows a list of Order objects as rows of an AdapterView. getCount takes its size from the
 * caller's list, and getView builds or reuses a row, keeps the row's four TextViews in a
 * ViewHolder stored as the row's tag, and fills them from the order at that position. The adapter
 * keeps the caller's list by reference, so changes to it show on screen only after
 * notifyDataSetChanged.
 */
package com.seltalix.login.history.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltalix.common.util.StringUtils;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.history.model.Order;

import java.util.List;

/**
 * @Description: 历史订单列表Adapter
 */
public final class OrderAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<Order> orders;

    public OrderAdapter(Context context, List<Order> orders) {
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return orders.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // looked up once; a reused row already carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(LayoutIds.layoutId23, null);
            holder.orderNo = (TextView) convertView.findViewById(ViewIds.viewId2131362295);
            holder.amount = (TextView) convertView.findViewById(ViewIds.viewId2131362297);
            holder.desc = (TextView) convertView.findViewById(ViewIds.viewId2131362296);
            holder.time = (TextView) convertView.findViewById(ViewIds.viewId2131362298);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String orderNo = orders.get(position).getOrderNo();
        // Auto-unboxing throws a NullPointerException here when an order's amount is null.
        int amountFen = orders.get(position).getAmount();
        String desc = orders.get(position).getDesc();
        String time = orders.get(position).getTime();
        holder.orderNo.setText("订单号：" + orderNo);
        holder.amount.setText(StringUtils.formatPrice(amountFen) + "元");
        holder.desc.setText(desc);
        holder.time.setText(time);
        return convertView;
    }
}
