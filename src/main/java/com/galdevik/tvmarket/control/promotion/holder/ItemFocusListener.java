/*
 * Focus listener for a gift item holder: while the item layout has focus, its photo grows by 12.5
 * percent and a highlight appears behind the tag image, and both reset when focus leaves.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.View;

import com.galdevik.tvmarket.DrawableIds;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    private View focusedView;
    final GiftViewHolder2 owner;

    public ItemFocusListener(GiftViewHolder2 owner) {
        this.owner = owner;
    }

    public final void setFocusedView(View view) {
        this.focusedView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // In touch mode, focus arriving at the view last stored by setFocusedView counts as a
            // click; any other focus gain clears the stored view.
            if (view.isInTouchMode() && view == this.focusedView)
                view.performClick();
            else
                this.focusedView = null;

            if (view.getId() == owner.itemLayout.getId()) {
                owner.tagImage.setBackgroundResource(DrawableIds.giftFocusBackground);
                owner.photo.setScaleX(1.125F);
                owner.photo.setScaleY(1.125F);
            }
        } else if (view.getId() == owner.itemLayout.getId()) {
            owner.tagImage.setBackgroundResource(android.R.color.transparent);
            owner.photo.setScaleX(1.0F);
            owner.photo.setScaleY(1.0F);
        }
    }
}
