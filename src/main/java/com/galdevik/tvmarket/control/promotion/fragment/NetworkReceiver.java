/*
 * Reacts to connectivity broadcasts on behalf of a PromotionFragment, using the fragment's
 * firstLoad flag so a reload runs once per reconnect. When an active network is connected or
 * connecting and the flag is clear, it sets the flag and starts the activity, goods and
 * cached-goods loads. When there is no active network, it clears the flag and posts message 9001
 * to the loading view's handler. Any exception is printed and swallowed.
 */
package com.galdevik.tvmarket.control.promotion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obbetia.framework.skysdk.logger.SkyLogger;

final class NetworkReceiver extends BroadcastReceiver {

    final PromotionFragment owner;

    NetworkReceiver(PromotionFragment fragment) {

        owner = fragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            owner.logger.info("接收网络监听广播");

            if (activeNetInfo != null) {
                boolean isConnect = activeNetInfo.isConnectedOrConnecting();
                owner.logger.info("netBroadcastReceiver isConnect = " + isConnect);
                // Repeated "connected" broadcasts do nothing once firstLoad is set, so the loads
                // are not restarted.
                if (isConnect && !owner.firstLoad) {

                    SkyLogger.i("life", "网络连接");
                    owner.firstLoad = true;
                    owner.loadActs(false);
                    owner.loadGoods(false);
                    owner.loadGoodsCache();
                }
            } else {
                // Clearing the flag lets the next connected broadcast reload everything.
                owner.firstLoad = false;
                owner.loadingView.getHandler().sendEmptyMessage(9001);
                SkyLogger.i("life", "网络断开");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
