package com.seltalix.recharge;

import com.seltalix.login.ViewIds2;
import com.seltalix.pay.mode.request.PayModeCallback;

/**
 * Takes the server's pay mode for the recharge and goes on to load the user; without a mode the
 * recharge ends as failed.
 */
final class OrderCallback implements PayModeCallback {
    final InpourPriceActivity activity;

    OrderCallback(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onResult(int code, String mode) {
        if (code == ViewIds2.viewId46) {
            this.activity.mode = mode;
            this.activity.loadUser();
        } else {
            this.activity.progress.dismiss();
            this.activity.finishWithFailure();
        }
    }
}
