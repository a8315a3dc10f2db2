/*
 * Binds one order record to a vertical list row of labelled text fields and keeps that row in view
 * when it gets focus. bind builds each line from a string resource label followed by the record's
 * value and picks one of three state labels. onFocusChange scrolls the list when the focused row
 * nears the list's top or bottom edge and swaps the row background. It also asks the activity
 * whether detail photos exist and, if none do, redirects left focus.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.entity.UserGoodsOrderInfo;
import com.galdevik.tvmarket.util.AppUtils;
import com.galdevik.tvmarket.util.ViewUtils;

public final class OrderInfoHolder extends RecyclerView.ViewHolder implements
        View.OnFocusChangeListener {

    /**
     * Queried on each focus gain through hasDetailPhotos.
     */
    private IntegralDetailsActivity activity;

    private TextView expressText;
    private TextView priceText;
    private TextView timeText;
    private TextView nameText;
    private TextView stateText;
    private TextView orderIdText;
    private TextView userNameText;
    private TextView phoneText;
    private TextView addressText;

    public RelativeLayout itemLayout;

    /**
     * The vertical list that onFocusChange scrolls.
     */
    private RecyclerView listView;

    public OrderInfoHolder(View view, RecyclerView listView, IntegralDetailsActivity activity) {
        super(view);
        this.activity = activity;
        this.listView = listView;
        ViewUtils.injectViews(itemView);
        itemLayout = (RelativeLayout) itemView
                .findViewById(ViewIds.itemLayoutId);
        timeText = (TextView) itemView
                .findViewById(ViewIds.timeTextId);
        nameText = (TextView) itemView
                .findViewById(ViewIds.nameTextId);
        priceText = (TextView) itemView
                .findViewById(ViewIds.priceTextId);
        stateText = (TextView) itemView
                .findViewById(ViewIds.stateTextId);
        expressText = (TextView) itemView
                .findViewById(ViewIds.expressTextId);
        orderIdText = (TextView) itemView
                .findViewById(ViewIds.orderIdTextId);
        userNameText = (TextView) itemView
                .findViewById(ViewIds.userNameTextId);
        phoneText = (TextView) itemView
                .findViewById(ViewIds.phoneTextId);
        addressText = (TextView) itemView
                .findViewById(ViewIds.addressTextId);

        itemLayout.setOnFocusChangeListener(this);
        itemLayout.setOnHoverListener(new HoverListener());
    }

    /**
     * Turns null into the empty string so a missing value shows only its label rather than the
     * text "null"; an empty input also returns the empty string.
     */
    private static String emptyIfNull(String originStr) {
        if (originStr == null || originStr.isEmpty()) {
            return "";
        }
        return originStr;
    }

    /**
     * The record must be non-null because each getter is called on it without a check. The price
     * is appended directly, without emptyIfNull.
     */
    public final void bind(UserGoodsOrderInfo o) {
        timeText.setText(BaseApplication.getContext().getResources().getString(Layouts.timeLabel)
                + AppUtils.formatDate(o.getTradeTime()));
        nameText.setText(BaseApplication.getContext().getResources().getString(
                Layouts.goodsNameLabel) + emptyIfNull(o.getGoodsName()));
        priceText.setText(BaseApplication.getContext().getResources().getString(Layouts.priceLabel)
                + o.getPrice());
        expressText.setText(BaseApplication.getContext().getResources().getString(
                Layouts.expressLabel) + emptyIfNull(o.getExpress()));
        orderIdText.setText(BaseApplication.getContext().getResources().getString(
                Layouts.orderIdLabel) + emptyIfNull(o.getOrderId()));
        userNameText.setText(BaseApplication.getContext().getResources().getString(
                Layouts.userNameLabel) + emptyIfNull(o.getName()));
        phoneText.setText(BaseApplication.getContext().getResources().getString(
                Layouts.phoneLabel) + emptyIfNull(o.getPhone()));
        addressText.setText(BaseApplication.getContext().getResources().getString(
                Layouts.addressLabel) + emptyIfNull(o.getAddress()));

        // State 1 and state 2 have their own labels; every other value, including 0 or a negative,
        // gets the third label.
        if (o.getState() == 1) {
            stateText.setText(BaseApplication.getContext().getResources().getString(
                    Layouts.stateOneLabel));
        } else if (o.getState() == 2) {
            stateText.setText(BaseApplication.getContext().getResources().getString(
                    Layouts.stateTwoLabel));
        } else {
            stateText.setText(BaseApplication.getContext().getResources().getString(
                    Layouts.stateOtherLabel));
        }
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        if (focus) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int[] listLocation = new int[2];
            listView.getLocationOnScreen(listLocation);
            // Worked example: with a 100 px row, a list top of 200 and a list height of 600, a row
            // at y 720 gives 720 + 110 = 830 > 800, so the list scrolls down by 130 px.
            if (location[1] + view.getHeight() * 1.1 > listLocation[1] + listView.getHeight()) {
                listView.smoothScrollBy(0, view.getHeight() + 30);
            }
            // Uses only a tenth of the height: the same row at y 205 gives 205 - 10 = 195 < 200,
            // so the list scrolls up by 130 px.
            if (location[1] - view.getHeight() * 0.1 < listLocation[1]) {
                listView.smoothScrollBy(0, -(view.getHeight() + 30));
            }
            // When there are no detail photos, pressing left from this row moves focus to the view
            // with leftFocusId instead of the default focus search.
            if (!activity.hasDetailPhotos()) {
                itemLayout.setNextFocusLeftId(ViewIds.leftFocusId);
            }
            itemLayout.setBackgroundResource(DrawableIds.focusBackgroundOrder);
        } else {
            itemLayout.setBackgroundResource(android.R.color.transparent);
        }
    }

}
