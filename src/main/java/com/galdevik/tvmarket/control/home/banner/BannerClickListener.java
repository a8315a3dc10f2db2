package com.galdevik.tvmarket.control.home.banner;

import android.view.View;

import com.analytics.agent.StatisticsAgent;

final class BannerClickListener implements View.OnClickListener {
    final GameCenterAdHolder banner;

    BannerClickListener(GameCenterAdHolder host) {
        this.banner = host;
    }

    @Override
    public final void onClick(View view) {
        StatisticsAgent.onEvent(banner.context, "1gamecenter_interaction");
        // With no ads the click still counts as an interaction, but no ad is opened and the modulo
        // by zero is avoided.
        if (banner.allAds.size() != 0) {
            StatisticsAgent.onEvent(this.banner.context, "1gamecenter_ppt_click");
            // The pager count is effectively unbounded, so the page index wraps into the shown ads,
            // as the pages' images do; for example, page 7 with 3 ads opens ad 1.
            int index = this.banner.viewPager.getCurrentItem() % banner.visibleAds.size();
            this.banner.handleAdClick(banner.visibleAds.get(index));
        }
    }
}
