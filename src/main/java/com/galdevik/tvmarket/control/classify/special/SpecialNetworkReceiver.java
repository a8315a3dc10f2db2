/*
 * Reacts to connectivity broadcasts for the activity. When a connection appears it reloads once:
 * the topics if the topic panel is visible, otherwise the games of the focused topic. When the
 * connection is lost it shows the network-error state. The activity's isFirstLoad flag gates the
 * reload, so repeated connected broadcasts trigger it only once until a broadcast with no active
 * network clears the flag.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

final class SpecialNetworkReceiver extends BroadcastReceiver {
    final GameSpecialActivity activity;

    SpecialNetworkReceiver(GameSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // "connectivity" is the Context.CONNECTIVITY_SERVICE name. A null active network is
            // treated as disconnected.
            NetworkInfo info = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
            this.activity.logger3.info("接收网络监听广播");
            if (info != null) {
                final boolean isConnected = info.isConnectedOrConnecting();
                this.activity.logger3.info("netBroadcastReceiver isConnect = " + isConnected);
                if (isConnected && !this.activity.isFirstLoad) {
                    this.activity.isFirstLoad = true;
                    if (this.activity.topicPanel.getVisibility() == View.VISIBLE) {
                        this.activity.loadTopics();
                        if (this.activity.topicList.getChildCount() > 0) {
                            this.activity.topicList.smoothScrollToPosition(0);
                        }
                    } else {
                        this.activity.gameAdapter.refresh(null);
                        // The focused position comes from the endless topic list, so it is wrapped
                        // by modulo. For example, position 7 with 3 topics selects index 1.
                        this.activity.loadTopicGames(this.activity.topics.get(this.activity.topicAdapter.focusedPosition % this.activity.topics.size()));
                    }
                }
            } else {
                this.activity.isFirstLoad = false;
                this.activity.logger3.info("当前网络断开了");
                if (this.activity.topicPanel.getVisibility() != View.VISIBLE) {
                    // With the topic panel hidden, the error goes through the loading view's
                    // handler. Otherwise it goes through the activity handler after loadState is
                    // set to 1.
                    this.activity.loadingView.getHandler().sendEmptyMessage(9003);
                } else {
                    this.activity.loadState = 1;
                    this.activity.handler.sendEmptyMessage(9003);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the broadcast is otherwise dropped.
            e.printStackTrace();
        }
    }
}
