/*
 * Dialog confirm handler that starts the goods exchange for the owning integral goods holder,
 * whichever button was pressed.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final IntegralGoodsHolder owner;

    DialogConfirmListener(IntegralGoodsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        IntegralGoodsHolder.exchangeGoods(owner);
    }
}
