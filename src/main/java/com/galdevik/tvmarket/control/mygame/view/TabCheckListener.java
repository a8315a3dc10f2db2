/*
 * Switches the page in the panel's content container whenever the checked tab changes, and logs an
 * analytics event named after the tab. Each branch clears the container before adding one page
 * with matchParams, so only one page is its child at a time. An unrecognised id changes nothing.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ViewUtils;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GameDetailPanel panel;

    TabCheckListener(GameDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ViewIds.summary_tab) {
            panel.contentContainer.removeAllViews();
            panel.contentContainer.addView(panel.detailView,
                    panel.matchParams);
            StatisticsAgent.onEvent(panel.getContext(),
                    "1gamedetail_summary");
        } else if (checkedId == ViewIds.mark_tab) {
            StatisticsAgent.onEvent(panel.getContext(),
                    "1gamedetail_mark");
            panel.contentContainer.removeAllViews();
            // On the first visit only, the page is detached from any parent it has, and
            // markInflated becomes 1 so this is not repeated; the more branch does the same with
            // moreInflated.
            if (panel.markInflated == 0) {
                ViewUtils.removeFromParent((ViewGroup)
                        panel.markView);
                panel.markInflated++;
            }
            panel.contentContainer.addView(panel.markView,
                    panel.matchParams);
        } else if (checkedId == ViewIds.more_tab) {
            StatisticsAgent.onEvent(panel.getContext(),
                    "1gamedetail_more");
            panel.contentContainer.removeAllViews();
            if (panel.moreInflated == 0) {
                ViewUtils.removeFromParent((ViewGroup)
                        panel.moreView);
                panel.moreInflated++;
            }
            panel.contentContainer.addView(panel.moreView,
                    panel.matchParams);
        }
    }
}
