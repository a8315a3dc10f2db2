/*
 * Advances the banner's pager one page every 6000 ms: start() removes this runnable from the main
 * handler and then posts it after the delay, each run moves to the next page and posts itself
 * again, and the chain ends once the pager is null or stop() removes it.
 */
package com.galdevik.tvmarket.control.home.banner;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.AppUtils;

final class BannerAutoScroller implements Runnable {
    final GameCenterAdHolder banner;

    BannerAutoScroller(GameCenterAdHolder host) {
        this.banner = host;
    }

    public final void start() {
        BaseApplication.getMainHandler().removeCallbacks(this);
        AppUtils.postDelayedOnUi(this, 6000L);
    }

    public final void stop() {
        BaseApplication.getMainHandler().removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (this.banner.viewPager != null) {
            int currentItem = this.banner.viewPager.getCurrentItem();
            this.banner.viewPager.setCurrentItem(currentItem + 1);
            AppUtils.postDelayedOnUi(this, 6000L);
        }

    }
}
