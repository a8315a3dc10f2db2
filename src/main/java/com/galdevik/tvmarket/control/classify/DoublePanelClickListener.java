/*
 * Handles a click on either half of a double panel in the game classify list. It works out a flat
 * area index from the panel's place in its RecyclerView and from which half was clicked, then logs
 * analytics events. If that half's badge is showing, it sends a request tagged with the half's
 * game list id. Last it opens GameAreaActivity with the index as the "position" extra. The panel
 * passed to the constructor supplies the activity, context, badges and ids, while the clicked
 * view's grandparent is used only to find the adapter position.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.analytics.agent.StatisticsAgent;

import com.galdevik.tvmarket.control.classify.area.GameAreaActivity;
import com.galdevik.tvmarket.model.ApiRequests;

final class DoublePanelClickListener implements View.OnClickListener
{
    private final GameClassifyDoublePanel panel;

    DoublePanelClickListener(GameClassifyDoublePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v)
    {
        GameClassifyDoublePanel panel = (GameClassifyDoublePanel) v.getParent().getParent();
        RecyclerView panelRecyclerView = (RecyclerView) panel.getParent();
        int childPosition = panelRecyclerView.getChildAdapterPosition(panel);
        // Converts the panel's adapter position into the index of its first area.
        int position = 0;
        // Adapter positions 2 or less give index 0; above that, odd steps add 2 and even steps add
        // 1, so adapter position 3 gives 2, 4 gives 3 and 5 gives 2 + 1 + 2 = 5.
        childPosition = childPosition - 2;
        if (childPosition > 0)
        {
            for (int i = 1; i <= childPosition; i++)
            {
                if (i % 2 == 1)
                {
                    position = position + 2;
                }
                else
                {
                    position = position + 1;
                }
            }
        }
        // The right half takes the index after the left half's, so a left index of 2 becomes 3 on
        // the right.
        if (v.getId() == panel.getRightPanel().getId())
        {
            position++;
        }
        new StringBuilder("pos:").append(position);
        // Indexes 0, 1, 3 and 4 each send their own event, while the interaction event below is
        // sent for every click.
        if (position == 0)
        {
            StatisticsAgent.onEvent(this.panel.activity, "2gameclassify_single1");
        }
        else if (position == 1)
        {
            StatisticsAgent.onEvent(this.panel.activity, "2gameclassify_single2");
        }
        else if (position == 3)
        {
            StatisticsAgent.onEvent(this.panel.activity, "2gameclassify_single4");
        }
        else if (position == 4)
        {
            StatisticsAgent.onEvent(this.panel.activity, "2gameclassify_single5");
        }
        StatisticsAgent.onEvent(this.panel.getContext(), "2gameclassify_interaction");

        // A visible badge is cleared once: the request keyed by "glist" plus that half's id is
        // sent and the badge hidden, so later clicks skip both steps.
        if (v.getId() == this.panel.leftPanel.getId() && this.panel.leftBadge.getVisibility() == View.VISIBLE)
        {
            ApiRequests.executeRequest(this.panel.getContext(), "glist" + this.panel.leftGameListId);
            this.panel.leftBadge.setVisibility(View.INVISIBLE);
        }
        if (v.getId() == this.panel.rightPanel.getId() && this.panel.rightBadge.getVisibility() == View.VISIBLE)
        {
            ApiRequests.executeRequest(this.panel.getContext(), "glist" + this.panel.rightGameListId);
            this.panel.rightBadge.setVisibility(View.INVISIBLE);
        }
        Intent intent = new Intent(this.panel.getContext(), GameAreaActivity.class);
        intent.putExtra("position", position);
        this.panel.getContext().startActivity(intent);
    }
}
