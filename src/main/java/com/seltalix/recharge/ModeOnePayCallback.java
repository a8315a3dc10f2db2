package com.seltalix.recharge;

import com.seltalix.pay.request.callback.ResultCodeListener;

/**
 * The pay result in mode 1, handled by InpourPriceResultCallback.
 */
final class ModeOnePayCallback implements ResultCodeListener {
    private final InpourPriceResultCallback callback;

    ModeOnePayCallback(InpourPriceActivity activity) {
        this.callback = new InpourPriceResultCallback(activity);
    }

    @Override
    public final void onResultCode(int resultCode) {
        this.callback.onResultCode(resultCode);
    }
}
