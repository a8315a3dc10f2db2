/*
 * Handles a button press on a dialog owned by IntegralGoodsHolder and ignores which button was
 * pressed. A logged-out user gets the holder's login prompt and nothing more. A logged-in user
 * sees a seckill notice toast only while IntegralDetailsActivity.isSeckill is set, and otherwise
 * nothing happens here.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.DialogInterface;

import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.view.CustomToast;

final class PurchaseConfirmListener implements
        DialogInterface.OnClickListener {

    final IntegralGoodsHolder holder;

    PurchaseConfirmListener(IntegralGoodsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!ApiRequests.isLoggedIn()) {
            holder.showLoginPrompt();
            return;
        }
        if (IntegralDetailsActivity.isSeckill) {
            CustomToast.makeText(holder.activity,
                    StringIds.seckillNotice, 0).show();
        }
    }

}
