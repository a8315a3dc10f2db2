package com.seltalix.recharge;

import android.view.View;

/**
 * The 10 yuan option: chooses 1000 and goes on (InpourPrice1000ClickListener).
 */
final class Option1ClickListener implements View.OnClickListener {
    private final InpourPrice1000ClickListener listener;

    Option1ClickListener(InpourPriceActivity activity) { this.listener = new InpourPrice1000ClickListener(activity); }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
