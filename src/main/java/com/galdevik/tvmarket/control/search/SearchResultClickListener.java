/*
 * Opens the detail screen for a chosen search result and logs a click event first. Entries of type
 * 1, which include every recommended game, open GameDetailActivity with "gameId". Entries of type
 * 0 open ThirdGameDetailActivity with "ThirdGameId". Both pass GAMECENTER 5. Any other type logs
 * the event but opens nothing.
 */
package com.galdevik.tvmarket.control.search;

import android.content.Intent;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.control.classify.detail.ThirdGameDetailActivity;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;

final class SearchResultClickListener implements OnSearchItemClickListener {
    final SearchHandler handler;

    SearchResultClickListener(SearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemClick(GameSearchPinyinInfo gameSearchInfo) {
        int type = gameSearchInfo.getType();
        StatisticsAgent.onEvent(this.handler.activity, "1gamecenter_search_result_click");
        // The two checks compare one value against 1 and 0, so at most one screen starts per
        // click.
        if (type == 1) {
            Intent intent = new Intent(this.handler.activity, GameDetailActivity.class);
            intent.putExtra("gameId", gameSearchInfo.getGameId());
            intent.putExtra("GAMECENTER", 5);
            this.handler.activity.startActivity(intent);
        }
        if (type == 0) {
            Intent intent = new Intent(this.handler.activity, ThirdGameDetailActivity.class);
            intent.putExtra("ThirdGameId", gameSearchInfo.getGameId());
            intent.putExtra("GAMECENTER", 5);
            this.handler.activity.startActivity(intent);
        }
    }
}
