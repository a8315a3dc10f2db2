/*
 * Dialog click listener that finishes the exchange-success activity; the dialog and button index
 * are ignored, so any button wired to it closes the screen.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.DialogInterface;

final class ExchangeSucFinishListener implements DialogInterface.OnClickListener {

    final IntegralExchangeSucActivity activity;

    ExchangeSucFinishListener(final IntegralExchangeSucActivity exchangeSucActivity) {
        activity = exchangeSucActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
