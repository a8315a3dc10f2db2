/*
 * Leaves the game detail screen for the main screen: it finishes the activity, shows the exit tip
 * toast and starts MainActivity.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.content.Intent;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.view.CustomToast;

final class ReturnToMainTask implements Runnable {
    final GameDetailActivity activity;

    ReturnToMainTask(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // finish only schedules closing, so the activity still serves as the Context for the toast
        // and the intent below.
        activity.finish();
        CustomToast.makeText(activity, activity.getString(Layouts.game_detail_exit_tip), 0).show();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
