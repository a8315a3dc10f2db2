/*
 * When the start button is clicked, sends message 2 to the activity's SetupUpdateHandler, which
 * hides the button, shows the progress layout and begins the download. It also logs an analytics
 * click event.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;
import com.analytics.agent.StatisticsAgent;

final class SetupUpdateClickListener implements View.OnClickListener {

    final SetupUpdateActivity setupActivity;

    SetupUpdateClickListener(SetupUpdateActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == ViewIds.updateStart) {
            this.setupActivity.updateHandler.sendEmptyMessage(2);
            StatisticsAgent.onEvent(this.setupActivity, "5setup_update_click");
        }

    }
}
