/*
 * On any click, reveals the detail layout of SetupHandlelinkDetailActivity and swaps in the
 * type-one hint text when handleType is 1. It then removes the action layout (8 is View.GONE) and
 * asks the activity's controller to refresh.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.Layouts;

final class SetupHandlelinkDetailClickListener implements View.OnClickListener {

    final SetupHandlelinkDetailActivity setupActivity;

    SetupHandlelinkDetailClickListener(SetupHandlelinkDetailActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.setupActivity.detailLayout.setVisibility(0);
        if(this.setupActivity.handleType == 1) {
            this.setupActivity.messageText.setText(Layouts.linkTypeOneHint);
        }

        this.setupActivity.actionLayout.setVisibility(8);
        this.setupActivity.controller.refresh();
    }
}
