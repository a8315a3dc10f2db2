/*
 * Shows one of three texts of SetupChildlockActivity as focus reaches the 100, 18 and 12 buttons,
 * and hides all three for any other view. It works with SetupChildlockTouchListener, which records
 * a view on touch release through setLastFocusedView. When that same view then gains focus in
 * touch mode, this listener clicks it, so one tap both focuses and activates a button.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;

final class SetupChildlockFocusListener implements View.OnFocusChangeListener {

    final SetupChildlockActivity setupActivity;
    /**
     * Set by the touch listener and cleared whenever a different view gains focus, so an old
     * record cannot click a later view.
     */
    private View lastFocusedView;

    SetupChildlockFocusListener(SetupChildlockActivity activity) {
        super();
        this.setupActivity = activity;
    }

    public final void setLastFocusedView(View view) {
        this.lastFocusedView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            if(view.getId() == ViewIds.childlockAll) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden texts take no layout space.
                this.setupActivity.hintText.setVisibility(0);
                this.setupActivity.subtitleText.setVisibility(8);
                this.setupActivity.titleText.setVisibility(8);
            } else if(view.getId() == ViewIds.childlockEighteen) {
                this.setupActivity.hintText.setVisibility(8);
                this.setupActivity.subtitleText.setVisibility(0);
                this.setupActivity.titleText.setVisibility(8);
            } else if(view.getId() == ViewIds.childlockTwelve) {
                this.setupActivity.hintText.setVisibility(8);
                this.setupActivity.subtitleText.setVisibility(8);
                this.setupActivity.titleText.setVisibility(0);
            } else {
                this.setupActivity.hintText.setVisibility(8);
                this.setupActivity.subtitleText.setVisibility(8);
                this.setupActivity.titleText.setVisibility(8);
            }

            // A view focused by a touch on it is clicked right away
            if(view.isInTouchMode() && view == this.lastFocusedView) {
                view.performClick();
            } else {
                this.lastFocusedView = null;
            }
        }

    }
}
