/*
 * Forwards any click on the panel's root layout to the owning activity's onPanelClicked, whichever
 * view was clicked.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.view.View;

final class RecommanedPanelClickListener implements View.OnClickListener {

    final RecommanedPanel panel;

    RecommanedPanelClickListener(RecommanedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.activity.onPanelClicked();
    }

}
