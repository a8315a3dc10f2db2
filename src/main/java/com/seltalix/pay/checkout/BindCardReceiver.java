/*
 * Listens for card-binding broadcasts and, when the seltalix_isbind extra is true, moves focus to
 * the owner's thirdView; a missing or false flag does nothing.
 */
package com.seltalix.pay.checkout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BindCardReceiver extends BroadcastReceiver {
    final PayMethodFragment owner;

    BindCardReceiver(PayMethodFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getBoolean("seltalix_isbind", false)) {
            owner.thirdView.requestFocus();
        }
    }
}
