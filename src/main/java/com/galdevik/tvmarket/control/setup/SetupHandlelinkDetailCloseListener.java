/*
 * Closes SetupHandlelinkDetailActivity on any click of the view it is attached to, without
 * checking the view's id.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

final class SetupHandlelinkDetailCloseListener implements View.OnClickListener {

    final SetupHandlelinkDetailActivity setupActivity;

    SetupHandlelinkDetailCloseListener(SetupHandlelinkDetailActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.setupActivity.finish();
    }
}
