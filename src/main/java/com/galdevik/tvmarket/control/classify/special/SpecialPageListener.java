package com.galdevik.tvmarket.control.classify.special;

import com.pager.core.PageChangeListener;
import com.pager.core.PagerItemView;

final class SpecialPageListener implements PageChangeListener {
    final GameSpecialActivity activity;

    SpecialPageListener(GameSpecialActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPageIdle(PagerItemView pagerItemView) { }

    @Override
    public final void onPageSettled(PagerItemView pagerItemView) {
        // When paging settles, loads games for the focused topic, wrapping the raw adapter
        // position; an empty topic list makes the modulo throw.
        this.activity.loadTopicGames(this.activity.topics.get(this.activity.topicAdapter.focusedPosition % this.activity.topics.size()));
    }
}
