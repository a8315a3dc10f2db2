/*
 * Feeds the owning integral view holder's order list into its recycler view, inflating one order
 * item row per entry and binding the matching order info.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.Layouts;

final class GoodsAdapter extends RecyclerView.Adapter {
    final IntegralViewHolder owner;

    GoodsAdapter(IntegralViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // Both branches of the ternary give the list size, so an empty list shows no rows.
        return owner.orderList.size() != 0 ? owner.orderList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderInfoHolder orderHolder = (OrderInfoHolder) holder;
        if (owner.orderList.size() != 0)
            orderHolder.bind(owner.orderList.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the owner's activity without being attached to the parent,
        // because the recycler view attaches them itself.
        View view = LayoutInflater.from(owner.activity).inflate(Layouts.integralOrderItem, parent, false);
        return new OrderInfoHolder(view, owner.recyclerView, owner.activity);
    }
}
