/*
 * Local broadcast receiver that registers itself for the seltalix_account action as soon as it is
 * constructed. It stays registered until unregister is called. For each broadcast it reads the
 * balance and user id extras written by PayMethodFragment.broadcastBalance and hands them to the
 * PairCallback as onIntPair(userid, balance).
 */
package com.seltalix.pay.atet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class OnBalanceChangeReceiver extends BroadcastReceiver {
    private Context context;
    private PairCallback inputCallback;
    private IntentFilter inputFilter;

    public OnBalanceChangeReceiver(Context context, PairCallback callback) {
        this.context = context;
        this.inputCallback = callback;
        this.inputFilter = new IntentFilter();
        this.inputFilter.addAction("seltalix_account");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, this.inputFilter);
    }

    /**
     * The owner must call this when done, because LocalBroadcastManager keeps a reference to this
     * receiver and its context while it is registered.
     */
    public final void unregister() {
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extra = intent.getExtras();
        // A missing extra reads as 0 for both the balance and the user id.
        int balance = extra.getInt("seltalix_account_balance", 0);
        int userid = extra.getInt("seltalix_account_userid", 0);
        this.inputCallback.onIntPair(userid, balance);
    }
}
