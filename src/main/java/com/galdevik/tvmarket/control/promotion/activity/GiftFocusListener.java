/*
 * Focus listener for the gift activity's claim button: it swaps the button background on focus
 * changes and, together with FocusClearTouchListener, turns a touch that gives focus into a click.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.view.View;

import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.app.BaseApplication;

public final class GiftFocusListener implements View.OnFocusChangeListener {

    private View              focusedView;

    final GiftActivity activity;

    public GiftFocusListener(final GiftActivity activit) {
        activity = activit;
    }

    public final void setFocusedView(final View v) {
        focusedView = v;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) { // 一键领取获得焦点
            // A click fires only when focus arrives in touch mode on the view last recorded by a
            // touch; any other focus gain drops the record.
            if (v.isInTouchMode() && v == focusedView) {
                v.performClick();
            } else {
                focusedView = null;
            }
            activity.actionButton.setBackgroundResource(DrawableIds.focusedBackground);
        } else { // 一键领取失去焦点
            activity.actionButton.setBackgroundColor(BaseApplication.getContext().getResources()
                    .getColor(Dimensions.unfocusedColor));
        }
    }




}
