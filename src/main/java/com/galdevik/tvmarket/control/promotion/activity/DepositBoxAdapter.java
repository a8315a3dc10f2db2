/*
 * Recycler adapter over the deposit box activity's gifts list, which is read live on every count
 * and bind; each row is a UserGiftHolder given the shared click callback.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.holder.UserGiftHolder;

final class DepositBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnItemClickListener callback;

    final DepositBoxActivity activity;

    DepositBoxAdapter(final DepositBoxActivity activit) {
        activity = activit;
    }

    @Override
    public final int getItemCount() {
        return (activity.gifts.size() != 0) ? activity.gifts.size() : 0;
    }

    public final void setCallback(OnItemClickListener callbak) {
        callback = callbak;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserGiftHolder holder = (UserGiftHolder) viewHolder;
        // Only the first bind after a load can request focus, and only for row 0; the flag is
        // cleared on that first bind whatever its position, so if row 2 binds first, no row takes
        // focus.
        if (activity.firstLoad) {
            if (i == 0) {
                holder.actionButton.requestFocus();
            }
            DepositBoxActivity.clearFirstLoad(activity, false);
        }
        if (activity.gifts.size() != 0) {
            holder.bind(activity.gifts.get(i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity
                .getApplicationContext()).inflate(ResourceIds.userGiftItemLayout, viewGroup, false);
        // Each holder captures the callback when it is created, so setCallback must run before the
        // list lays out.
        return new UserGiftHolder(view, callback, activity.recyclerView);
    }

}
