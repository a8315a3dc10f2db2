/*
 * Moves a goods holder's view pager forward one page every six seconds on the UI thread, and posts
 * itself again after each step until cancel is called.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.AppUtils;

final class AutoScrollRunnable implements Runnable {
    final GoodsViewHolder owner;

    AutoScrollRunnable(GoodsViewHolder owner) {
        this.owner = owner;
    }

    public final void schedule() {
        // Runs only with two or more goods, and first removes any pending run from the main
        // handler before posting again.
        if (owner.goodsList.size() > 1) {
            BaseApplication.getMainHandler().removeCallbacks(this);
            AppUtils.postDelayedOnUi(this, 6000L);
        }
    }

    public final void cancel() {
        BaseApplication.getMainHandler().removeCallbacks(this);
    }

    @Override
    public final void run() {
        final int item = owner.viewPager.getCurrentItem();
        owner.viewPager.setCurrentItem(item + 1);
        AppUtils.postDelayedOnUi(this, 6000L);
    }
}
