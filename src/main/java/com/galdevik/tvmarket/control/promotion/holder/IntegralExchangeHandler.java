/*
 * Runs on its looper and turns exchange messages into UI work for the owning IntegralGoodsHolder.
 * what 0 opens the success screen and refreshes the counts, 1 shows obj as toast text, and 2
 * refreshes the stock label. Every message, known or not, ends by hiding the loading view.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.promotion.activity.IntegralExchangeSucActivity;
import com.galdevik.tvmarket.view.CustomToast;

/**
 * 处理积分兑换结果的消息
 */
final class IntegralExchangeHandler extends Handler {

    final IntegralGoodsHolder owner;

    IntegralExchangeHandler(IntegralGoodsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                StatisticsAgent.report(owner.activity, "3promotion_integral_exchange_success");
                Intent intent = new Intent(owner.activity, IntegralExchangeSucActivity.class);
                // The QR string is built from the stored reply and obj, which must be an Integer
                // here. The success screen is started for a result with request code 3.
                intent.putExtra("QRcode", owner.createQRCodeString(owner.exchangeResp, (Integer) msg.obj));
                owner.activity.startActivityForResult(intent, 3);
                owner.surplusText.setText(BaseApplication.getContext().getResources().getString(StringIds.surplusLabel)+ owner.goodsInfo.getSurplus());
                // The exchanged count is amount minus surplus: amount 10 and surplus 4 shows 6.
                owner.amountText.setText(BaseApplication.getContext().getResources().getString(StringIds.amountLabel) + (owner.goodsInfo.getAmount().intValue() - owner.goodsInfo.getSurplus().intValue()));
                owner.activity.refreshUserInfo();
                break;
            case 1:
                CustomToast.makeText(BaseApplication.getContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                owner.surplusText.setText(BaseApplication.getContext().getResources().getString(StringIds.surplusLabel) + owner.goodsInfo.getSurplus());
                break;
            default:
                break;
        }
        owner.hideLoading();
    }
}
