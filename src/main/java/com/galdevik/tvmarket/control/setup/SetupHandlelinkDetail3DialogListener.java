/*
 * Dialog button listener for SetupHandlelinkDetail3Activity that turns the setting off through
 * setGamepadEnabled(activity, false). It does not read the which argument, so any dialog button
 * has the same effect.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.DialogInterface;

final class SetupHandlelinkDetail3DialogListener implements DialogInterface.OnClickListener {

    final SetupHandlelinkDetail3Activity setupActivity;

    SetupHandlelinkDetail3DialogListener(SetupHandlelinkDetail3Activity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean applied = SetupHandlelinkDetail3Activity.setGamepadEnabled(this.setupActivity, false);
        // The gamepad state is shown again only when applying succeeded.
        if(applied) {
            this.setupActivity.showGamepadState();
        }

    }
}
