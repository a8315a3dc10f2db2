package com.galdevik.tvmarket.control.promotion.activity;

import com.galdevik.tvmarket.ViewIds;

/**
 * Attaches the activity's adapter to the recycler view, then clears the refreshing flag; the
 * order keeps the flag change after the adapter is attached.
 */
final class PromotionAreaRunnable implements Runnable {
    final PromotionAreaAdapter owner;

    PromotionAreaRunnable(final PromotionAreaAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void run() {
        owner.activity.recyclerView.bindAdapter(owner.activity.adapter, ViewIds.banner_container);
        PromotionAreaActivity.resetRefreshing(owner.activity, false);
    }
}
