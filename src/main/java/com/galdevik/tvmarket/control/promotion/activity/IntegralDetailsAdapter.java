/*
 * Recycler adapter for the goods detail screen with up to three rows: a web view row when the
 * goods have a URL, a detail row, and an order row when the activity's defaultPosition is
 * non-zero. The count and each row's view type are derived from those two conditions on every
 * call, and binding either fills the web row itself or hands the holder to the activity, which
 * binds the detail row and keeps the order row as orderHolder.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.control.promotion.holder.IntegralDetailHolder;
import com.galdevik.tvmarket.control.promotion.holder.IntegralViewHolder;
import com.galdevik.tvmarket.control.promotion.holder.WebViewHolder;

final class IntegralDetailsAdapter extends RecyclerView.Adapter {
    final IntegralDetailsActivity activity;

    /**
     * Scratch value overwritten by each getItemViewType call; it holds no state between calls.
     */
    private int                   viewType;

    IntegralDetailsAdapter(final IntegralDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final int getItemCount() {
        // No goods info gives zero rows. Otherwise the detail row is always present, and a URL
        // (non-null, non-empty) and a non-zero defaultPosition each add one row: both give 3, one
        // gives 2, neither gives 1.
        int num = 0;
        if (activity.goodsInfo != null) {
            if (activity.goodsInfo.getUrl() != null && !activity.goodsInfo.getUrl().isEmpty() || activity.defaultPosition != 0) {
                if (activity.goodsInfo.getUrl() != null && !activity.goodsInfo.getUrl().isEmpty() && activity.defaultPosition != 0) {
                    num = 3;
                } else {
                    num = 2;
                }
            } else {
                num = 1;
            }
        }
        return num;
    }

    @Override
    public final int getItemViewType(int i) {
        int count = getItemCount();
        if (count == 1) {
            viewType = 1;
        } else if (count == 2) {
            // With two rows the URL decides which row is missing: a URL with defaultPosition 0
            // gives types 0 and 1, while an empty URL with defaultPosition 3 gives types 1 and 2.
            if (activity.goodsInfo.getUrl() != null && !activity.goodsInfo.getUrl().isEmpty()) {
                if (i == 0) {
                    viewType = 0;
                } else {
                    viewType = 1;
                }
            } else {
                if (i == 0) {
                    viewType = 1;
                } else {
                    viewType = 2;
                }
            }
        } else {
            // Three rows map position to type directly: web, detail, order.
            if (i == 0) {
                viewType = 0;
            } else if (i == 1) {
                viewType = 1;
            } else {
                viewType = 2;
            }
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Without a URL there is no web view item, so positions shift down by one
        if (activity.goodsInfo.getUrl() == null || activity.goodsInfo.getUrl().isEmpty()) {
            if (0 == i) {
                activity.bindHolder(viewHolder);
            } else {
                activity.orderHolder = (IntegralViewHolder) viewHolder;
            }
        } else {
            if (0 == i) {
                WebViewHolder holder = (WebViewHolder) viewHolder;
                if (activity.goodsInfo != null) {
                    holder.bindGoods(activity.goodsInfo);
                }
            } else if (1 == i) {
                activity.bindHolder(viewHolder);
            } else if (2 == i) {
                activity.orderHolder = (IntegralViewHolder) viewHolder;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());

        // The view type picks the layout and holder: 0 is the web view, 1 the detail row, 2 the
        // order row; any other type returns null.
        switch (i) {
            case 0:
                View webView = inflater.inflate(ResourceIds.webViewLayout, viewGroup, false);
                viewHolder = new WebViewHolder(webView);
                break;
            case 1:
                View detailView = inflater.inflate(ResourceIds.integralInfoLayout, viewGroup, false);
                viewHolder = new IntegralDetailHolder(detailView, activity, activity.recyclerView);
                break;
            case 2:
                View orderView = inflater.inflate(ResourceIds.integralOrderLayout, viewGroup, false);
                viewHolder = new IntegralViewHolder(orderView, activity);
                break;
        }
        return viewHolder;
    }
}
