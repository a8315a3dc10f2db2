package com.galdevik.tvmarket.control.promotion.activity;

import com.galdevik.tvmarket.ViewIds;

/**
 * Attaches the activity's adapter to the recycler view, then sets layout status to false; the
 * order keeps the status change after the adapter is attached.
 */
final class PromotionAreaRunnable implements Runnable {
    final PromotionAreaAdapter owner;

    PromotionAreaRunnable(final PromotionAreaAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void run() {
        owner.activity.recyclerView.bindAdapter(owner.activity.adapter, ViewIds.banner_container);
        owner.activity.setLayoutStatus(false);
    }
}
