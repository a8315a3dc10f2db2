/*
 * Payment callback that writes a reported balance into BaseApplication.currentUser and saves it
 * through CacheStore, but only when a user is signed in and has the matching id.
 */
package com.galdevik.tvmarket.app;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.seltalix.pay.atet.PairCallback;

final class BalanceChangeListener implements PairCallback {
    final BaseApplication application;

    BalanceChangeListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onIntPair(int userId, int balance) {
        final UserInfo u = BaseApplication.currentUser;
        if (u != null && u.getUserId() == userId) {
            u.setBalance(balance);
            CacheStore.saveUser(u);
        }
    }
}
