/*
 * Handles a click on the goods banner. It picks the goods currently shown in the holder's
 * ViewPager and logs two analytics events. It then launches the lottery app, shows a toast, or
 * opens IntegralDetailsActivity with that goods.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.util.AppFileUtils;
import com.galdevik.tvmarket.util.TimeUtils;
import com.galdevik.tvmarket.view.CustomToast;

final class GoodsClickListener implements View.OnClickListener {

    final GoodsViewHolder holder;

    GoodsClickListener(GoodsViewHolder goodsViewHolder) {
        this.holder = goodsViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With no goods bound the click does nothing, which also keeps the modulo below from
        // dividing by zero.
        if (this.holder.goodsList.size() != 0) {
            StatisticsAgent.onEvent(this.holder.context, "3promotion_interaction");
            StatisticsAgent.onEvent(this.holder.context, "3promotion_goodspic_enter");
            // The pager's item index grows far past the list size, so the modulo maps it back:
            // with 3 goods, item 30001 picks index 1.
            GoodsInfo goodsInfo = this.holder.goodsList.get(this.holder.viewPager.getCurrentItem() % this.holder.goodsList.size());
            this.holder.itemLayout.requestFocus();
            // The lottery goods opens the TCL lottery app on supported devices
            if (goodsInfo.getName().equals(BaseApplication.getContext().getResources().getString(R.string.lotto_goods_name))) {
                // Both the promotion period and the device list must pass; otherwise a short toast
                // appears and no details page opens.
                if (TimeUtils.isInPromoPeriod() && AppFileUtils.isDeviceInTclList(CacheStore.getInstance().getDeviceModel(), this.holder.context)) {
                    this.holder.context.startActivity(new Intent("com.ralsadex.gamecenter.lotto.lib.MainActivity1"));
                    return;
                } else {
                    CustomToast.makeText(this.holder.context, this.holder.context.getText(R.string.lotto_unavailable_tip), 0).show();
                    return;
                }
            }
            Intent intent = new Intent(this.holder.context, IntegralDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsInfo", goodsInfo);
            bundle.putSerializable("seckill", false);
            intent.putExtras(bundle);
            this.holder.context.startActivity(intent);
        }
    }
}
