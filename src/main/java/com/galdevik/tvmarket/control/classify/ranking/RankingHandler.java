/*
 * Handler bound to the creating thread's looper; every message, whatever its contents, passes the
 * activity's current gameLists to its rankingAdapter, which rebinds all rows.
 */
package com.galdevik.tvmarket.control.classify.ranking;

import android.os.Handler;
import android.os.Message;

/**
 * <p>Description: 排行信息事件的处理handler.</p>
 */
final class RankingHandler extends Handler
{
    final GameRankingActivity activity;

    RankingHandler(GameRankingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 处理游戏列表更新消息
     */
    @Override
    public void handleMessage(Message msg)
    {
        activity.rankingAdapter.setGameLists(activity.gameLists);
    }
}
