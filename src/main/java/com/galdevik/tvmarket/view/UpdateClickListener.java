/*
 * Forwards confirm-button clicks to the panel's handler as message 2, the same message
 * showVersionDialog posts when retry is on.
 */
package com.galdevik.tvmarket.view;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

	final UpdatePanel owner;

    UpdateClickListener(UpdatePanel panel) {
        owner = panel;
    }

    @Override
    public final void onClick(View v) {
    	owner.handler.sendEmptyMessage(2);
    }
}
