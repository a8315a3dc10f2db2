/*
 * On any message, copies the download list of the activity's thirdGameInfo into the activity's
 * downloadInfos, passes that list to the adapter and shows the game detail; the message content is
 * not read.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.os.Handler;
import android.os.Message;

/**
 * handler处理
 */
final class ThirdGameHandler extends Handler {

    final ThirdGameDetailActivity activity;

    ThirdGameHandler(ThirdGameDetailActivity paramThirdGameDetailActivity) {
        activity = paramThirdGameDetailActivity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if ((activity.thirdGameInfo != null) && (activity.thirdGameInfo.getDownloadInfo() != null)) {
            activity.downloadInfos.clear();
            activity.downloadInfos.addAll(activity.thirdGameInfo.getDownloadInfo());
        }
        // This also runs when there is no info, and the adapter then gets whatever downloadInfos
        // already held.
        activity.gameListAdapter.setDownloadInfos(activity.downloadInfos);
        ThirdGameDetailActivity.showGameDetail(activity, activity.thirdGameInfo);
    }
}
