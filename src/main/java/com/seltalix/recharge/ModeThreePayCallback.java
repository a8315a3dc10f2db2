package com.seltalix.recharge;

import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.pay.request.callback.ResultCodeListener;

/**
 * Hides the account-pay progress, then handles the code like the other pay modes.
 */
final class ModeThreePayCallback implements ResultCodeListener {
    final InpourPriceActivity activity;
    private final HoldOnProgress progress;

    ModeThreePayCallback(InpourPriceActivity activity, HoldOnProgress holdOnProgress) {
        this.activity = activity;
        this.progress = holdOnProgress;
    }

    @Override
    public final void onResultCode(int code) {
        this.progress.dismiss();
        new InpourPriceResultCallback(this.activity).onResultCode(code);
    }
}
