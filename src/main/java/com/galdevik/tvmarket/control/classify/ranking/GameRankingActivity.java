/*
 * Shows a vertical list of ranking rows, one per entry in ROW_TYPES, each filled by its own
 * request. onCreate sets the loading view to 9000 and then sends one request per row, with a
 * RowCallback that remembers the row index. Each successful, non-empty answer is stored in
 * gameLists under that index, sets the loading view to 9001 and sends the index to RankingHandler,
 * so rows fill in whatever order the answers arrive. A failed or empty answer changes the loading
 * view only while no row has data.
 */
package com.galdevik.tvmarket.control.classify.ranking;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Window;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.List;

/**
 * <p>Description: 游戏排行：两行排行榜（下载排行、新游排行），每行一个横向游戏列表.</p>
 */
public class GameRankingActivity extends BaseActivity
{
    /** The ranking type (the request's "type") shown in each row. */
    static final int[] ROW_TYPES = {1, 2};

    AppLogger logger = AppLogger.getLogger(GameRankingActivity.class);
    RecyclerView rankingList;
    RankingAdapter rankingAdapter;
    /**
     * Keyed by row index (0, 1), not by ranking type; a row with no successful answer has no
     * entry.
     */
    SparseArray<List<GameInfo>> gameLists = new SparseArray<List<GameInfo>>();
    LoadingView loadingView;
    long lastKeyTime = 0;
    Handler handler = new RankingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.activity_game_ranking);
        ViewUtils.init(this);
        ViewUtils.adaptView(getWindow().getDecorView());
        applyViewState(true);
        rankingList = (RecyclerView) findViewById(ViewIds.ranking_list);
        rankingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rankingAdapter = new RankingAdapter(this, imageLoader, rankingList);
        rankingList.setAdapter(rankingAdapter);
        loadingView = (LoadingView) findViewById(ViewIds.loading_view);
        loadingView.setAttachedView(rankingList);
        // Sent before any request starts, so a quick callback cannot be overwritten by the loading
        // state.
        loadingView.getLoadingHandler().sendEmptyMessage(9000);
        for (int row = 0; row < ROW_TYPES.length; row++)
        {
            // Row 0 asks for type 1 and row 1 for type 2; each callback keeps its own row so
            // answers cannot mix.
            ApiRequests.requestGameListByType(this, ROW_TYPES[row], new RowCallback(row), false).execute(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshUserInfo();
    }

    /** Puts one row's games in place and rebinds the list. */
    final class RowCallback extends ModelCallback<List<GameInfo>>
    {
        /**
         * The row index, used both as the gameLists key and as the handler message's what.
         */
        final int row;

        RowCallback(int row)
        {
            this.row = row;
        }

        @Override
        public void onResult(TaskResult<List<GameInfo>> result)
        {
            logger.debug("taskResult code:" + result.getCode());
            // Code 0 with a non-empty list counts as success; an empty list is treated like a
            // failure.
            if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty())
            {
                gameLists.put(row, result.getData());
                loadingView.getLoadingHandler().sendEmptyMessage(9001);
                // The message's what is the row index, so only that row needs rebinding.
                handler.sendEmptyMessage(row);
            }
            else if (gameLists.size() == 0)
            {
                // Once any row holds games, later failures are ignored so the loaded row stays
                // visible; otherwise 9002 if the network is up, 9003 if it is down.
                loadingView.getLoadingHandler().sendEmptyMessage(
                        NetworkUtils.isNetworkAvailable(GameRankingActivity.this) ? 9002 : 9003);
            }
        }
    }
}
