/*
 * On confirm, sets the adapter's gameInfo type name to GameSearch, stores it as the activity's
 * selected game, launches it, logs it and finishes the activity; cancel does nothing.
 */
package com.galdevik.tvmarket.control.classify.detail;

import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.util.ConfirmCallback;
import com.obbetia.framework.skysdk.logger.SkyLogger;

/**
 * 确认后以游戏搜索类型打开游戏并关闭当前界面
 */
final class GameSearchCallback implements ConfirmCallback {

    final GameListAdapter adapter;

    GameSearchCallback(GameListAdapter gameListAdapter) {
        adapter = gameListAdapter;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // The adapter's gameInfo must be non-null by the time confirm fires.
        adapter.gameInfo.setTypeName("GameSearch");
        this.adapter.activity.selectedGameInfo = this.adapter.gameInfo;
        MyGameActivity.launchGame(this.adapter.activity, this.adapter.gameInfo);
        SkyLogger.i("life", "gameInfo:" + this.adapter.gameInfo.toString());
        this.adapter.activity.finish();
    }
}
