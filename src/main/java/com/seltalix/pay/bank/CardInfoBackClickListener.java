/*
 * Click listener that treats a click as a back press on the card-info screen by calling
 * onBackPressed.
 */
package com.seltalix.pay.bank;

import android.view.View;

final class CardInfoBackClickListener
    implements android.view.View.OnClickListener
{
    final CardInfoActivity activity;

    CardInfoBackClickListener(CardInfoActivity cardinfoactivity) {
        activity = cardinfoactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
