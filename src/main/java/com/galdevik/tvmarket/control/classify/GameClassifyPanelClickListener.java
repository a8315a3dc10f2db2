/*
 * Handles clicks on the game classify panels. It finds the clicked panel's adapter position in the
 * enclosing RecyclerView and logs a statistics event for some positions. Position 1 opens the
 * special-topic screen. Every other position is converted into an area index and opens the area
 * screen with that index. Either way, if the panel's corner badge is showing, a request is sent
 * first and the badge is hidden, so it is only reported once.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.control.classify.area.GameAreaActivity;
import com.galdevik.tvmarket.control.classify.special.GameSpecialActivity;
import com.galdevik.tvmarket.model.ApiRequests;

final class GameClassifyPanelClickListener implements View.OnClickListener {
    final GameClassifySinglePanel panel;

    GameClassifyPanelClickListener(GameClassifySinglePanel gameClassifySinglePanel) {
        this.panel = gameClassifySinglePanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        StatisticsAgent.onEvent(this.panel.getContext(), "2gameclassify_interaction");
        // Assumes the clicked view sits two levels below the panel, and that the panel is a direct
        // child of a RecyclerView.
        GameClassifySinglePanel layout = (GameClassifySinglePanel) v.getParent().getParent();
        RecyclerView recyclerView = (RecyclerView) layout.getParent();
        int position = recyclerView.getChildAdapterPosition(layout);
        int i = 0;
        // Only positions 1, 3 and 5 log an extra event; any other position logs just the general
        // interaction event.
        if (position == 1) {
            StatisticsAgent.onEvent(this.panel.getContext(), "2gameclassify_special_click");
        } else if (position == 3) {
            StatisticsAgent.onEvent(this.panel.getContext(), "2gameclassify_single3");
        } else if (position == 5) {
            StatisticsAgent.onEvent(this.panel.getContext(), "2gameclassify_single5");
        }
        if (position == 1) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the topic-list request fires only
            // while the badge is shown.
            if (this.panel.cornerImage.getVisibility() == 0) {
                ApiRequests.executeRequest(this.panel.getContext(), "topiclist");
                this.panel.cornerImage.setVisibility(4);
            }
            Intent intent = new Intent(this.panel.getContext(), GameSpecialActivity.class);
            this.panel.getContext().startActivity(intent);
            return;
        }
        // Map the adapter position to the index of the area
        for (int j = 1; j <= position - 2; j++) {
            // Odd steps add 2 and even steps add 1. For example, position 2 gives 0, position 3
            // gives 2, position 4 gives 3 and position 5 gives 5.
            if (j % 2 == 1) {
                i += 2;
            } else {
                i++;
            }
        }
        new StringBuilder("pos:").append(i);
        if (this.panel.cornerImage.getVisibility() == 0) {
            // The request name carries the panel's game list id, so each panel reports under its
            // own key.
            ApiRequests.executeRequest(this.panel.getContext(), "glist" + this.panel.gameListId);
            this.panel.cornerImage.setVisibility(4);
        }
        Intent areaItent = new Intent(this.panel.getContext(), GameAreaActivity.class);
        areaItent.putExtra("position", i);
        this.panel.getContext().startActivity(areaItent);
    }
}
