/*
 * Switches the ranking panel's entry icon between the focused image and transparent as focus
 * moves. In touch mode, gaining focus also performs a click.
 */
package com.galdevik.tvmarket.control.classify;

import android.view.View;

import com.galdevik.tvmarket.DrawableIds;

final class RankingFocusChangeListener implements View.OnFocusChangeListener {
    final GameClassifyRankingPanel panel;

    RankingFocusChangeListener(GameClassifyRankingPanel panel) {
        this.panel = panel;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.requestLayout();
            this.panel.rankingIcon.setImageResource(DrawableIds.item_focused);
            if (v.isInTouchMode()) {
                v.performClick();
                return;
            }
            return;
        }
        v.requestLayout();
        this.panel.rankingIcon.setImageResource(android.R.color.transparent);
    }
}
