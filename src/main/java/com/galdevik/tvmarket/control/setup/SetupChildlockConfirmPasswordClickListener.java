/*
 * Closes the confirm-password screen when its back button is clicked; clicks on any other view it
 * is attached to are ignored.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;

final class SetupChildlockConfirmPasswordClickListener implements View.OnClickListener {

    final SetupChildlockConfirmpasswordActivity setupActivity;

    SetupChildlockConfirmPasswordClickListener(SetupChildlockConfirmpasswordActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == ViewIds.confirmPasswordBack) {
            this.setupActivity.finish();
        }

    }
}
