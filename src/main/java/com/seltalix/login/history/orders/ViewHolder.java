/*
 * Caches the four TextViews of one order row so getView can skip repeated findViewById calls.
 */
package com.seltalix.login.history.orders;

import android.widget.TextView;

/**
 * @Description: 历史订单列表项Holder
 */
final class ViewHolder {
    public TextView orderNo;
    public TextView amount;
    public TextView desc;
    public TextView time;
}
