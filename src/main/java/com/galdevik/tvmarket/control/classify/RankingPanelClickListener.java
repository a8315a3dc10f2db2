/*
 * Opens GameRankingActivity from the ranking panel's context whenever the ranking entry is
 * clicked, without looking at the clicked view.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Intent;
import android.view.View;

import com.galdevik.tvmarket.control.classify.ranking.GameRankingActivity;

final class RankingPanelClickListener implements View.OnClickListener
{
    private final GameClassifyRankingPanel panel;

    RankingPanelClickListener(GameClassifyRankingPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(this.panel.getContext(), GameRankingActivity.class);
        this.panel.getContext().startActivity(intent);
    }
}
