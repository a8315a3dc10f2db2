/*
 * Marks the indicator dot of the banner page now showing: on each page change, every dot in the
 * holder's indicatorContainer gets the normal background except the one for the current ad.
 */
package com.galdevik.tvmarket.control.home.banner;

import android.support.v4.view.ViewPager;

import com.galdevik.tvmarket.DrawableIds;

/**
 * Marks the indicator dot of the banner page now showing.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GameCenterAdHolder banner;

    PageChangeListener(GameCenterAdHolder host) {
        this.banner = host;
    }

    @Override
    public final void onPageSelected(int position) {
        int count = this.banner.indicatorContainer.getChildCount();
        // The pager index runs far past the list, so it is reduced to the dot of the ad shown.
        for (int i = 0; i < count; i++) {
            // With 3 dots and pager position 7, 7 % 3 = 1 marks the second dot; with no dots the
            // loop never runs, so no division by zero occurs.
            this.banner.indicatorContainer.getChildAt(i).setBackgroundResource(
                    i == position % count ? DrawableIds.indicator_selected : DrawableIds.indicator_normal);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
